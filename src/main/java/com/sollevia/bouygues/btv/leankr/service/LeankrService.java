package com.sollevia.bouygues.btv.leankr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfiguration;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.leankr.apiclient.LeankrApiClient;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Whether Leankr (replays and theme channels from the Leankr API) is on for this user: forced on
 * or off from the settings screen, else on when the configuration has the feature (feature_leankr)
 * and the user's draw falls within the configured percentage (config_leankr_percent).
 */
public class LeankrService {

    static final int FORCED_ON = 1;
    static final int FORCED_OFF = -1;

    private final GeneralConfigPreferences generalConfigPreferences;
    private final LeankrPreferences leankrPreferences;
    private final LeankrApiClientFactory leankrApiClientFactory;

    @Inject
    public LeankrService(GeneralConfigPreferences generalConfigPreferences, LeankrPreferences leankrPreferences,
                         LeankrApiClientFactory leankrApiClientFactory, DeviceUtils deviceUtils, Gson gson,
                         LeankrReplayPreferences leankrReplayPreferences) {
        this.generalConfigPreferences = generalConfigPreferences;
        this.leankrPreferences = leankrPreferences;
        this.leankrApiClientFactory = leankrApiClientFactory;
    }

    /**
     * The Leankr channels of the "for you" page, from the Leankr API (configuration url_api_leankr).
     * Throws SERVICE_INDISPONSIBLE when the configuration has no address or the API does not answer.
     */
    public List<ChannelItem> getChannels() throws ApiException {
        GeneralConfiguration configuration = getConfiguration();
        String url = configuration == null ? null : configuration.getUrlApiLeankr();
        if (url == null || url.isEmpty()) {
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).message("no url_api_leankr").build();
        }
        try {
            Response<List<ChannelItem>> response = leankrApiClientFactory
                    .buildService(url.endsWith("/") ? url : url + "/", LeankrApiClient.class).getChannels().execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).message("HTTP " + response.code()).build();
        } catch (IOException e) {
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).cause(e).build();
        }
    }

    public boolean isLeankerActive() {
        int forced = leankrPreferences.getForcedFlag();
        if (forced != 0) {
            return forced == FORCED_ON;
        }
        GeneralConfiguration configuration = getConfiguration();
        return configuration != null && configuration.isFeatureLeankr()
                && leankrPreferences.getUserLeankrValue() <= configuration.getLeankrPercent();
    }

    /**
     * Forces Leankr to the opposite of its current state (the settings screen's hidden switch).
     * Answers whether the forced state changed, which it does while the configuration has the
     * feature.
     */
    public boolean isForceFlagChange() {
        GeneralConfiguration configuration = getConfiguration();
        if (configuration == null || !configuration.isFeatureLeankr()) {
            return false;
        }
        leankrPreferences.setForcedFlag(isLeankerActive() ? FORCED_OFF : FORCED_ON);
        return true;
    }

    public boolean getForceFlag() {
        return leankrPreferences.getForcedFlag() == FORCED_ON;
    }

    private GeneralConfiguration getConfiguration() {
        GeneralConfigResponse response = generalConfigPreferences.getGeneralConfiguration();
        return response == null ? null : response.getGeneralConfiguration();
    }
}
