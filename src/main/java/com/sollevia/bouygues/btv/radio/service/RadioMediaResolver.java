/*
 * Turns a radio logo value into a full URL by putting the radio base URL from the general
 * configuration in front of it, and leaves null or already absolute values as they are.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Radio logos come as paths relative to the radio API (config url_radio).
 */
@Singleton
public class RadioMediaResolver {

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public RadioMediaResolver(GeneralConfigurationService generalConfigurationService) {
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * A base ending in "/" is used as is and any other base gets one added, so base "x" with logo
     * "a.png" gives "x/a.png"; values starting with "http" also cover "https".
     */
    public String resolveRadioLogoUrl(String logo) {
        if (logo == null || logo.startsWith("http")) {
            return logo;
        }
        try {
            String base = generalConfigurationService.getUrlRadio();
            return (base.endsWith("/") ? base : base + "/") + logo;
        } catch (Exception e) {
            Logger.error(e);
            return logo;
        }
    }
}
