package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A channel filter of the configuration: its name and the genres it gathers.
 */
@Getter
@AllArgsConstructor
public class FilterDataResponse {

    @SerializedName("genre_name")
    private final String genreName;

    @SerializedName("genre_list")
    private final List<String> genreList;
}
