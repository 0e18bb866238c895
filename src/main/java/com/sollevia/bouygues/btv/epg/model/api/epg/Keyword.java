/*
 * Wraps one keyword string taken from the $ key of its JSON object, filled in by Gson or created
 * through builder().
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

public class Keyword {

    @SerializedName("$")
    private final String name;

    /**
     * Package-private, so code outside this package can obtain a Keyword only via builder() or
     * deserialisation.
     */
    Keyword(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static KeywordBuilder builder() {
        return new KeywordBuilder();
    }

    public static class KeywordBuilder {
        private String name;

        KeywordBuilder() {
        }

        public KeywordBuilder name(final String name) {
            this.name = name;
            return this;
        }

        public String toString() {
            return "Keyword.KeywordBuilder(name=" + this.name + ")";
        }

        public Keyword build() {
            return new Keyword(name);
        }
    }
}
