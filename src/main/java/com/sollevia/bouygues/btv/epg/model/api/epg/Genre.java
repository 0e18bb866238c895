/*
 * Wraps one genre string that sits in the JSON under the $ key of its object; Gson fills it, and
 * code can create one directly or through builder().
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName("$")
    private final String name;

    /**
     * Public, unlike the Keyword and AudioInfo constructors, so any package can call new Genre
     * directly.
     */
    public Genre(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static GenreBuilder builder() {
        return new GenreBuilder();
    }

    public static class GenreBuilder {
        private String name;

        GenreBuilder() {
        }

        public GenreBuilder name(final String name) {
            this.name = name;
            return this;
        }

        public String toString() {
            return "Genre.GenreBuilder(name=" + this.name + ")";
        }

        public Genre build() {
            return new Genre(name);
        }
    }
}
