/*
 * Dagger Factory for PdsApiClient that holds one provider for each constructor argument. On each
 * get it takes an instance from all six providers and builds a new client with them, so no
 * instance is shared by this factory.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdsApiClient_Factory implements Factory<PdsApiClient> {
  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StartOverPreferences> startOverPreferencesProvider;

  public PdsApiClient_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<StartOverPreferences> startOverPreferencesProvider) {
    // Each assert checks only when assertions are enabled; with them off, a null provider is
    // stored and fails later, when get calls it.
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert startOverPreferencesProvider != null;
    this.startOverPreferencesProvider = startOverPreferencesProvider;
  }

  @Override
  public PdsApiClient get() {
    // The arguments are positional and must follow the PdsApiClient constructor; the six types all
    // differ, so a reordered constructor fails to compile here instead of receiving the wrong
    // services.
    return new PdsApiClient(pfsProxyServiceProvider.get(), generalConfigurationServiceProvider.get(), deviceUtilsProvider.get(), epgPreferencesProvider.get(), gsonProvider.get(), startOverPreferencesProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order; it adds no
   * caching.
   */
  public static Factory<PdsApiClient> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<StartOverPreferences> startOverPreferencesProvider) {
    return new PdsApiClient_Factory(pfsProxyServiceProvider, generalConfigurationServiceProvider, deviceUtilsProvider, epgPreferencesProvider, gsonProvider, startOverPreferencesProvider);
  }
}
