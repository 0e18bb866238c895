/*
 * Builds the Retrofit client for the general configuration, using only the scheme, host and port
 * of the configured config URL as its base. A malformed config URL becomes an ApiException, which
 * generalConfigApiClient rethrows unchecked.
 */
package com.sollevia.bouygues.btv.configuration.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.apiclient.GeneralConfigApiClient;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class GeneralConfigApiClientFactory  extends ApiClientFactory {

    @Inject
    public GeneralConfigApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory) {
        super(gson, customOkHttpClientFactory);
    }

    public GeneralConfigApiClient generalConfigApiClient() {
        try {
            return buildService(getUrlGeneralConfigOrDefault(), GeneralConfigApiClient.class);
        } catch (ApiException e) {
            Logger.error(e);
            // Callers get an unchecked exception, so a bad config URL fails when the client is
            // created rather than at request time.
            throw new RuntimeException(e);
        }
    }

    private String getUrlGeneralConfigOrDefault() throws ApiException {
        try {
            URL url = new URL(GeneralConfigurationService.getConfigUrl());
            return url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + "/";
        } catch (MalformedURLException e) {
            Logger.error(e);
            throw ApiException.builder()
                    .apiError(ApiError.GENERAL_CONFIG_NOT_AVAILABLE)
                    .cause(e)
                    .build();
        }
    }
}
