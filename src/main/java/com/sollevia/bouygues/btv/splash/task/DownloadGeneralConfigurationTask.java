package com.sollevia.bouygues.btv.splash.task;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import java.util.List;

import javax.inject.Inject;

/**
 * Downloads the general configuration (the stored copy stands in when the download fails) and
 * then checks the network: the result is true when the current network is authorized, by the
 * configuration's country list or, without one, by a French IP. It fails when no configuration
 * was ever had.
 */
public class DownloadGeneralConfigurationTask extends BaseAsyncTaskFactory<Boolean, DownloadGeneralConfigurationTask.DownloadGeneralConfigurationTaskCallback> {

    private final GeneralConfigurationService generalConfigurationService;
    private final GsmService gsmService;

    @Inject
    public DownloadGeneralConfigurationTask(GeneralConfigurationService generalConfigurationService, GsmService gsmService) {
        this.generalConfigurationService = generalConfigurationService;
        this.gsmService = gsmService;
    }

    @Override
    protected Boolean executeAction() throws ApiException {
        generalConfigurationService.getGeneralConfiguration();
        List<String> authorizedCountries = generalConfigurationService.getAuthorizedCountries();
        if (authorizedCountries != null && !authorizedCountries.isEmpty()) {
            return gsmService.isAuthorizedNetwork(authorizedCountries);
        }
        return gsmService.isNetworkWithFrenchIP();
    }

    public interface DownloadGeneralConfigurationTaskCallback extends AsyncCallback<Boolean> {
    }
}
