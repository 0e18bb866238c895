package com.sollevia.bouygues.btv.remote.apiclinet;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The home router's API: the router itself (its model) and the hosts it sees on the network.
 */
public interface FindDeviceInNetworkApiClinet {

    @GET("/api/v1/device")
    Call<ResponseBody> getDevice();

    @GET("/api/v1/hosts")
    Call<ResponseBody> getDeviceList();
}
