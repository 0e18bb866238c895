/*
 * Asks the player service to register this device and hands back the proxy result. A non-zero
 * error code becomes an ApiException, so callers only ever receive results whose code is zero.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import javax.inject.Inject;

/**
 * Registers the device for the DRM, after the licence platform answered that it is not allowed;
 * the caller then asks the licence again.
 */
public class RegisterDeviceTask extends BaseAsyncTaskFactory<PfsProxyResult, AsyncCallback<PfsProxyResult>> {

    /**
     * Makes the registration call; the task keeps no state of its own between runs.
     */
    private final PlayerService playerService;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;

    @Inject
    public RegisterDeviceTask(PlayerService playerService, GeneralApiErrorResponseResolver generalApiErrorResponseResolver) {
        this.playerService = playerService;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
    }

    @Override
    protected PfsProxyResult executeAction() throws ApiException {
        PfsProxyResult result = playerService.registerDevice();
        // The resolver maps the whole result to an ApiError, and the response body becomes the
        // exception message.
        if (result.getErrorCode() != 0) {
            throw ApiException.builder().message(result.getResultBody())
                    .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(result)).build();
        }
        return result;
    }
}
