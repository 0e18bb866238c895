/*
 * Keeps the last catch-up response, stored as JSON, and the Last-Modified header that came with
 * it. ReplayService sends that header value back on the next request, and falls back on the stored
 * response when no new one arrives.
 */
package com.sollevia.bouygues.btv.replay.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;
import com.sollevia.bouygues.btv.replay.model.rest.CatchUpResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last catch-up channel list downloaded and its Last-Modified date, for the next conditional
 * download.
 */
@Singleton
public class ReplayPreferences extends BaseSharedPreferences {

    /**
     * Stores the whole parsed response under key catchUpResponse, default null until the first
     * successful download.
     */
    private final GsonObjectPreference<CatchUpResponse> catchUpResponse = new GsonObjectPreference<>("catchUpResponse", null, CatchUpResponse.class);
    /**
     * Kept as the raw header text; it is never parsed here.
     */
    private final StringPreference lastModifiedDate = new StringPreference("catchUpLastModified", null);

    @Inject
    public ReplayPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public CatchUpResponse getCatchUpResponse() {
        return catchUpResponse.get();
    }

    public void setCatchUpResponse(CatchUpResponse response) {
        catchUpResponse.set(response);
    }

    public String getLastModifiedDate() {
        return lastModifiedDate.get();
    }

    /**
     * ReplayService stores the header even when the server omits it, and a null then clears the
     * date held here.
     */
    public void setLastModifiedDate(String date) {
        lastModifiedDate.set(date);
    }
}
