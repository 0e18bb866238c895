/*
 * Wraps one IntegerPreference stored under the key radioPdsVersion, so callers read and write the
 * catalogue version without handling preference keys or storage.
 */
package com.sollevia.bouygues.btv.radio.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

/**
 * The version of the radio catalogue last stored; -1 before the first download.
 */
public class RadioVersionPreferences extends BaseSharedPreferences {

    /**
     * The -1 default is below any non-negative version, so an unset value compares as older than
     * any real one.
     */
    private final IntegerPreference radioPdsVersion = new IntegerPreference("radioPdsVersion", -1);

    @Inject
    public RadioVersionPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public int getRadioPdsVersion() {
        return radioPdsVersion.get();
    }

    public void setRadioPdsVersion(int version) {
        radioPdsVersion.set(version);
    }
}
