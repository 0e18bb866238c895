/*
 * Stores the accepted flag as a boolean and the last display date as text, converting with
 * Joda-Time on the way in and out.
 */
package com.sollevia.bouygues.btv.terms.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import org.joda.time.DateTime;

import javax.inject.Inject;

/**
 * Whether the terms of use were accepted, and when they were last shown (ISO-8601 text).
 */
public class TermsOfUsePreferences extends BaseSharedPreferences {

    private final BooleanPreference termsOfUseAccepted = new BooleanPreference("termsOfUseAccepted", false);
    /**
     * Its default is null, so getLastDisplayDate returns null until a date has been set.
     */
    private final StringPreference lastDisplayDate = new StringPreference("termsOfUseLastDisplayDate", null);

    @Inject
    public TermsOfUsePreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public boolean isTermsOfUseAccepted() {
        return termsOfUseAccepted.get();
    }

    public void setTermsOfUseAccepted(boolean accepted) {
        termsOfUseAccepted.set(accepted);
    }

    public DateTime getLastDisplayDate() {
        String date = lastDisplayDate.get();
        // DateTime.parse reads the ISO text written by setLastDisplayDate; malformed stored text
        // makes it throw.
        return date == null ? null : DateTime.parse(date);
    }

    public void setLastDisplayDate(DateTime date) {
        // date must not be null, since toString is called on it.
        lastDisplayDate.set(date.toString());
    }
}
