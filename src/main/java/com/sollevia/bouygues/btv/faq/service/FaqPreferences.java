package com.sollevia.bouygues.btv.faq.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

/**
 * The last FAQ downloaded (its JSON text) and its Last-Modified header, for conditional requests
 * and for showing the FAQ when the download fails.
 */
public class FaqPreferences extends BaseSharedPreferences {

    private final StringPreference faqData = new StringPreference("faqData", null);
    private final StringPreference lastModifiedDate = new StringPreference("faqLastModifiedDate", null);

    @Inject
    public FaqPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public String getFaqData() {
        return faqData.get();
    }

    public void setFaqData(String json) {
        faqData.set(json);
    }

    public String getLastModifiedDate() {
        return lastModifiedDate.get();
    }

    public void setLastModifiedDate(String date) {
        lastModifiedDate.set(date);
    }
}
