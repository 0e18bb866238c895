/*
 * Builds BandwidthService for Dagger from a configuration-service provider and a
 * settings-preferences provider. get() asks each provider once and passes the two results to the
 * constructor. create() is a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.hssplayer.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new BandwidthService from the providers.
 */
public final class BandwidthService_Factory implements Factory<BandwidthService> {
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;

  public BandwidthService_Factory(Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // These null checks only run with assertions enabled.
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public BandwidthService get() {
    // A new service is made on each call. The settings are read later, when getMaxBandwidth runs,
    // not here.
    return new BandwidthService(generalConfigurationServiceProvider.get(), settingPreferencesProvider.get());
  }

  public static Factory<BandwidthService> create(Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new BandwidthService_Factory(generalConfigurationServiceProvider, settingPreferencesProvider);
  }
}
