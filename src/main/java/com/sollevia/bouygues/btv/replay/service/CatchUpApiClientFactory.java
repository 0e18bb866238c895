/*
 * Builds the catch-up API client from the configured catch-up URL, keeping only the scheme and
 * authority as the client's base. The full URL is then passed to each request, so the path never
 * needs to be part of the base.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.replay.apiclient.CatchUpApiClient;

import android.net.Uri;

import javax.inject.Inject;

/**
 * Builds the catch-up client on the host of the configured catch-up URL (config url_replay_json);
 * each call passes the full URL.
 */
public class CatchUpApiClientFactory extends ApiClientFactory {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public CatchUpApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory, GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientFactory);
        this.generalConfigurationService = generalConfigurationService;
    }

    public CatchUpApiClient catchUpApiClient() throws ApiException {
        Uri url = Uri.parse(generalConfigurationService.getUrlCatchUp());
        return buildService(url.getScheme() + "://" + url.getEncodedAuthority() + "/", CatchUpApiClient.class);
    }
}
