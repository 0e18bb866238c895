/*
 * Produces the Retrofit EPG client through the base ApiClientFactory, using as base address only
 * the scheme, host and port of the EPG address from the general configuration. The address is read
 * again on every call, so a configuration change applies to the next client built.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory;
import com.sollevia.bouygues.btv.epg.apiclient.EpgApiClient;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the EPG client on the host of the configuration's EPG address (each call passes the full
 * address).
 */
@Singleton
public class EpgApiClientFactory extends ApiClientFactory {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public EpgApiClientFactory(Gson gson, CustomOkHttpClientWithNoBodyFactory customOkHttpClientWithNoBodyFactory,
                               GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientWithNoBodyFactory);
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * A missing or malformed configured address surfaces as an ApiException with DEFAULT_ERROR
     * rather than an unchecked error.
     */
    public EpgApiClient epgApiClient() throws ApiException {
        return buildService(getBaseUrl(generalConfigurationService.getUrlEpgJson()), EpgApiClient.class);
    }

    private static String getBaseUrl(String epgUrl) throws ApiException {
        try {
            URL url = new URL(epgUrl);
            return new URL(url.getProtocol(), url.getHost(), url.getPort(), "/").toString();
        } catch (MalformedURLException e) {
            throw ApiException.builder().apiError(ApiError.DEFAULT_ERROR).cause(e).build();
        }
    }
}
