/*
 * Checks how PfsProxyErrorResolverService, built on a plain Gson, turns a proxy error body into an
 * ApiError. For sign-in refusals the error_description picks the result, even when the error
 * code's case or value differs. For the proxy's own failures the error field alone decides.
 * Everything else falls back to DEFAULT_ERROR.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.error.ApiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PfsProxyErrorResolverServiceTest {

    /**
     * Built directly with a fresh Gson rather than taken from the object graph, and reused by
     * every assertion.
     */
    private final PfsProxyErrorResolverService resolver = new PfsProxyErrorResolverService(new Gson());

    @Test
    public void proxyErrorBodiesMapToApiErrors() {
        // sign-in refusals, whatever the case and the attempt number after '#'
        assertEquals(ApiError.INVALID_PASSWORD, resolver.resolveApiError("{\"error\":\"invalid_grant\",\"error_description\":\"INVALID_PASSWORD#2\"}"));
        // An upper-case code with a different description still resolves, so the description
        // selects among the refusals.
        assertEquals(ApiError.LIMIT_DEVICE, resolver.resolveApiError("{\"error\":\"INVALID_GRANT\",\"error_description\":\"LIMIT_DEVICE\"}"));
        // A different error code still maps, by its description alone.
        assertEquals(ApiError.RESTRICTED_ACCESS, resolver.resolveApiError("{\"error\":\"UNAUTHORIZED_CLIENT\",\"error_description\":\"RESTRICTED_ACCESS\"}"));
        // the proxy's own failures
        assertEquals(ApiError.TIMEOUT_ERROR, resolver.resolveApiError("{\"error\":\"TIMEOUT_ERROR\",\"error_description\":\"De PFSProxy\"}"));
        // No error_description at all, yet the error field is enough.
        assertEquals(ApiError.UNAVAILABLE, resolver.resolveApiError("{\"error\":\"UNAVAILABLE\"}"));
        // anything else
        assertEquals(ApiError.DEFAULT_ERROR, resolver.resolveApiError("{\"error\":\"INVALID_GRANT\",\"error_description\":\"SOMETHING_ELSE\"}"));
        // A body that is not JSON must not throw. The assertion fails on any exception.
        assertEquals(ApiError.DEFAULT_ERROR, resolver.resolveApiError("<html>Bad gateway</html>"));
        // A null body is also accepted and gives the fallback.
        assertEquals(ApiError.DEFAULT_ERROR, resolver.resolveApiError(null));
    }
}
