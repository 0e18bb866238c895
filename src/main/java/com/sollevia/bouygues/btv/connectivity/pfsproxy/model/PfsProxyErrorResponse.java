/*
 * Maps error bodies parsed by Gson from PFSProxy responses to ApiError values. A static table keys
 * each known pair of error type and description to an ApiError. getApiErrorByPfsProxyErrorResponse
 * looks a parsed response up in that table. The lookup relies on equals and hashCode, which ignore
 * case and drop any description text from the first '#' onward.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.core.error.ApiError;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PfsProxyErrorResponse {

    /**
     * Keys are matched through the custom equals and hashCode below, so letter case and any '#'
     * suffix in a parsed description do not prevent a match.
     */
    private static final Map<PfsProxyErrorResponse, ApiError> pfsProxyResponses;

    static {
        Map<PfsProxyErrorResponse, ApiError> map = new HashMap<>();
        map.put(new PfsProxyErrorResponse("BAD_REQUEST", "De PFSProxy"), ApiError.BAD_REQUEST);
        map.put(new PfsProxyErrorResponse("TIMEOUT_ERROR", "De PFSProxy"), ApiError.TIMEOUT_ERROR);
        map.put(new PfsProxyErrorResponse("GENERAL_ERROR", "De PFSProxy"), ApiError.GENERAL_ERROR);
        map.put(new PfsProxyErrorResponse("XML2JSON_TRANSFO_ERROR", "De PFSProxy"), ApiError.XML2JSON_TRANSFO_ERROR);
        map.put(new PfsProxyErrorResponse("MAX_QUEUED_REACHED_ERROR", "De PFSProxy"), ApiError.MAX_QUEUED_REACHED_ERROR);
        map.put(new PfsProxyErrorResponse("USER_AGENT_ERROR", "De PFSProxy"), ApiError.USER_AGENT_ERROR);
        map.put(new PfsProxyErrorResponse("INVALID_REQUEST", ""), ApiError.INVALID_REQUEST);
        map.put(new PfsProxyErrorResponse("INVALID_GRANT", "LIMIT_DEVICE"), ApiError.LIMIT_DEVICE);
        map.put(new PfsProxyErrorResponse("INVALID_GRANT", "MERGE_IDENTITY"), ApiError.MERGE_IDENTITY);
        map.put(new PfsProxyErrorResponse("INVALID_GRANT", "INVALID_PASSWORD"), ApiError.INVALID_PASSWORD);
        map.put(new PfsProxyErrorResponse("INVALID_GRANT", "ACCOUNT_SUSPENDED"), ApiError.ACCOUNT_SUSPENDED);
        map.put(new PfsProxyErrorResponse("INVALID_GRANT", "ACCOUNT_BLOCKED"), ApiError.ACCOUNT_BLOCKED);
        map.put(new PfsProxyErrorResponse("UNAUTHORIZED_CLIENT", "INCORRECT_LDM"), ApiError.INCORRECT_LDM);
        map.put(new PfsProxyErrorResponse("UNAUTHORIZED_CLIENT", "INCORRECT_RDS"), ApiError.INCORRECT_RDS);
        map.put(new PfsProxyErrorResponse("UNAUTHORIZED_CLIENT", "RESTRICTED_ACCESS"), ApiError.RESTRICTED_ACCESS);
        map.put(new PfsProxyErrorResponse("UNAUTHORIZED_CLIENT", "APPID_IS_INACTIVE"), ApiError.APPID_IS_INACTIVE);
        map.put(new PfsProxyErrorResponse("TOO MANY REQUESTS", ""), ApiError.TOO_MANY_REQUESTS);
        map.put(new PfsProxyErrorResponse("UNAVAILABLE", ""), ApiError.UNAVAILABLE);

        // Wrapped as unmodifiable after filling, so the table cannot change after class
        // initialisation.
        pfsProxyResponses = Collections.unmodifiableMap(map);
    }

    @SerializedName("error")
    private String errorType;

    @SerializedName("error_description")
    private String errorDescription;

    @ConstructorProperties({"errorType", "errorDescription"})
    public PfsProxyErrorResponse(String errorType, String errorDescription) {
        this.errorType = errorType;
        this.errorDescription = errorDescription;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns null when no entry matches. For example, type "invalid_grant" with description
     * "Invalid_Password#3" reduces to "invalid_password" and yields ApiError.INVALID_PASSWORD.
     */
    public static ApiError getApiErrorByPfsProxyErrorResponse(PfsProxyErrorResponse errorResponse) {
        return pfsProxyResponses.get(errorResponse);
    }

    @Override
    public int hashCode() {
        int result = errorType != null ? errorType.toLowerCase().hashCode() : 0;
        // The description hash uses the same stripped, lower-cased text as equals, so equal
        // objects hash alike; "LIMIT_DEVICE#2" and "limit_device" both hash from "limit_device".
        result = 31 * result + (errorDescription != null ? removePasswordNumber(errorDescription).toLowerCase().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PfsProxyErrorResponse that = (PfsProxyErrorResponse) o;

        if (errorType != null) {
            if (!errorType.toLowerCase().equals(that.errorType.toLowerCase())) {
                return false;
            }
        } else if (that.errorType != null) {
            return false;
        }
        // A missing description matches an empty one, as hashCode gives both the same hash.
        if (errorDescription != null) {
            // A null description on the other side is compared as "", so only a description that
            // strips to empty, such as "#4", matches it.
            return removePasswordNumber(errorDescription).toLowerCase().equals(that.errorDescription == null ? "" : removePasswordNumber(that.errorDescription).toLowerCase());
        } else {
            return that.errorDescription == null || removePasswordNumber(that.errorDescription).isEmpty();
        }

    }

    /**
     * Keeps the text before the first '#'; for example, "INVALID_PASSWORD#2" gives
     * "INVALID_PASSWORD", "#9" gives "", and text without '#' is returned unchanged.
     */
    private String removePasswordNumber(String passwordErrorDescription){
        return passwordErrorDescription.contains("#")
                ? passwordErrorDescription.substring(0, passwordErrorDescription.indexOf("#"))
                : passwordErrorDescription;
    }

}
