/*
 * Keeps the contract id stored in ProxyPreferences in step with what the targeting load service
 * reports. The constructor registers this service as the update-context listener of the
 * PfsProxyService it receives, and that service calls updateContext(). Each call queues one job on
 * a private single-thread executor. The job checks the profile URL and loads the contract id. When
 * the id is non-empty and differs from the stored one, the job stores it and passes it to
 * setAttributes.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import android.text.TextUtils;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.UpdateContextListener;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * When who is signed in changes, fetches the customer's contract id from the profile platform and,
 * when it is a new one, gives it to the push-notification targeting.
 */
@Singleton
public class UpdateContextService implements UpdateContextListener {

    private final GeneralConfigurationService generalConfigurationService;
    private final ProxyPreferences proxyPreferences;
    private final SalesForceClientTargetingLoadService salesForceClientTargetingLoadService;
    private final SalesForceConfigurationService salesForceConfigurationService;
    /**
     * One worker thread runs the jobs one at a time in submission order, so two quick calls cannot
     * interleave their compare-and-store on the preferences.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Inject
    public UpdateContextService(PfsProxyService pfsProxyService, PlayerService playerService, GeneralConfigurationService generalConfigurationService,
                                ProxyPreferences proxyPreferences, SalesForceClientTargetingLoadService salesForceClientTargetingLoadService,
                                SalesForceConfigurationService salesForceConfigurationService) {
        this.generalConfigurationService = generalConfigurationService;
        this.proxyPreferences = proxyPreferences;
        this.salesForceClientTargetingLoadService = salesForceClientTargetingLoadService;
        this.salesForceConfigurationService = salesForceConfigurationService;
        // Registering last means every field is already assigned if the listener is called
        // straight away.
        pfsProxyService.setUpdateContextListener(this);
    }

    @Override
    public void updateContext() {
        executor.execute(() -> {
            try {
                // With no profile URL configured, the job ends before loading any contract id.
                if (TextUtils.isEmpty(generalConfigurationService.getUrlProfileItf())) {
                    return;
                }
                String contractId = salesForceClientTargetingLoadService.getClientTargeting();
                // Stored "A" and loaded "A" does nothing. Loaded "B" is stored and sent. Loaded ""
                // or null is ignored, so an empty answer never replaces the stored id.
                if (!TextUtils.isEmpty(contractId) && !contractId.equals(proxyPreferences.getContractId())) {
                    proxyPreferences.setContractId(contractId);
                    salesForceConfigurationService.setAttributes(contractId);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        });
    }
}
