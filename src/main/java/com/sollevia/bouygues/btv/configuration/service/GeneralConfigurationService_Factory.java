/*
 * Supplies GeneralConfigurationService instances by passing the current values of the preferences,
 * API client factory and orientation config service providers to its constructor. Unlike the two
 * other factories here, it has no members injector, so get returns the constructed object
 * directly.
 */
package com.sollevia.bouygues.btv.configuration.service;

import com.sollevia.bouygues.btv.core.config.OrientationConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralConfigurationService_Factory implements Factory<GeneralConfigurationService> {
  private final Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;
  private final Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  public GeneralConfigurationService_Factory(
      Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    // These asserts are skipped unless assertions are enabled; when they run, a null provider
    // fails at construction instead of on the first get.
    assert generalConfigPreferencesProvider != null;
    this.generalConfigPreferencesProvider = generalConfigPreferencesProvider;
    assert generalConfigApiClientFactoryProvider != null;
    this.generalConfigApiClientFactoryProvider = generalConfigApiClientFactoryProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override
  public GeneralConfigurationService get() {
    // Provider values are fetched in constructor parameter order on every call, so each get yields
    // a new service and may receive new dependencies if those providers do not cache.
    return new GeneralConfigurationService(generalConfigPreferencesProvider.get(), generalConfigApiClientFactoryProvider.get(), orientationConfigServiceProvider.get());
  }

  public static Factory<GeneralConfigurationService> create(
      Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<GeneralConfigApiClientFactory> generalConfigApiClientFactoryProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new GeneralConfigurationService_Factory(generalConfigPreferencesProvider, generalConfigApiClientFactoryProvider, orientationConfigServiceProvider);
  }
}
