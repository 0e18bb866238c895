package com.sollevia.bouygues.btv.settings.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

/**
 * The rate-us popup's answers: "don't show again" and when "not now" was last pressed.
 */
public class RateUsPreferences extends BaseSharedPreferences {

    private final BooleanPreference dontShowDialogAnyMore = new BooleanPreference("rateUsDontShowDialogAnyMore", false);
    /**
     * Milliseconds since the epoch; null until "not now" is pressed.
     */
    private final GsonObjectPreference<Long> notNowTime = new GsonObjectPreference<>("rateUsNotNowTime", null, Long.class);

    @Inject
    public RateUsPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean isDontShowDialogAnyMore() {
        return dontShowDialogAnyMore.get();
    }

    public void setDontShowDialogAnyMorePreferences(boolean dontShow) {
        dontShowDialogAnyMore.set(dontShow);
    }

    public Long getRateUsDialogShowTimeFromNotNow() {
        return notNowTime.get();
    }

    public void setRateUsDialogShowTimeFromNotNowPreferences() {
        notNowTime.set(System.currentTimeMillis());
    }
}
