/*
 * Pulls a readable message out of JSON error bodies with Gson and falls back to the original text.
 * There are two body shapes: a nested one for stream URL errors and a flat one for license or
 * register errors. Any parse failure, wrong shape or missing field is swallowed, so each method
 * returns either the extracted message or its unchanged input.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

public class ErrorMessageParsingService {


    private final Gson gson;

    @Inject
    ErrorMessageParsingService(final Gson gson) {
        this.gson = gson;
    }

    /**
     * This expects a body like {"error":{"resultMessage":{"$":"text"}}}. If any level is missing,
     * the NullPointerException falls into the catch, and the input comes back as it was.
     */
    String parseStreamUrlErrorMessageIfNeeded(final String fullErrorResult) {
        String finalErrorResult = fullErrorResult;
        try {
            final StreamErrorResponse streamErrorResponse = gson.fromJson(finalErrorResult, StreamErrorResponse.class);
            final String parsedResult = streamErrorResponse.error.resultMessageContent.resultMessage;
            if (parsedResult != null) {
                finalErrorResult = parsedResult;
            }
        } catch (Exception e) {
            // not a parsable error response, keep the original text
        }
        return finalErrorResult;
    }

    /**
     * This expects a flat body like {"resultMessage":"text"}; a present key with a JSON null value
     * also leaves the input unchanged.
     */
    String parseLicenseORRegisterErrorMessageIfNeeded(final String fullErrorResult) {
        String finalErrorResult = fullErrorResult;
        try {
            final LicenseErrorResponse licenseErrorResponse = gson.fromJson(finalErrorResult, LicenseErrorResponse.class);
            final String parsedResult = licenseErrorResponse.resultMessage;
            if (parsedResult != null) {
                finalErrorResult = parsedResult;
            }
        } catch (Exception e) {
            // not a parsable error response, keep the original text
        }
        return finalErrorResult;
    }

    private class LicenseErrorResponse {
        private String resultMessage;
    }

    private class StreamErrorResponse {
        private ErrorBody error;

        private class ErrorBody {
            @SerializedName("resultMessage")
            private ResultMessageContent resultMessageContent;

            private class ResultMessageContent {
                /**
                 * Maps the JSON key named by a single dollar sign to the message text.
                 */
                @SerializedName("$")
                private String resultMessage;
            }
        }
    }
}
