/*
 * Stores the box IP address in shared preferences under a fixed key, which SNMPService watches in
 * order to reconnect.
 */
package com.sollevia.bouygues.btv.remote.sensation.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

public class RemoteSensationPreferences extends BaseSharedPreferences {

    /**
     * Public so that change listeners can compare it with the key they receive.
     */
    public  static final String SENSATION_IP_ADDRESS_KEY="sensationIpAddress";

    /**
     * Defaults to an empty string, for which SNMPService builds no connection.
     */
    private final StringPreference sensationIpAddress = new StringPreference(SENSATION_IP_ADDRESS_KEY, "");

    @Inject
    public RemoteSensationPreferences(final Context context, final Gson gson) {
        super(context, gson);
    }

    public void setSensationIpAddress(String sensationIpAddress) {
        this.sensationIpAddress.set(sensationIpAddress);
    }

    public  String getSensationIpAddress() {
        return this.sensationIpAddress.get();
    }
}
