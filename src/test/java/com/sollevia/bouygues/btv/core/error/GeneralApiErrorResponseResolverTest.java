/*
 * Checks how GeneralApiErrorResponseResolver maps a PfsProxyResult, built from status, body and
 * URL, to an ApiError. It recognises 403 with CHANNEL_NOT_SUBSCRIBED, and 405 with either spelling
 * of the device-limit body, whatever the URL, null included. Any other pair gives DEFAULT_ERROR.
 */
package com.sollevia.bouygues.btv.core.error;

import static org.junit.Assert.assertEquals;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralApiErrorResponseResolverTest {

    private final GeneralApiErrorResponseResolver resolver = new GeneralApiErrorResponseResolver();

    @Test
    public void streamErrorsMapByStatusAndBodyWhateverTheUrl() {
        assertEquals(ApiError.CHANNEL_NOT_SUBSCRIBED,
                resolver.getApiErrorByPfsProxyResult(new PfsProxyResult(403, "CHANNEL_NOT_SUBSCRIBED", "https://pfs.example/stream")));
        // Spaces or underscores in the body are both accepted.
        assertEquals(ApiError.STREAM_DEVICE_LIMIT,
                resolver.getApiErrorByPfsProxyResult(new PfsProxyResult(405, "REACHED MAX NUMBER OF DEVICES", null)));
        assertEquals(ApiError.STREAM_DEVICE_LIMIT,
                resolver.getApiErrorByPfsProxyResult(new PfsProxyResult(405, "REACHED_MAX_NUMBER_OF_DEVICES", "/x")));
        // same body under another status, or an unknown body, is no known stream error
        assertEquals(ApiError.DEFAULT_ERROR, resolver.getApiErrorByPfsProxyResult(new PfsProxyResult(404, "CHANNEL_NOT_SUBSCRIBED", null)));
        // An unknown body under an error status is no stream error.
        assertEquals(ApiError.DEFAULT_ERROR, resolver.getApiErrorByPfsProxyResult(new PfsProxyResult(500, "{}", null)));
        // A null result yields the fallback rather than throwing.
        assertEquals(ApiError.DEFAULT_ERROR, resolver.getApiErrorByPfsProxyResult(null));
    }
}
