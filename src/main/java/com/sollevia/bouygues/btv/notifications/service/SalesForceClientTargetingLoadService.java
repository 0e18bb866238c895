/*
 * Fetches the user's contract id from the platform profile endpoint through the PfsProxy service.
 * getClientTargeting first sets the proxy mode from the current auth mode. It then performs a GET
 * on the profile URL taken from general configuration, with SalesForce headers and an empty body.
 * Finally it parses the response body with Gson into a Contract and returns that contract's first
 * id.
 */
package com.sollevia.bouygues.btv.notifications.service;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.config.PfsProxyConsts;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.notifications.model.Contract;

import javax.inject.Inject;

public class SalesForceClientTargetingLoadService {


    /**
     * A GET carries no payload, so an empty string is sent as the body.
     */
    private static final String EMPTY_BODY = "";

    private final PfsProxyService pfsProxyService;
    private final AuthService authService;
    private final GeneralConfigurationService generalConfigurationService;
    private final Gson gson;

    @Inject
    public SalesForceClientTargetingLoadService(PfsProxyService pfsProxyService, AuthService authService,
                                                GeneralConfigurationService generalConfigurationService, Gson gson) {
        this.pfsProxyService = pfsProxyService;
        this.authService = authService;
        this.generalConfigurationService = generalConfigurationService;
        this.gson = gson;
    }

    public String getClientTargeting() throws ApiException {
        // The mode is set before every request, so each call uses the auth mode that is current at
        // that moment.
        pfsProxyService.setMode(authService.getAuthMode());
        // A response without a contract list, or with an empty one, yields an empty string instead
        // of an exception.
        return gson.fromJson(pfsProxyService.performRequest(
                PfsProxy.PLATFORM_PROFILE,
                PfsProxyMethod.GET,
                getUrlProfileItf(),
                PfsProxyConsts.SALESFORCE_URL_HEADERS,
                EMPTY_BODY,
                0).getResultBody(), Contract.class).getContractId();
    }

    /**
     * Any ApiException raised while reading the configuration passes through getClientTargeting to
     * its caller.
     */
    private String getUrlProfileItf() throws ApiException {
        return generalConfigurationService.getUrlProfileItf();
    }
}
