package com.sollevia.bouygues.btv.leankr.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This user's Leankr draw (1 to 100, drawn once and kept), compared with the configuration's
 * percentage, and the forced state set from the settings screen (0 none, 1 on, -1 off).
 */
@Singleton
public class LeankrPreferences extends BaseSharedPreferences {

    private final IntegerPreference userLeankrValue = new IntegerPreference("userLeankrValue", 0);
    private final IntegerPreference forcedFlag = new IntegerPreference("leankrForcedFlag", 0);

    @Inject
    public LeankrPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public int getUserLeankrValue() {
        if (userLeankrValue.get() == 0) {
            userLeankrValue.set(new Random().nextInt(100) + 1);
        }
        return userLeankrValue.get();
    }

    public int getForcedFlag() {
        return forcedFlag.get();
    }

    public void setForcedFlag(int flag) {
        forcedFlag.set(flag);
    }
}
