/*
 * Translates a stream proxy's failure answer into an ApiError by exact lookup in a fixed table
 * built once in a static block. Keys pair a status number with an error code string and a null
 * third field. Whether a given result matches a key rests on PfsProxyResult's equality and
 * hashing. Any result not in the table, including null, becomes DEFAULT_ERROR.
 */
package com.sollevia.bouygues.btv.core.error;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import static com.sollevia.bouygues.btv.core.error.ApiError.*;

@Singleton
public class GeneralApiErrorResponseResolver {

    private static final Map<PfsProxyResult, ApiError> pfsProxyResponses;

    static {
        // Filled as a mutable map first, then wrapped read-only so no caller can alter the shared
        // static table.
        final Map<PfsProxyResult, ApiError> pfsProxyTempMap = new HashMap<>();
        pfsProxyTempMap.put(new PfsProxyResult(400, "INVALID_FORMAT", null), STREAM_BAD_REQUEST);
        pfsProxyTempMap.put(new PfsProxyResult(403, "CUSTOMER_NOT_ALLOWED", null), CUSTOMER_NOT_ALLOWED);
        pfsProxyTempMap.put(new PfsProxyResult(403, "DEVICE_NOT_ALLOWED", null), STREAM_FORBIDDEN_DEVICE);
        pfsProxyTempMap.put(new PfsProxyResult(403, "CHANNEL_NOT_SUBSCRIBED", null), CHANNEL_NOT_SUBSCRIBED);
        pfsProxyTempMap.put(new PfsProxyResult(403, "CHANNEL_NOT_ALLOWED", null), CHANNEL_NOT_ALLOWED);
        pfsProxyTempMap.put(new PfsProxyResult(404, "CUSTOMER_NOT_FOUND", null), STREAM_CUSTOMER_NOT_FOUND);
        pfsProxyTempMap.put(new PfsProxyResult(404, "CONTENT_NOT_FOUND", null), CONTENT_NOT_FOUND);
        pfsProxyTempMap.put(new PfsProxyResult(404, "DVR_NOT_FOUND", null), DVR_NOT_FOUND);
        pfsProxyTempMap.put(new PfsProxyResult(404, "EVENT_NOT_FOUND", null), EVENT_NOT_FOUND);
        pfsProxyTempMap.put(new PfsProxyResult(404, "OUTPUT_NOT_FOUND", null), OUTPUT_NOT_FOUND);
        pfsProxyTempMap.put(new PfsProxyResult(405, "METHOD_NOT_ALLOWED", null), STREAM_BAD_METHOD);
        pfsProxyTempMap.put(new PfsProxyResult(405, "REACHED_MAX_NUMBER_OF_DEVICES", null), STREAM_DEVICE_LIMIT);
        // Both the underscore and the space-separated spelling map to STREAM_DEVICE_LIMIT, so
        // either form of the code string is recognised.
        pfsProxyTempMap.put(new PfsProxyResult(405, "REACHED MAX NUMBER OF DEVICES", null), STREAM_DEVICE_LIMIT);
        pfsProxyTempMap.put(new PfsProxyResult(500, "INTERNAL_SERVER_ERROR", null), STREAM_SERVER_ERROR);
        pfsProxyTempMap.put(new PfsProxyResult(502, "DRM_SERVER_ERROR", null), DRM_SERVER_ERROR);

        pfsProxyResponses = Collections.unmodifiableMap((pfsProxyTempMap));
    }

    @Inject
    public GeneralApiErrorResponseResolver() {
    }

    public ApiError getApiErrorByPfsProxyResult(PfsProxyResult result) {
        // Example: a result equal to the 404 CONTENT_NOT_FOUND key returns CONTENT_NOT_FOUND; a
        // 404 with an unlisted code, or a listed code under another status, returns DEFAULT_ERROR.
        return pfsProxyResponses.containsKey(result) ? pfsProxyResponses.get(result) : DEFAULT_ERROR;
    }

}
