/*
 * Stores one InterstitialStats object in shared preferences, serialised with the injected Gson
 * under the key "interstitial", and exposes it through a getter and a setter. The setter replaces
 * the whole stored object, so callers read it, change it and write it back as one unit.
 */
package com.sollevia.bouygues.btv.interstitial.service;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.interstitial.model.InterstitialStats;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InterstitialPreferences extends BaseSharedPreferences {

    /**
     * Null is passed as the default value, which is why the getter is marked nullable before the
     * first save.
     */
    private final BaseSharedPreferences.GsonObjectPreference<InterstitialStats> interstitialGsonObjectPreference = new BaseSharedPreferences.GsonObjectPreference<>(
            "interstitial", null, InterstitialStats.class);

    @Inject
    protected InterstitialPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    @Nullable
    public InterstitialStats getInterstitialStats() {
        return interstitialGsonObjectPreference.get();
    }

    public void setInterstitialStats(InterstitialStats interstitialStats) {
        interstitialGsonObjectPreference.set(interstitialStats);
    }

}
