/*
 * Retrofit interface that fetches the device summary as a raw body, which
 * SensationDataDownloadService then parses itself.
 */
package com.sollevia.bouygues.btv.remote.sensation.apiclient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SensationApiClient {

    @GET("/api/v1/summary")
    Call<ResponseBody> getDeviceList();
}
