/*
 * Builds StartOverTimeDiffService from three providers with no members injection, since the
 * service takes every dependency in its constructor. The factory keeps no instance, so each get()
 * yields a separate service. Any one-instance behaviour for the @Singleton class depends on how
 * the factory is used.
 */
package com.sollevia.bouygues.btv.startOver.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.startOver.StartOverPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StartOverTimeDiffService: each get() builds a new one from its providers.
 */
public final class StartOverTimeDiffService_Factory implements Factory<StartOverTimeDiffService> {
  private final Provider<StartOverPreferences> startOverPreferencesProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public StartOverTimeDiffService_Factory(
      Provider<StartOverPreferences> startOverPreferencesProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These asserts check for null only when assertions are enabled; a null provider otherwise
    // fails at get().
    assert startOverPreferencesProvider != null;
    this.startOverPreferencesProvider = startOverPreferencesProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public StartOverTimeDiffService get() {
    // Arguments go by position and must follow the constructor's order: start-over preferences,
    // setting preferences, then the configuration service.
    StartOverTimeDiffService instance = new StartOverTimeDiffService(startOverPreferencesProvider.get(), settingPreferencesProvider.get(), generalConfigurationServiceProvider.get());
    return instance;
  }

  public static Factory<StartOverTimeDiffService> create(
      Provider<StartOverPreferences> startOverPreferencesProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // create() and the constructor are interchangeable; create() only returns the interface type.
    return new StartOverTimeDiffService_Factory(startOverPreferencesProvider, settingPreferencesProvider, generalConfigurationServiceProvider);
  }
}
