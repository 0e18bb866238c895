/*
 * Keeps an in-memory copy of the three consent switches for the consent page. The constructor
 * takes the starting values from ConsentDataProvider once. The setters change only this copy, and
 * consentAccepted writes all three to ConsentPreferences together. Values that are set but never
 * followed by consentAccepted are not stored.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import javax.inject.Inject;

/**
 * Holds the three consent switches' values, read from the stored consents, and stores them when
 * the user validates.
 */
public class ConsentTermsOfUsePresenter {

    private final ConsentPreferences consentPreferences;
    private final GeneralConfigurationService generalConfigurationService;
    private boolean personalDataEnabled;
    private boolean advertisingEnabled;
    private boolean audienceEnabled;

    @Inject
    public ConsentTermsOfUsePresenter(ConsentPreferences consentPreferences,
                                      GeneralConfigurationService generalConfigurationService,
                                      ConsentDataProvider consentDataProvider) {
        this.consentPreferences = consentPreferences;
        this.generalConfigurationService = generalConfigurationService;
        // A snapshot taken at construction; later changes to the stored consents are not seen by
        // this instance.
        this.personalDataEnabled = consentDataProvider.isPersonalDataEnabled();
        this.advertisingEnabled = consentDataProvider.isAdvertisingEnabled();
        this.audienceEnabled = consentDataProvider.isAudienceEnabled();
    }

    public boolean isPersonalDataEnabled() {
        return personalDataEnabled;
    }

    public void setPersonalDataEnabled(boolean personalDataEnabled) {
        this.personalDataEnabled = personalDataEnabled;
    }

    public boolean isAdvertisingEnabled() {
        return advertisingEnabled;
    }

    public void setAdvertisingEnabled(boolean advertisingEnabled) {
        this.advertisingEnabled = advertisingEnabled;
    }

    public boolean isAudienceEnabled() {
        return audienceEnabled;
    }

    public void setAudienceEnabled(boolean audienceEnabled) {
        this.audienceEnabled = audienceEnabled;
    }

    /**
     * Writes all three values, changed or not. Example: stored false, false, false, then
     * setAdvertisingEnabled(true) and consentAccepted store false, true, false.
     */
    public void consentAccepted() {
        consentPreferences.setPersonalDataEnabled(personalDataEnabled);
        consentPreferences.setAdvertisingEnabled(advertisingEnabled);
        consentPreferences.setAudienceEnabled(audienceEnabled);
    }
}
