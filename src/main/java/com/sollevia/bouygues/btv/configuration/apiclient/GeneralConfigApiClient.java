/*
 * Retrofit endpoint that fetches the general configuration from a URL given per call, sending the
 * map's entries as request headers.
 */
package com.sollevia.bouygues.btv.configuration.apiclient;

import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface GeneralConfigApiClient {

    @GET
    Call<GeneralConfigResponse> getGeneralConfiguration(@Url String url, @HeaderMap Map<String, String> queryParameters);

}
