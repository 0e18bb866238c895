/*
 * Turns an error body from the proxy into an ApiError by parsing it with Gson and mapping it
 * through PfsProxyErrorResponse. PfsProxyService calls it when a sign-in is refused.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyErrorResponse;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the proxy's error body ({"error": ..., "error_description": ...}) into the ApiError it
 * stands for; an unknown or unreadable body gives DEFAULT_ERROR.
 */
@Singleton
public class PfsProxyErrorResolverService {

    private final Gson gson;

    @Inject
    public PfsProxyErrorResolverService(Gson gson) {
        this.gson = gson;
    }

    public ApiError resolveApiError(String errorBody) {
        try {
            // A null or empty body makes Gson return null. Malformed JSON throws and is logged
            // below.
            PfsProxyErrorResponse errorResponse = gson.fromJson(errorBody, PfsProxyErrorResponse.class);
            // A mapping result of null counts as an unknown error.
            ApiError apiError = errorResponse == null ? null : PfsProxyErrorResponse.getApiErrorByPfsProxyErrorResponse(errorResponse);
            if (apiError != null) {
                return apiError;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Every failure path ends here, so callers never get null.
        return ApiError.DEFAULT_ERROR;
    }
}
