/*
 * Wraps four stored booleans, one BooleanPreference each, behind getters and setters. The push
 * opt-in has only a getter, so this class never changes it. Each of the three consents has a
 * getter and a setter that pass straight through to its preference.
 */
package com.sollevia.bouygues.btv.terms.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

/**
 * The choices of the terms pages: the push opt-in shown on the agreement page, and the three
 * consents (personal data, advertising, audience measurement), off until the user turns them on.
 */
public class ConsentPreferences extends BaseSharedPreferences {

    /**
     * The second argument is the default: true for the push opt-in and false for each consent.
     */
    private final BooleanPreference notificationEnabled = new BooleanPreference("consentNotificationEnabled", true);
    private final BooleanPreference personalDataEnabled = new BooleanPreference("consentPersonalDataEnabled", false);
    private final BooleanPreference advertisingEnabled = new BooleanPreference("consentAdvertisingEnabled", false);
    private final BooleanPreference audienceEnabled = new BooleanPreference("consentAudienceEnabled", false);

    @Inject
    public ConsentPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled.get();
    }

    public boolean isPersonalDataEnabled() {
        return personalDataEnabled.get();
    }

    /**
     * ConsentTermsOfUsePresenter.consentAccepted calls this setter together with the other two.
     */
    public void setPersonalDataEnabled(boolean enabled) {
        personalDataEnabled.set(enabled);
    }

    public boolean isAdvertisingEnabled() {
        return advertisingEnabled.get();
    }

    public void setAdvertisingEnabled(boolean enabled) {
        advertisingEnabled.set(enabled);
    }

    public boolean isAudienceEnabled() {
        return audienceEnabled.get();
    }

    public void setAudienceEnabled(boolean enabled) {
        audienceEnabled.set(enabled);
    }
}
