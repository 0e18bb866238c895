package com.sollevia.bouygues.btv.connectivity.apiclient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Country lookup by the public address: answers the two-letter country code as plain text.
 */
public interface AppleCountryServiceClient {

    @GET("pep/gcc")
    Call<ResponseBody> getCountryCode();
}
