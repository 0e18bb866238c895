/*
 * Wraps the native proxy behind synchronized calls. Each request or sign-in arms ProxyCallListener
 * with expect(), makes the native call, then blocks in awaitEvent until the proxy's callback fires
 * or a timeout passes. The constructor sets up logging, secure storage, the listener, the user
 * agent and the network line, then restores a remembered line from AuthModePreferences. lastMode
 * keeps the mode last set through setMode, so a failed sign-in can put the proxy back. Sign-in and
 * sign-out update AuthModePreferences, set the mode, then post PfsProxyModeChanged and call the
 * UpdateContextListener.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import android.content.Context;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.config.PfsProxyConsts;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.UpdateContextListener;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyAuthMode;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.event.PfsProxyModeChanged;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's way to the operator's platforms: every request, sign-in and sign-out goes through the
 * native proxy, one at a time, and waits for its answer. Lines are 5 (fixed) and 6 (mobile); a
 * sign-in sets the proxy mode (0/1 fixed implicit/explicit, 2/3 mobile) and, once accepted, the
 * line, remembers both and tells the app.
 */
@Singleton
public class PfsProxyService {

    /**
     * Picks the line for an explicit sign-in. Only MOBILE chooses the mobile modes; any other
     * value, null included, goes to the fixed line.
     */
    public enum AuthenticationLoginMode {
        FIXED,
        MOBILE
    }

    /**
     * Given to the native proxy as its own timeout for a request or sign-in.
     */
    private static final int REQUEST_TIMEOUT_SECONDS = 30;
    /**
     * Extra wait after the native timeout. For example, a request waits up to 30 + 5 = 35 seconds
     * for its answer.
     */
    private static final int EVENT_GRACE_SECONDS = 5;

    private final PfsProxyInterface pfsProxy;
    private final ProxyCallListener proxyCallListener;
    private final PfsProxyErrorResolverService pfsProxyErrorResolverService;
    private final EventBus eventBus;
    private final AuthModePreferences authModePreferences;

    /**
     * Holds MODE_DEFAULT until setMode runs. It lives only in memory; the line itself is kept in
     * AuthModePreferences.
     */
    private int lastMode = PfsProxy.MODE_DEFAULT;
    /**
     * Optional. While it is null, a context change only posts the event.
     */
    private UpdateContextListener updateContextListener;

    @Inject
    public PfsProxyService(Context context, PfsProxyInterface pfsProxy, PfsLoggerInterface pfsLogger, SecureStorageInterface secureStorage,
                           ProxyCallListener proxyCallListener, PfsProxyErrorResolverService pfsProxyErrorResolverService, EventBus eventBus,
                           AuthModePreferences authModePreferences, DeviceUtils deviceUtils) {
        this.pfsProxy = pfsProxy;
        this.proxyCallListener = proxyCallListener;
        this.pfsProxyErrorResolverService = pfsProxyErrorResolverService;
        this.eventBus = eventBus;
        this.authModePreferences = authModePreferences;

        pfsLogger.loadConfiguration();
        pfsLogger.setLogLevelForModule(PfsProxyConsts.DEFAULT_LOG_LEVEL, PfsProxyConsts.DEFAULT_LOG_MODULE);
        secureStorage.initializeEnv(context);
        // Registered before any request, so every native answer reaches proxyCallListener.
        pfsProxy.setActionListener(proxyCallListener);
        pfsProxy.checkEnv(context);
        pfsProxy.setUserAgent(deviceUtils.getUserAgent());
        pfsProxy.setNetworkLine(BuildConfig.pfsProxyLineMode);
        int line = authModePreferences.getAuthMode();
        // Only a stored fixed or mobile line is restored. Any other stored value skips setMode,
        // and lastMode stays MODE_DEFAULT.
        if (line == PfsProxy.MODE_FIXED || line == PfsProxy.MODE_MOBILE) {
            setMode(line);
        }
    }

    public void setUpdateContextListener(UpdateContextListener updateContextListener) {
        this.updateContextListener = updateContextListener;
    }

