/*
 * Turns a proxied set-top-box response into an ApiException, or returns normally when the box
 * reported success. The proxy's own error code is checked first. If it is zero, the JSON body is
 * parsed with the injected Gson into a StatusResponse, and the box's check code is read from it.
 * Each non-zero code is mapped through a fixed switch to an ApiError and thrown. Code 2 first
 * tries to throw a StbRecordConflictException that lists the conflicting recorded channels. Apart
 * from the Gson, the instance holds no state between calls.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import android.support.annotation.NonNull;

import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.rpvr.exception.StbRecordConflictException;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxList;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.model.box.StatusResponse;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RpvrBoxErrorResolver {

    /**
     * Box check code that marks a recording conflict; when no conflict details can be built it
     * still maps to STB_CONFLICT_CODE_2 through the switch below.
     */
    public static final int CONFLICT_ERROR_CODE = 2;
    /**
     * Success value, compared against both the proxy-level code and the box-level check code.
     */
    public static final int CORRECT_CODE = 0;

    private final Gson gson;

    @Inject
    public RpvrBoxErrorResolver(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns normally when both codes are zero, or when parsing fails with any exception other
     * than NumberFormatException or ApiException. For example, proxy code 0 with a box check code
     * of "8" throws STB_INSUFFICIENT_SPACE_CODE_8.
     */
    public void throwOnInvalidResponse(PfsProxyResult proxyResult) throws ApiException {
        if (proxyResult.getErrorCode() != CORRECT_CODE) {
            // A proxy-level failure is mapped straight from its code, and the result body is never
            // read.
            throwOnInvalidResponseCode(proxyResult.getErrorCode());
        } else {
            try {
                String json = proxyResult.getResultBody();
                StatusResponse statusResponse = gson.fromJson(json, StatusResponse.class);
                // The code arrives as a string. A null anywhere along this chain lands in the
                // catch-all below, so the call returns without throwing; a non-numeric value
                // throws STB_UNKNOWN_ERROR.
                int errorCode = Integer.parseInt(statusResponse.getResponse().getCheck().getErrorCode());

                if (errorCode != CORRECT_CODE) {
                    if (errorCode == CONFLICT_ERROR_CODE) {
                        // This call always throws; when the conflict details are missing it fails
                        // with a null pointer and the generic mapping below reports code 2.
                        try {
                            throwConflictException(statusResponse);
                        } catch (NullPointerException e) {
                            Logger.error(e.getMessage());
                        }
                    }

                    // Reached for every non-zero code except a conflict whose channel list could
                    // be built, so code 2 with broken details ends here as STB_CONFLICT_CODE_2.
                    throwOnInvalidResponseCode(errorCode);
                }
            } catch (ApiException apiException) {
                // Rethrown so that the catch-all below does not swallow the errors raised inside
                // this block.
                throw apiException;
            } catch (NumberFormatException e) {
                Logger.error(e.getMessage());
                throw ApiException.builder()
                        .apiError(ApiError.STB_UNKNOWN_ERROR)
                        .message(ApiError.STB_UNKNOWN_ERROR.name())
                        .build();
            } catch (Exception e) {
                // Malformed JSON or missing fields end up here. They are logged, and the caller
                // carries on as if the response were valid.
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * Always throws. The path to the conflict list is not null-checked, so a missing level throws
     * NullPointerException, which throwOnInvalidResponse catches and then reports as code 2.
     */
    private void throwConflictException(StatusResponse statusResponse) throws ApiException {
        BoxList<StatusResponse.ConflictList> conflictList = statusResponse.getResponse().getResult().getScheduledChannelList().getProgram().getCheck().getConflictList();
        List<RecordedChannel> conflictChannels = getConflictRecordedChannels(conflictList);
        // A conflict response that names no usable programs is reported as STB_UNKNOWN_ERROR
        // rather than as a conflict.
        if (conflictChannels.isEmpty()) {
            throw ApiException.builder()
                    .apiError(ApiError.STB_UNKNOWN_ERROR)
                    .message(ApiError.STB_UNKNOWN_ERROR.name())
                    .build();
        }

        throw new StbRecordConflictException(ApiError.GENERAL_ERROR, null, false, null, conflictChannels);
    }

    /**
     * Drops null entries and keeps each entry's program. Guava rejects nulls, so a null list or a
     * null program throws NullPointerException, which the conflict path catches.
     */
    private List<RecordedChannel> getConflictRecordedChannels(BoxList<StatusResponse.ConflictList> conflictList) {
        return FluentIterable.from(conflictList)
                .filter(input -> input != null)
                .transform(input -> input.getProgram())
                .toList();
    }

    /**
     * Always throws; the message is the enum constant's name, so callers see the same text as the
     * error kind.
     */
    private void throwOnInvalidResponseCode(int errorCode) throws ApiException {
        ApiError apiError = getApiErrorForCode(errorCode);

        throw ApiException.builder()
                .message(apiError.name())
                .apiError(apiError)
                .build();
    }

    @NonNull
    private ApiError getApiErrorForCode(int errorCode) {
        ApiError apiError;

        switch (errorCode) {
            case -1:
                apiError = ApiError.STB_MULTIPLE_ERRORS_CODE_MINUS_1;
                break;
            case 1:
                apiError = ApiError.STB_NOT_ACTIVE_CODE_1;
                break;
            case 2:
                apiError = ApiError.STB_CONFLICT_CODE_2;
                break;

            case 3:
                apiError = ApiError.STB_RECORDING_IN_THE_PAST_CODE_3;
                break;

            case 4:
                apiError = ApiError.STB_CHANNEL_NOT_AVAILABLE_CODE_4;
                break;

            case 5:
                apiError = ApiError.STB_CHANNEL_NOT_RECORDABLE_CODE_5;
                break;

            case 6:
                apiError = ApiError.STB_CLIENT_NOT_SUBSCRIBED_TO_CHANNEL_CODE_6;
                break;

            case 7:
                apiError = ApiError.STB_RECORD_DOESNT_EXIST_CODE_7;
                break;

            case 8:
                apiError = ApiError.STB_INSUFFICIENT_SPACE_CODE_8;
                break;

            case 9:
                apiError = ApiError.STB_NOT_ACTIVE_CODE_9;
                break;

            case 10:
                apiError = ApiError.STB_FIRMWARE_OUTDATED_CODE_10;
                break;

            case 11:
                apiError = ApiError.STB_SESSION_TIMEOUT_CODE_11;
                break;

            case 12:
                apiError = ApiError.STB_BAD_DATA_RECEIVED_CODE_12;
                break;

            case 13:
                apiError = ApiError.STB_NOT_RESPONSING_IN_TIME_AFTER_TRAP_CODE_13;
                break;

            case 14:
                apiError = ApiError.STB_EXPIRED_OR_UNINITIALIZED_SESSION_CODE_14;
                break;

            case 15:
                apiError = ApiError.STB_RPVR_NOT_ENABLED_ON_STB_CODE_15;
                break;

            case 16:
                apiError = ApiError.STB_REQUEST_ALREADY_IN_PROGRESS_CODE_16;
                break;

            case 17:
                apiError = ApiError.STB_OFFLINE_CODE_17;
                break;

            case 18:
                apiError = ApiError.STB_NOT_FIXED_AUTH_CODE_18;
                break;

            case 99:
                apiError = ApiError.STB_INTERNAL_ERROR_CODE_99;
                break;

            default:
                apiError = ApiError.STB_UNKNOWN_ERROR;
        }
        return apiError;
    }

}
