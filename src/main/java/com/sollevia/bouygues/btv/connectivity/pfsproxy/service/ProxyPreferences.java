/*
 * Keeps one string, the contract id, through the StringPreference helper of BaseSharedPreferences
 * under the key "contractId".
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the proxy's context was last updated with: the customer's contract id.
 */
@Singleton
public class ProxyPreferences extends BaseSharedPreferences {

    /**
     * Defaults to null, so getContractId() returns null until a value has been set.
     */
    private final StringPreference contractId = new StringPreference("contractId", null);

    @Inject
    public ProxyPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    public String getContractId() {
        return contractId.get();
    }

    public void setContractId(String contractId) {
        this.contractId.set(contractId);
    }
}
