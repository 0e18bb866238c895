/*
 * Gson model of one genre entry: its genre name, an image name read from the JSON key image_name,
 * and a number.
 */
package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

public class EpgGenresEnrichment {
    private String genre;

    @SerializedName("image_name")
    private String imageName;

    private int number;

    public String getGenre() {
        return genre;
    }

    public String getImageName() {
        return imageName;
    }

    public int getNumber() {
        return number;
    }
}
