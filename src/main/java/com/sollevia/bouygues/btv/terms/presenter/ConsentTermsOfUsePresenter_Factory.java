/*
 * Dagger factory for ConsentTermsOfUsePresenter. It stores providers for consent preferences, the
 * general configuration service and consent data. Each get() asks all three for an instance and
 * passes them to a new presenter in that order. Unlike the general-agreement factory, it runs no
 * members injector after construction, so through this factory the presenter receives its
 * dependencies only in the constructor.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentTermsOfUsePresenter_Factory implements Factory<ConsentTermsOfUsePresenter> {
  private final Provider<ConsentPreferences> consentPreferencesProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  /**
   * This field lacks the Provider suffix its siblings have, but it still holds a provider, not a
   * ConsentDataProvider itself.
   */
  private final Provider<ConsentDataProvider> consentDataProvider;

  public ConsentTermsOfUsePresenter_Factory(Provider<ConsentPreferences> consentPreferencesProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<ConsentDataProvider> consentDataProvider) {  
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    this.consentDataProvider = consentDataProvider;
  }

  @Override
  public ConsentTermsOfUsePresenter get() {  
    return new ConsentTermsOfUsePresenter(consentPreferencesProvider.get(), generalConfigurationServiceProvider.get(), consentDataProvider.get());
  }

  public static Factory<ConsentTermsOfUsePresenter> create(Provider<ConsentPreferences> consentPreferencesProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<ConsentDataProvider> consentDataProvider) {  
    return new ConsentTermsOfUsePresenter_Factory(consentPreferencesProvider, generalConfigurationServiceProvider, consentDataProvider);
  }
}
