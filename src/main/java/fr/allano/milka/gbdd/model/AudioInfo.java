package fr.allano.milka.gbdd.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain data holder for one audio track. Both fields stay null until set, and entries without a
 * typed field are kept in additionalProperties.
 */
public class AudioInfo {
    private String language;
    private String soundMode;
    /**
     * Created once and never replaced, since no setter swaps the map, so getAdditionalProperties
     * never returns null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public AudioInfo() {
    }

    /**
     *
     * @return
     * The language
     */
    public String getLanguage() {
        return language;
    }

    /**
     *
     * @param language (Language of an audio track where this information is available)
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     *
     * @return
     * The soundMode
     */
    public String getSoundMode() {
        return soundMode;
    }

    /**
     *
     * @param soundMode (Sound mode of the audio track)
     */
    public void setSoundMode(String soundMode) {
        this.soundMode = soundMode;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made by the caller change this object.
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // Stores one entry. A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
