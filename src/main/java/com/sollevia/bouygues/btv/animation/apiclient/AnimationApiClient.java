/*
 * Retrofit endpoint that fetches the animation document from a full URL given per call, passing
 * the If-Modified-Since header for conditional requests.
 */
package com.sollevia.bouygues.btv.animation.apiclient;

import com.sollevia.bouygues.btv.animation.model.AnimationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface AnimationApiClient {
    @GET
    Call<AnimationResponse> getAnimation(@Url String url, @Header("If-Modified-Since") String lastModifiedHeader);

}
