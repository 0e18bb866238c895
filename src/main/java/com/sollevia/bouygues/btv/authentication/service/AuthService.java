package com.sollevia.bouygues.btv.authentication.service;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether and how the user is signed in: lines 5 (fixed) and 6 (mobile), each checked with the
 * proxy; implicit sign-in on the operator's network; sign-out of a line.
 */
@Singleton
public class AuthService {

    private final PfsProxyService pfsProxyService;
    private final NetworkService networkService;
    private final AuthModePreferences authModePreferences;
    private final EventBus eventBus;
    private final RpvrBoxService rpvrBoxService;

    @Inject
    public AuthService(PfsProxyService pfsProxyService, NetworkService networkService, AuthModePreferences authModePreferences,
                       EventBus eventBus, RpvrBoxService rpvrBoxService) {
        this.pfsProxyService = pfsProxyService;
        this.networkService = networkService;
        this.authModePreferences = authModePreferences;
        this.eventBus = eventBus;
        this.rpvrBoxService = rpvrBoxService;
    }

    public boolean isAuthenticated() {
        return isStillAuthenticated(PfsProxy.MODE_FIXED) || isStillAuthenticated(PfsProxy.MODE_MOBILE);
    }

    public boolean isStillAuthenticated(int network) {
        return pfsProxyService.isAuthenticated(PfsProxy.PLATFORM_OAUTH, network);
    }

    /**
     * The line in use: 5 fixed, 6 mobile, 0 when signed out.
     */
    public int getAuthMode() {
        return authModePreferences.getAuthMode();
    }

    /**
     * Signs in without credentials when the device is on the operator's home or mobile network.
     * Answers whether it is signed in afterwards.
     */
    public boolean tryAuthenticateImplicit() {
        try {
            if (networkService.isBouyguesWifiNetwork()) {
                pfsProxyService.authenticateFixedImplicit();
            } else if (networkService.isBouyguesMobileNetwork()) {
                pfsProxyService.authenticateMobileImplicit();
            }
        } catch (ApiException e) {
            Logger.error(e);
        }
        return isAuthenticated();
    }

    public void deAuthenticate(int network) throws ApiException {
        rpvrBoxService.clearCash();
        boolean deAuthenticated = pfsProxyService.deAuthenticate(network);
        eventBus.post(new StoppingPlayerRequestedAfterDeauthenticationEvent());
        if (!deAuthenticated) {
            throw ApiException.builder().apiError(ApiError.DE_AUTH_FAILED).build();
        }
    }
}
