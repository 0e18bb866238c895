/*
 * Declares a Retrofit GET call whose whole target URL is passed at call time and whose answer is
 * returned as the raw response body.
 */
package com.sollevia.bouygues.btv.player.apiclient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MaintainStreamUrlApiClient {

    @GET
    Call<ResponseBody> getMaintainUrl(@Url String url);
}
