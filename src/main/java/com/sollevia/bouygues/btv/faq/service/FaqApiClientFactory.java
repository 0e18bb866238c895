/*
 * Turns the configured FAQ address into a Retrofit base URL and hands it, with the FaqApiClient
 * interface, to the inherited ApiClientFactory builder. FaqService then passes the full address
 * with each request, so the base only has to name the server.
 */
package com.sollevia.bouygues.btv.faq.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.faq.apiclient.FaqApiClient;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

/**
 * Builds the FAQ client on the host of the configuration's FAQ address.
 */
public class FaqApiClientFactory extends ApiClientFactory {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public FaqApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory,
                               GeneralConfigurationService generalConfigurationService) {
        super(gson, customOkHttpClientFactory);
        this.generalConfigurationService = generalConfigurationService;
    }

    public FaqApiClient faqApiClient() throws ApiException {
        return buildService(getBaseUrl(), FaqApiClient.class);
    }

    /**
     * Keeps only protocol and authority. For an address with protocol https, host h, port 8080 and
     * some path, the result is https, then ://, then h:8080, then a slash. Path, query and
     * fragment are dropped, while the port stays because the authority carries it.
     */
    private String getBaseUrl() throws ApiException {
        try {
            URL url = new URL(generalConfigurationService.getUrlFaq());
            return url.getProtocol() + "://" + url.getAuthority() + "/";
        } catch (MalformedURLException e) {
            Logger.error(e);
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).cause(e).build();
        }
    }
}
