package com.sollevia.bouygues.btv.leankr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfiguration;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;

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

    @Inject
    public LeankrService(GeneralConfigPreferences generalConfigPreferences, LeankrPreferences leankrPreferences,
                         LeankrApiClientFactory leankrApiClientFactory, DeviceUtils deviceUtils, Gson gson,
                         LeankrReplayPreferences leankrReplayPreferences) {
        this.generalConfigPreferences = generalConfigPreferences;
        this.leankrPreferences = leankrPreferences;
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
