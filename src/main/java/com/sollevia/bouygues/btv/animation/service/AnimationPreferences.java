/*
 * Persists the last animation file downloaded and the Last-Modified header that came with it,
 * using the typed preference helpers of BaseSharedPreferences. AnimationService writes both after
 * a usable download and sends the date back with the next request. Getters and setters read and
 * write the stored values directly, with no caching of their own.
 */
package com.sollevia.bouygues.btv.animation.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last animation file downloaded (home tiles, interstitial, remote apps) and its
 * Last-Modified date; both null until the first download.
 */
@Singleton
public class AnimationPreferences extends BaseSharedPreferences {

    /**
     * Kept as Gson JSON under the key "animation", with null as the default.
     */
    private final GsonObjectPreference<AnimationResponse> animation = new GsonObjectPreference<>("animation", null, AnimationResponse.class);
    /**
     * The header is stored as its raw string and never parsed, so it goes back to the server
     * exactly as received.
     */
    private final StringPreference lastModifiedDate = new StringPreference("animationLastModifiedDate", null);

    @Inject
    public AnimationPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public AnimationResponse getAnimation() {
        return animation.get();
    }

    public void setAnimation(AnimationResponse animationResponse) {
        animation.set(animationResponse);
    }

    public String getLastModifiedDate() {
        return lastModifiedDate.get();
    }

    public void setLastModifiedDate(String lastModified) {
        lastModifiedDate.set(lastModified);
    }
}
