/*
 * Fetches the channel list through PfsProxyService with a GET to the PDS address taken from the
 * general configuration, then parses the body with Gson into a PdsResponse. A body that cannot be
 * parsed, or one with no contents, becomes an ApiException carrying CANNOT_DOWNLOAD_EPG_DATA. A
 * list whose type and version equal those saved in EpgPreferences becomes a
 * PdsNotModifiedException, so getPds only returns a list that differs from the saved one. This
 * class only reads the saved type and version; PdsChannelProvider writes them after it stores a
 * list.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.config.PfsProxyConsts;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.exception.PdsNotModifiedException;
import com.sollevia.bouygues.btv.epg.model.api.pds.PdsResponse;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Downloads the channel list (PDS) through the operator proxy from the configuration's PDS
 * address.
 */
@Singleton
public class PdsApiClient {

    /**
     * The proxy's platform number for the channel list.
     */
    private static final int PLATFORM_PDS = 14;
    private static final String EMPTY_BODY = "";

    private final PfsProxyService pfsProxyService;
    private final GeneralConfigurationService generalConfigurationService;
    /**
     * Read only here: it gives the saved type and version that decide whether a downloaded list
     * counts as new.
     */
    private final EpgPreferences epgPreferences;
    private final Gson gson;

    @Inject
    public PdsApiClient(PfsProxyService pfsProxyService, GeneralConfigurationService generalConfigurationService,
                        DeviceUtils deviceUtils, EpgPreferences epgPreferences, Gson gson,
                        StartOverPreferences startOverPreferences) {
        this.pfsProxyService = pfsProxyService;
        this.generalConfigurationService = generalConfigurationService;
        this.epgPreferences = epgPreferences;
        this.gson = gson;
    }

    /**
     * Throws PdsNotModifiedException when the list has the type and version already stored.
     */
    public PdsResponse getPds() throws ApiException {
        // The address is read from the configuration on every call and is not cached in this
        // class.
        PfsProxyResult result = pfsProxyService.performRequest(PLATFORM_PDS, PfsProxyMethod.GET,
                generalConfigurationService.getUrlMdrmpdsItf(), PfsProxyConsts.DEFAULT_HEADERS, EMPTY_BODY, 0);
        PdsResponse pdsResponse;
        try {
            // Gson returns null rather than throwing for a null or empty body, so that case
            // reaches the null check below and gives the same error as a list without contents.
            pdsResponse = gson.fromJson(result.getResultBody(), PdsResponse.class);
        } catch (JsonParseException e) {
            throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_EPG_DATA).cause(e).build();
        }
        // Rejecting missing contents here lets callers use getContents without a null check.
        if (pdsResponse == null || pdsResponse.getContents() == null) {
            throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_EPG_DATA).message("No channel list").build();
        }
        // The response's type is the object compared, so a saved null type (as after a forced
        // sync) never matches. Saved ("tv", 12) with a response of "tv", 12 throws; a response of
        // version 13, or one with a null type, is returned.
        if (pdsResponse.getType() != null && pdsResponse.getType().equals(epgPreferences.getPdsType())
                && pdsResponse.getVersion() == epgPreferences.getPdsVersion()) {
            throw new PdsNotModifiedException();
        }
        return pdsResponse;
    }
}
