/*
 * Fetches a stream license through PlayerService for a request set beforehand, and turns the
 * proxy's JSON reply into a single StreamLicenseResponse. Any failure becomes an ApiException.
 * setStreamLicenseRequest must be called before executeAction runs; a null request makes
 * executeAction fail with a NullPointerException.
 */
package com.sollevia.bouygues.btv.player.task;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.player.model.StreamLicenseRequest;
import com.sollevia.bouygues.btv.player.model.StreamLicenseResponse;
import com.sollevia.bouygues.btv.player.model.StreamLicenseResponseList;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import javax.inject.Inject;

public class LoadStreamLicenseTask extends BaseAsyncTaskFactory<StreamLicenseResponse, AsyncCallback<StreamLicenseResponse>> {

    private final PlayerService playerService;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;
    private final Gson gson;

    /**
     * Mutable input for each run. A task instance holds one request at a time, so reusing the task
     * overwrites the previous request.
     */
    private StreamLicenseRequest streamLicenseRequest;

    public void setStreamLicenseRequest(StreamLicenseRequest streamLicenseRequest) {
        this.streamLicenseRequest = streamLicenseRequest;
    }

    @Inject
    public LoadStreamLicenseTask(PlayerService playerService, GeneralApiErrorResponseResolver generalApiErrorResponseResolver, Gson gson) {
        this.playerService = playerService;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
        this.gson = gson;
    }

    @Override
    public StreamLicenseResponse executeAction() throws ApiException {
        PfsProxyResult streamLicenseResult = playerService.getStreamLicense(streamLicenseRequest.getPayload(),
                streamLicenseRequest.getKeyId(), streamLicenseRequest.getDate());

        // A nonzero error code means failure. When the resolver maps the result to DEFAULT_ERROR,
        // the code raises CHANNEL_NOT_ALLOWED with no message instead. Any other mapped error is
        // raised with the raw result body as its message.
        if (streamLicenseResult.getErrorCode() != 0) {
            if (generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(streamLicenseResult).equals(ApiError.DEFAULT_ERROR)) {
                throw ApiException.builder().apiError(ApiError.CHANNEL_NOT_ALLOWED).build();
            } else {
                throw ApiException.builder().message(streamLicenseResult.getResultBody())
                        .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(streamLicenseResult)).build();
            }
        }

        StreamLicenseResponseList response;
        // Gson returns null for an empty body, and fields missing from the JSON stay null, which
        // is why the checks below are needed.
        response = gson.fromJson(streamLicenseResult.getResultBody(),
                StreamLicenseResponseList.class);

        if(response != null && response.getLicenses() != null && !response.getLicenses().isEmpty()){
            // Only the first license is returned, and any others in the list are dropped. A null
            // response, a missing list or an empty list is reported as CHANNEL_NOT_ALLOWED, with
            // the body kept as the message.
            return response.getLicenses().get(0);
        } else{
            throw ApiException.builder().message(streamLicenseResult.getResultBody()).apiError(ApiError.CHANNEL_NOT_ALLOWED).build();
        }
    }

}
