package com.sollevia.bouygues.btv.connectivity.apiclient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The home box's answer on the network the device is on (JSON of NetworkServiceResponse). Only
 * the operator's box answers, so no answer means another network.
 */
public interface BouyguesNetworkVerificationClient {

    @GET("api/network")
    Call<ResponseBody> getNetworkInformation();
}
