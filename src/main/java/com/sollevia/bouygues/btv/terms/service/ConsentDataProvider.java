/*
 * Reads the three consent flags straight from ConsentPreferences on every call, with nothing
 * cached here, so callers get the value stored at that moment. ConsentTermsOfUsePresenter takes
 * its starting values from it.
 */
package com.sollevia.bouygues.btv.terms.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;

import javax.inject.Inject;

/**
 * The consents as the trackers read them.
 */
public class ConsentDataProvider {

    private final ConsentPreferences consentPreferences;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public ConsentDataProvider(ConsentPreferences consentPreferences, GeneralConfigurationService generalConfigurationService) {
        this.consentPreferences = consentPreferences;
        this.generalConfigurationService = generalConfigurationService;
    }

    public boolean isPersonalDataEnabled() {
        return consentPreferences.isPersonalDataEnabled();
    }

    public boolean isAdvertisingEnabled() {
        return consentPreferences.isAdvertisingEnabled();
    }

    public boolean isAudienceEnabled() {
        return consentPreferences.isAudienceEnabled();
    }
}
