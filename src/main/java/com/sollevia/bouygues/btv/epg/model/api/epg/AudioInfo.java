/*
 * Immutable audio-track description read from JSON, where Gson maps the soundMode and language
 * keys onto the final fields; in code it is built through builder(), since the constructor is
 * package-private.
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

public class AudioInfo {

    @SerializedName("soundMode")
    private final String soundMode;
    @SerializedName("language")
    private final String language;

    AudioInfo(final String soundMode, final String language) {
        this.soundMode = soundMode;
        this.language = language;
    }

    public String getSoundMode() {
        return soundMode;
    }

    public String getLanguage() {
        return language;
    }

    public static AudioInfoBuilder builder() {
        return new AudioInfoBuilder();
    }

    public static class AudioInfoBuilder {
        private String soundMode;
        private String language;

        AudioInfoBuilder() {
        }

        public AudioInfoBuilder language(final String language) {
            this.language = language;
            return this;
        }

        public AudioInfoBuilder soundMode(final String soundMode) {
            this.soundMode = soundMode;
            return this;
        }

        public String toString() {
            return "AudioInfo.AudioInfoBuilder(soundMode=" + this.soundMode + ", language=" + this.language + ")";
        }

        /**
         * Any property never set on the builder is passed as null, and each call to build makes a
         * new AudioInfo from the builder's current values.
         */
        public AudioInfo build() {
            return new AudioInfo(soundMode, language);
        }
    }
}
