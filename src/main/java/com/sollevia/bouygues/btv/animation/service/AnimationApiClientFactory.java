/*
 * Builds the client that fetches the animation file. It parses the animation URL from
 * GeneralConfigurationService and keeps only its protocol and authority as the base URL for
 * buildService. The full URL is then passed with each request by AnimationService. A URL that
 * cannot be parsed is reported as an ApiException with ANIMATION_CONFIG_NOT_AVAILABLE.
 */
package com.sollevia.bouygues.btv.animation.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.apiclient.AnimationApiClient;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

/**
 * Builds the animation file's client on the host of the animation URL that the general
 * configuration gives.
 */
public class AnimationApiClientFactory extends ApiClientFactory {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public AnimationApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory, GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientFactory);
        this.generalConfigurationService = generalConfigurationService;
    }

    public AnimationApiClient animationApiClient() throws ApiException {
        try {
            URL url = new URL(generalConfigurationService.getUrlAnimationFile());
            return buildService(url.getProtocol() + "://" + url.getAuthority() + "/", AnimationApiClient.class);
        } catch (MalformedURLException e) {
            // The parse error is kept as the cause.
            throw ApiException.builder().apiError(ApiError.ANIMATION_CONFIG_NOT_AVAILABLE).cause(e).build();
        }
    }
}
