/*
 * Fetches the device list synchronously through SensationApiClient and parses it with Gson. The
 * body is read as a JSON array of HostStructure, and the hosts of the first element are returned.
 * A non-success HTTP status, a network error or a parsing error all end in an ApiException with
 * DEFAULT_ERROR.
 */
package com.sollevia.bouygues.btv.remote.sensation.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;
import com.sollevia.bouygues.btv.remote.sensation.model.HostStructure;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SensationDataDownloadService {

    private final SensationApiClient sensationApiClient;
    private final Gson gson;

    @Inject
    public SensationDataDownloadService(final SensationApiClient sensationApiClient, final Gson gson) {
        this.sensationApiClient = sensationApiClient;
        this.gson = gson;
    }

    public List<Host> getDevices() throws ApiException {
        try {
            // execute blocks the calling thread until the response arrives, so callers must run
            // off the main thread.
            Response<ResponseBody> call = sensationApiClient.getDeviceList().execute();
            if (!call.isSuccessful()) {
                throw ApiException.builder().apiError(ApiError.DEFAULT_ERROR).build();
            }

            // Example: the body [{"hosts":[{"hostname":"box"}]}] yields one Host with a null
            // ipaddress; an empty array makes the [0] index throw, and an element with no hosts
            // key returns null.
            return gson.fromJson(call.body().string(), HostStructure[].class)[0].getHosts();

        } catch (Exception e) {
            // Errors are logged, then rethrown as ApiException with the original exception as its
            // cause.
            Logger.error(e);
            throw ApiException.builder().apiError(ApiError.DEFAULT_ERROR).cause(e).build();
        }
    }
}
