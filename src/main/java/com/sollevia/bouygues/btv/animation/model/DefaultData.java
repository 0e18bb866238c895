/*
 * Default animation section holding an interstitial, home layouts, a remote section and Android
 * version data, all mapped by Gson.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.interstitial.InterstitialData;
import com.sollevia.bouygues.btv.configuration.model.PlatformVersionData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DefaultData {
    @SerializedName("interstitial")
    private final InterstitialData interstitialData;
    /**
     * Same type as the enclosing class, so default sections can nest to any depth the JSON gives.
     */
    @SerializedName("default")
    private final DefaultData defaultData;
    @SerializedName("home")
    private final List<HomeData> home;
    @SerializedName("remote")
    private final RemoteData remote;
    /**
     * Uses the configuration PlatformVersionData, not the AnimationPlatformVersionData type that
     * the root response uses.
     */
    @SerializedName("android")
    private final PlatformVersionData androidVersionData;
}
