/*
 * Builds the radio API client with the URL from GeneralConfigurationService. The Gson and OkHttp
 * client factory are handed to the ApiClientFactory base, whose buildService creates the client.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.radio.apiclient.RadioApiClient;

import javax.inject.Inject;

/**
 * Builds the radio API client on the configured radio URL (config url_radio).
 */
public class RadioApiClientFactory extends ApiClientFactory {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public RadioApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory, GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientFactory);
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * The URL is read on every call, and buildService is asked again each time.
     */
    public RadioApiClient radioApiClient() throws ApiException {
        String url = generalConfigurationService.getUrlRadio();
        // Adds a trailing slash when it is missing, so "…/radio" becomes "…/radio/". getUrlRadio
        // must not return null, or endsWith throws a NullPointerException.
        return buildService(url.endsWith("/") ? url : url + "/", RadioApiClient.class);
    }
}
