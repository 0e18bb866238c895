/*
 * Keeps the last general configuration reply and its last-modified string in shared preferences,
 * with one instance per injection scope due to @Singleton.
 */
package com.sollevia.bouygues.btv.configuration.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeneralConfigPreferences extends BaseSharedPreferences {

    /**
     * Stored under key generalConfiguration and read back as GeneralConfigResponse; null is
     * returned when nothing has been saved.
     */
    private final GsonObjectPreference<GeneralConfigResponse> generalConfigurationGsonObjectPreference =
            new GsonObjectPreference<>("generalConfiguration", null, GeneralConfigResponse.class);


    /**
     * Raw string kept under key lastModifiedDate, null until set, stored as given with no parsing
     * here.
     */
    private final StringPreference lastModifiedDate =  new StringPreference("lastModifiedDate", null);

    @Inject
    public GeneralConfigPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public GeneralConfigResponse getGeneralConfiguration() {
        return generalConfigurationGsonObjectPreference.get();
    }

    public void setGeneralConfiguration(GeneralConfigResponse generalConfiguration) {
        this.generalConfigurationGsonObjectPreference.set(generalConfiguration);
    }

    public String getLastModifiedDate() { return lastModifiedDate.get(); }

    public void setLastModifiedDate(String lastModified) { this.lastModifiedDate.set(lastModified); }




}
