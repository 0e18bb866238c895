package com.sollevia.bouygues.btv.startOver;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * How far the platform's clock is ahead of the device's, in milliseconds (negative when behind).
 */
@Singleton
public class StartOverPreferences extends BaseSharedPreferences {

    private final IntegerPreference timeDifference = new IntegerPreference("timeDifference", 0);

    @Inject
    public StartOverPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public int getTimeDifference() {
        return timeDifference.get();
    }

    public void setTimeDifference(int milliseconds) {
        timeDifference.set(milliseconds);
    }
}
