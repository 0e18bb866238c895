/*
 * Creates a MaintainStreamUrlApiClient whose base URL is reduced to the scheme and host of a given
 * stream URL, built through the inherited buildService. A malformed URL becomes an ApiException
 * with the default error, which the public method wraps as an unchecked exception.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class MaintainStreamUrlApiClientFactory extends ApiClientFactory {

    @Inject
    public MaintainStreamUrlApiClientFactory(final Gson gson, final CustomOkHttpClientFactory customOkHttpClientFactory) {
        super(gson, customOkHttpClientFactory);
    }

    public MaintainStreamUrlApiClient maintainStreamUrlApiClient(final String url) {
        try {
            return buildService(createUrl(url), MaintainStreamUrlApiClient.class);
        } catch (ApiException e) {
            Logger.error(e);
            // Wrapping lets callers use this method without handling a checked exception; the
            // cause stays attached.
            throw new RuntimeException(e);
        }
    }

    private String createUrl(final String streamUrl) throws ApiException {
        try {
            final URL url = new URL(streamUrl);
            // Path, query and port are dropped, and a trailing slash is added, because the base
            // URL needs a slash at its end.
            return url.getProtocol() + "://" + url.getHost() + "/";
        } catch (MalformedURLException e) {
            Logger.error(e);
            throw ApiException.builder().apiError(ApiError.DEFAULT_ERROR).cause(e).build();
        }
    }
}
