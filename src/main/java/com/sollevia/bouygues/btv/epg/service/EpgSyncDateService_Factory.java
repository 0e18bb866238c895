/*
 * Dagger factory that builds a new EpgSyncDateService on each get call, from the configuration
 * service provider and the EPG preferences provider.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.core.config.ConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSyncDateService_Factory implements Factory<EpgSyncDateService> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  public EpgSyncDateService_Factory(
      Provider<ConfigService> configServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert configServiceProvider != null;
    this.configServiceProvider = configServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
  }

  @Override
  public EpgSyncDateService get() {
    // Builds a new instance on each call; this factory keeps none, even though the class is marked
    // Singleton.
    return new EpgSyncDateService(configServiceProvider.get(), epgPreferencesProvider.get());
  }

  public static Factory<EpgSyncDateService> create(
      Provider<ConfigService> configServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider) {
    return new EpgSyncDateService_Factory(configServiceProvider, epgPreferencesProvider);
  }
}
