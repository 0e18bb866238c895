/*
 * Decides, on a background thread, whether the device is on a Bouygues mobile or Wi-Fi network and
 * adjusts authentication to match. checkBeingInBouygesNetwork queues the work on the
 * RunnableExecutor, and the queued task runs the synchronized check and only logs any exception.
 * On a Bouygues network it authenticates implicitly if there is no session yet. Elsewhere it drops
 * each implicit session, fixed first and then mobile, going by the last auth mode stored in
 * AuthModePreferences. Each dropped session clears the rPVR box cache and posts an event asking
 * the player to stop.
 */
package com.sollevia.bouygues.btv.connectivity.service;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Singleton
public class BouyguesNetworkCheckingService {

    private final PfsProxyService pfsProxyService;
    private final AuthService authService;
    private final RunnableExecutor runnableExecutor;
    private final AuthModePreferences authModePreferences;
    private final NetworkService networkService;
    private final EventBus eventBus;
    private final RpvrBoxService rpvrBoxService;


    @Inject
    public BouyguesNetworkCheckingService(PfsProxyService pfsProxyService, AuthService authService, RunnableExecutor runnableExecutor, AuthModePreferences authModePreferences,
                                          NetworkService networkService, EventBus eventBus, RpvrBoxService rpvrBoxService) {
        this.pfsProxyService = pfsProxyService;
        this.authService = authService;
        this.runnableExecutor = runnableExecutor;
        this.authModePreferences = authModePreferences;
        this.networkService = networkService;
        this.eventBus = eventBus;
        this.rpvrBoxService = rpvrBoxService;
    }

    /**
     * Returns at once; the outcome shows only through AuthService state and the posted events, and
     * the caller gets no failure signal.
     */
    public void checkBeingInBouygesNetwork() {
        runnableExecutor.execute(() -> checkBeingInBouygesNetworkInBackground());
    }

    /**
     * Any exception from the check ends here and is only logged, so a failing step stops the rest
     * of that run but not later runs.
     */
    private void checkBeingInBouygesNetworkInBackground() {
        try {
            tryCheckBeingInBouyguesNetwork();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Synchronized so that checks from several calls on this singleton never overlap. Both
     * deauthentication steps run only when the device is not on a Bouygues network.
     */
    private synchronized void tryCheckBeingInBouyguesNetwork() {
        // Implicit authentication is tried only on a Bouygues mobile or Wi-Fi network. On any
        // other network the deauthentication steps run instead.
        if (networkService.isBouyguesMobileNetwork() || networkService.isBouyguesWifiNetwork()) {
            authenticateImplicitIfNeeded();
        } else {
            deAuthenticateFixedIfNeeded();
            deAuthenticateMobileIfNeeded();
        }
    }

    private void authenticateImplicitIfNeeded() {
        if (!authService.isAuthenticated()) {
            Logger.debug("AUTH: BouyguesNetwork: authenticating implicitly");
            authService.tryAuthenticateImplicit();
        } else {
            Logger.debug("AUTH: BouyguesNetwork: already authenticated");
        }
    }

    private void deAuthenticateFixedIfNeeded() {

        // Only a fixed session last opened implicitly is dropped, so explicit logins stay in place
        // off the network. The cache clear and deauthentication run before the stop event is
        // posted. A null stored mode throws on unboxing, which also skips the mobile step.
        if (authModePreferences.getLastFixedAuthMode().intValue() == PfsProxy.MODE_FIXED_IMPLICIT) {
            rpvrBoxService.clearCash();
            pfsProxyService.deAuthenticate(PfsProxy.MODE_FIXED);
            postRequestPlayerStopAfterDeAuthentication();
            Logger.debug("AUTH: NON-BouyguesNetwork: deAuthenticating / fixed");
        } else {
            Logger.debug("AUTH: NON-BouyguesNetwork: skipping deAuth / fixed");
        }

    }

    private void deAuthenticateMobileIfNeeded() {

        // Same rule for the mobile session. When both stored modes are implicit, the cache clear
        // and the stop event each happen twice in one run.
        if (authModePreferences.getLastMobileAuthMode().intValue() == PfsProxy.MODE_MOBILE_IMPLICIT) {
            rpvrBoxService.clearCash();
            pfsProxyService.deAuthenticate(PfsProxy.MODE_MOBILE);
            postRequestPlayerStopAfterDeAuthentication();
            Logger.debug("AUTH: NON-BouyguesNetwork: deAuthenticating / mobile");
        } else {
            Logger.debug("AUTH: NON-BouyguesNetwork: skipping deAuth / mobile");
        }

    }

    private void postRequestPlayerStopAfterDeAuthentication() {
        eventBus.post(new StoppingPlayerRequestedAfterDeauthenticationEvent());
    }

}
