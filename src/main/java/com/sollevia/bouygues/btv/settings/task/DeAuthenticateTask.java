package com.sollevia.bouygues.btv.settings.task;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;

import javax.inject.Inject;

/**
 * Logs out of one line (5 = fixed, 6 = mobile), then has the channel list synced again on the next
 * start, as the channels offered depend on the lines logged in.
 */
public class DeAuthenticateTask extends BaseAsyncTaskFactory<Object, AsyncCallback<Object>> {

    private final AuthService authService;
    private final EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService;
    private int mode;

    @Inject
    public DeAuthenticateTask(AuthService authService, EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService) {
        this.authService = authService;
        this.epgAndPdsDiffSyncTriggerService = epgAndPdsDiffSyncTriggerService;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected Object executeAction() throws ApiException {
        authService.deAuthenticate(mode);
        epgAndPdsDiffSyncTriggerService.forcePdsSyncOnNextStart();
        epgAndPdsDiffSyncTriggerService.clearPdsTypeAndVersion();
        return null;
    }
}
