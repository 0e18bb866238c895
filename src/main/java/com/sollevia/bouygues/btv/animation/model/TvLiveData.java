/*
 * Live TV animation block pairing a title with the list of shared animation elements shown under
 * it.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class TvLiveData {
    @SerializedName("title")
    private final String title;
    @SerializedName("elements")
    private final List<AnimationElementData> elements;
}
