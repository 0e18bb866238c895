/*
 * Dagger factory for ConsentDataProvider. It keeps providers for consent preferences and the
 * general configuration service. Each get() takes one instance from each and passes them,
 * preferences first, to a new ConsentDataProvider. No members injection follows, so here the
 * constructor is the only way these dependencies arrive. The static create method builds the
 * factory from the two providers.
 */
package com.sollevia.bouygues.btv.terms.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentDataProvider_Factory implements Factory<ConsentDataProvider> {
  private final Provider<ConsentPreferences> consentPreferencesProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public ConsentDataProvider_Factory(Provider<ConsentPreferences> consentPreferencesProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {  
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public ConsentDataProvider get() {  
    return new ConsentDataProvider(consentPreferencesProvider.get(), generalConfigurationServiceProvider.get());
  }

  public static Factory<ConsentDataProvider> create(Provider<ConsentPreferences> consentPreferencesProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {  
    return new ConsentDataProvider_Factory(consentPreferencesProvider, generalConfigurationServiceProvider);
  }
}
