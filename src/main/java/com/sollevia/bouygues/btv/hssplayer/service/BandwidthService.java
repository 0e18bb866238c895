package com.sollevia.bouygues.btv.hssplayer.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.hssplayer.config.HSSPlayerConsts;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import javax.inject.Inject;

/**
 * The player's maximum video bitrate in kbps, as the player parameter takes it: none (null) unless
 * the user limited the bandwidth in the settings; then the configuration's throttling value, or
 * HSSPlayerConsts.LIMITED_BANDWIDTH when the configuration has none.
 */
public class BandwidthService {

    private final GeneralConfigurationService generalConfigurationService;
    private final SettingPreferences settingPreferences;

    @Inject
    public BandwidthService(GeneralConfigurationService generalConfigurationService, SettingPreferences settingPreferences) {
        this.generalConfigurationService = generalConfigurationService;
        this.settingPreferences = settingPreferences;
    }

    public String getMaxBandwidth() {
        if (!settingPreferences.isBandwidthLimitEnabled()) {
            return HSSPlayerConsts.DEFAULT_BANDWIDTH == null ? null : String.valueOf(HSSPlayerConsts.DEFAULT_BANDWIDTH);
        }
        int limit = HSSPlayerConsts.LIMITED_BANDWIDTH;
        try {
            int configured = generalConfigurationService.getBandwidthThrottlingKbps();
            if (configured > 0) {
                limit = configured;
            }
        } catch (ApiException e) {
            Logger.error(e);
        }
        return String.valueOf(limit);
    }
}
