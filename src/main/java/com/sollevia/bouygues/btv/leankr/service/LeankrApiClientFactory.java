package com.sollevia.bouygues.btv.leankr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import javax.inject.Inject;

/**
 * Builds the Leankr API clients (LeankrApiClient) on the base URL the caller takes from the
 * configuration (url_replay_api_leankr).
 */
public class LeankrApiClientFactory extends ApiClientFactory {

    @Inject
    public LeankrApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory,
                                  GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientFactory);
    }
}
