/*
 * Async task that answers whether the current network is allowed. It checks against the configured
 * authorized countries when that list is non-empty, and otherwise by whether the network has a
 * French IP.
 */
package com.sollevia.bouygues.btv.connectivity.task;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import javax.inject.Inject;

public class CheckIfNetworkValid extends BaseAsyncTaskFactory<Boolean, CheckIfNetworkValid.CheckIfNetworkValidCallback> {

    private final GeneralConfigurationService generalConfigurationService;
    private final GsmService gsmService;

    @Inject
    public CheckIfNetworkValid(GeneralConfigurationService generalConfigurationService, GsmService gsmService) {
        this.generalConfigurationService = generalConfigurationService;
        this.gsmService = gsmService;
    }

    @Override
    protected Boolean executeAction() throws ApiException {

        try {
            // A null or empty list, for example a configuration naming no countries, falls through
            // to the French-IP check. The getter is called again for each use.
            if (generalConfigurationService.getAuthorizedCountries() != null && generalConfigurationService.getAuthorizedCountries().size() > 0) {
                return gsmService.isAuthorizedNetwork(generalConfigurationService.getAuthorizedCountries());
            }
            return gsmService.isNetworkWithFrenchIP();
        } catch (ApiException e) {
            // Unavailable general configuration counts as a valid network; every other ApiError is
            // rethrown to the caller.
            if (e.getApiError().equals(ApiError.GENERAL_CONFIG_NOT_AVAILABLE)) {
                return true;
            }
            throw e;
        }
    }

    public interface CheckIfNetworkValidCallback extends AsyncCallback<Boolean> {
    }
}
