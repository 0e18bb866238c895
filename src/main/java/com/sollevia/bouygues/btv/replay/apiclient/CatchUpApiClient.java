/*
 * Retrofit interface that GETs the catch-up JSON from a full URL given on each call, sends an
 * If-Modified-Since value and returns the raw body unparsed.
 */
package com.sollevia.bouygues.btv.replay.apiclient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface CatchUpApiClient {

    @GET
    Call<ResponseBody> getCatchUpJson(@Url String catchUpJsonEndpoint, @Header("If-Modified-Since") String ifModifiedSinceHeader);
}
