package com.sollevia.bouygues.btv.player.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The player's persisted choices: whether its sound is muted, and whether the user declined to let
 * the player change the screen brightness.
 */
@Singleton
public class PlayerPreferences extends BaseSharedPreferences {

    private final BooleanPreference playerSoundMuted = new BooleanPreference("playerSoundMuted", false);
    private final BooleanPreference ignoreBrightness = new BooleanPreference("ignoreBrightness", false);

    @Inject
    public PlayerPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean isPlayerSoundMuted() {
        return playerSoundMuted.get();
    }

    public void setPlayerSoundMuted(boolean muted) {
        playerSoundMuted.set(muted);
    }

    public boolean isIgnoreBrightness() {
        return ignoreBrightness.get();
    }

    public void setIgnoreBrightness(boolean ignore) {
        ignoreBrightness.set(ignore);
    }
}
