/*
 * Gson-mapped root of the animation document, holding its infos, default and android sections as
 * final fields.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.AnimationPlatformVersionData;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AnimationResponse {

    @SerializedName("infos")
    private final InfoData infoData;
    @SerializedName("default")
    private final DefaultData defaultData;
    /**
     * Each field stays null when its JSON key is absent.
     */
    @SerializedName("android")
    private final AnimationPlatformVersionData androidVersionData;

}
