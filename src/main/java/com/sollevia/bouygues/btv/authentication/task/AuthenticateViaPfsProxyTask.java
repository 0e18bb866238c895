/*
 * Holds the line, login and password given by setCredentials, and uses them in executeAction,
 * which the base task class calls and whose outcome reaches the callback set on that class. The
 * sign-in runs first; the box-cache clearing and the two channel-sync resets only follow when it
 * returns without an exception.
 */
package com.sollevia.bouygues.btv.authentication.task;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import javax.inject.Inject;

/**
 * Signs in with a login and a password through the proxy. The channels a customer gets depend on
 * the account, so a successful sign-in has the channel list downloaded again at the next start and
 * forgets the box's recordings.
 */
public class AuthenticateViaPfsProxyTask extends BaseAsyncTaskFactory<Void, AuthenticateViaPfsProxyTask.AuthenticateViaPfsProxyTaskCallback> {

    private final PfsProxyService pfsProxyService;
    private final EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService;
    private final RpvrBoxService rpvrBoxService;

    /**
     * FIXED until setCredentials runs; after that it holds whatever was passed, null included.
     */
    private PfsProxyService.AuthenticationLoginMode loginMode = PfsProxyService.AuthenticationLoginMode.FIXED;
    private String login;
    private String password;

    @Inject
    public AuthenticateViaPfsProxyTask(PfsProxyService pfsProxyService, EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService,
                                       RpvrBoxService rpvrBoxService) {
        this.pfsProxyService = pfsProxyService;
        this.epgAndPdsDiffSyncTriggerService = epgAndPdsDiffSyncTriggerService;
        this.rpvrBoxService = rpvrBoxService;
    }

    /**
     * Must be called before execute, because executeAction reads these three fields.
     */
    public void setCredentials(PfsProxyService.AuthenticationLoginMode loginMode, String login, String password) {
        this.loginMode = loginMode;
        this.login = login;
        this.password = password;
    }

    @Override
    protected Void executeAction() throws ApiException {
        // If this throws, the steps below are skipped, so a failed sign-in leaves the cached
        // recordings and the sync state as they were.
        pfsProxyService.authenticateExplicit(loginMode, login, password);
        rpvrBoxService.clearCash();
        // The next start is flagged for a full sync before the stored type and version are
        // cleared.
        epgAndPdsDiffSyncTriggerService.forcePdsSyncOnNextStart();
        epgAndPdsDiffSyncTriggerService.clearPdsTypeAndVersion();
        // The result type is Void, so success carries no value.
        return null;
    }

    /**
     * Narrows AsyncCallback to a Void result, so callers can pass an anonymous success and failed
     * pair.
     */
    public interface AuthenticateViaPfsProxyTaskCallback extends AsyncCallback<Void> {
    }
}