    /**
     * Sends one request to a platform and waits for its answer: error code 0 and the body, or the
     * failure's code (HTTP status or proxy error) and text.
     */
    public synchronized PfsProxyResult performRequest(int service, PfsProxyMethod method, String url, String[] headers, String body, int options) throws ApiException {
        // The latch is reset before sending. An answer that arrives before awaitEvent starts then
        // still counts down the right latch and is not lost.
        proxyCallListener.expect();
        // The native call takes the URL before the method; the wrapper passes its arguments on by
        // position.
        int sent = pfsProxy.sendRequest(service, url, method.getName(), headers, body, options, REQUEST_TIMEOUT_SECONDS);
        // When the send itself is refused, the method fails at once without waiting.
        if (sent != PfsProxy.SUCCESS) {
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).message("Request not sent: " + url).build();
        }
        // All synchronized methods share this object's lock. A request waiting here holds back
        // setMode, resetCookie, deAuthenticate and sign-ins for up to 35 seconds.
        ProxyCallListener.ProxyEvent event = awaitEvent(REQUEST_TIMEOUT_SECONDS + EVENT_GRACE_SECONDS);
        // Null means onResult did not fire in time.
        if (event == null) {
            throw ApiException.builder().apiError(ApiError.TIMEOUT_ERROR).message("No answer: " + url).build();
        }
        // A non-zero error code is returned, not thrown, so callers must check getErrorCode().
        return new PfsProxyResult(event.getErrorCode(), event.getResult(), url);
    }

    public synchronized int resetCookie(int service) {
        return pfsProxy.resetCookie(service);
    }

    /**
     * Sets lastMode and the proxy mode together. The direct pfsProxy.setMode calls in authenticate
     * and deAuthenticate skip lastMode, so it keeps the last mode set here.
     */
    public synchronized void setMode(int mode) {
        lastMode = mode;
        pfsProxy.setMode(mode);
    }

    public int getLastMode() {
        return lastMode;
    }

    public boolean isAuthenticated(int service, int network) {
        return pfsProxy.isAuthenticated(service, network);
    }

    public void authenticateExplicit(AuthenticationLoginMode loginMode, String login, String password) throws ApiException {
        // Key and value pairs in turn: login key, login, password key, password.
        String[] params = {PfsProxyConsts.LOGIN_KEY, login, PfsProxyConsts.PASSWORD_KEY, password};
        if (loginMode == AuthenticationLoginMode.MOBILE) {
            authenticate(PfsProxy.MODE_MOBILE_EXPLICIT, PfsProxy.MODE_MOBILE, params);
        } else {
            authenticate(PfsProxy.MODE_FIXED_EXPLICIT, PfsProxy.MODE_FIXED, params);
        }
    }

    public void authenticateFixedImplicit() throws ApiException {
        // Implicit sign-in passes no parameters.
        authenticate(PfsProxy.MODE_FIXED_IMPLICIT, PfsProxy.MODE_FIXED, new String[0]);
    }

    public void authenticateMobileImplicit() throws ApiException {
        authenticate(PfsProxy.MODE_MOBILE_IMPLICIT, PfsProxy.MODE_MOBILE, new String[0]);
    }

    /**
     * Drops the sign-in of a line (5 or 6); the other line, if signed in, becomes the one in use.
     * Answers whether the proxy dropped it.
     */
    public synchronized boolean deAuthenticate(int network) {
        // The proxy is switched to this line before resetToken, so the reset acts on that line.
        pfsProxy.setMode(network);
        // The preferences below are cleared whatever resetToken returns. Only the return value
        // reports a failure.
        int result = pfsProxy.resetToken(PfsProxy.PLATFORM_OAUTH);
        // Any value other than MODE_FIXED is treated as the mobile line.
        if (network == PfsProxy.MODE_FIXED) {
            authModePreferences.setLastFixedAuthMode(AuthModePreferences.NO_AUTH_MODE);
        } else {
            authModePreferences.setLastMobileAuthMode(AuthModePreferences.NO_AUTH_MODE);
        }
        int otherNetwork = network == PfsProxy.MODE_FIXED ? PfsProxy.MODE_MOBILE : PfsProxy.MODE_FIXED;
        // Example: dropping the fixed line while the mobile line is still signed in makes the
        // mobile line current. Otherwise MODE_DEFAULT is used.
        int line = isAuthenticated(PfsProxy.PLATFORM_OAUTH, otherNetwork) ? otherNetwork : PfsProxy.MODE_DEFAULT;
        authModePreferences.setAuthMode(line);
        setMode(line);
        onContextChanged(line);
        return result == PfsProxy.SUCCESS;
    }

    private synchronized void authenticate(int proxyMode, int network, String[] params) throws ApiException {
        proxyCallListener.expect();
        // The sign-in mode goes straight to the proxy, so lastMode still holds the mode from
        // before this attempt.
        pfsProxy.setMode(proxyMode);
        int result = pfsProxy.authenticate(PfsProxy.PLATFORM_OAUTH, params, REQUEST_TIMEOUT_SECONDS);
        if (result != PfsProxy.SUCCESS) {
            // On failure the previous mode is put back first. Then the method waits only the grace
            // period for the error body that the callback delivers.
            pfsProxy.setMode(lastMode);
            ProxyCallListener.ProxyEvent event = awaitEvent(EVENT_GRACE_SECONDS);
            // With no callback the error is PFS_PROXY_CALL_INTERUPTED. Otherwise the body is
            // mapped by the resolver, which falls back to DEFAULT_ERROR.
            ApiError apiError = event == null ? ApiError.PFS_PROXY_CALL_INTERUPTED : pfsProxyErrorResolverService.resolveApiError(event.getResult());
            throw ApiException.builder().apiError(apiError).message(event == null ? null : event.getResult()).build();
        }
        // On success no event is awaited: the native return code alone decides. The exact sign-in
        // mode is stored per line. For example, a mobile implicit sign-in stores
        // MODE_MOBILE_IMPLICIT as the last mobile mode and MODE_MOBILE as the current line.
        if (network == PfsProxy.MODE_FIXED) {
            authModePreferences.setLastFixedAuthMode(proxyMode);
        } else {
            authModePreferences.setLastMobileAuthMode(proxyMode);
        }
        authModePreferences.setAuthMode(network);
        setMode(network);
        onContextChanged(network);
    }

    private void onContextChanged(int line) {
        // After a sign-out this can carry MODE_DEFAULT, so forValue gets that value as well.
        eventBus.post(new PfsProxyModeChanged(PfsProxyAuthMode.forValue(line)));
        if (updateContextListener != null) {
            updateContextListener.updateContext();
        }
    }

    /**
     * Returns null on timeout and throws only on interruption.
     */
    private ProxyCallListener.ProxyEvent awaitEvent(int timeoutSeconds) throws ApiException {
        try {
            ProxyCallListener.ProxyEvent event = proxyCallListener.await(timeoutSeconds);
            if (event != null) {
                // Only the code is logged, not the body, which may hold answers or error text.
                Logger.debug("PfsProxy answer " + event.getErrorCode());
            }
            return event;
        } catch (InterruptedException e) {
            // The interrupt flag is set again before wrapping, so code further up still sees the
            // interruption.
            Thread.currentThread().interrupt();
            throw ApiException.builder().apiError(ApiError.PFS_PROXY_CALL_INTERUPTED).cause(e).build();
        }
    }
}
