/*
 * Supplies TagCommanderTracker instances to Dagger through one Provider per constructor
 * dependency. The static create method wraps the eight providers in a factory. get resolves each
 * provider at call time and passes the results to the tracker's constructor.
 */
package com.sollevia.bouygues.btv.tagCommander;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.tagCommander.service.TagCommanderPreferences;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class keeps no tracker of its own, and each get call builds a new one from fresh provider
 * lookups.
 */
@SuppressWarnings("PMD")
public final class TagCommanderTracker_Factory implements Factory<TagCommanderTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<ConsentDataProvider> consentDataProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  private final Provider<GsmService> gsmServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<TagCommanderPreferences> tagCommanderPreferencesProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  /**
   * Stores the providers without calling them, so creating the factory fetches no dependency until
   * get runs.
   */
  public TagCommanderTracker_Factory(Provider<Context> contextProvider,
      Provider<ConsentDataProvider> consentDataProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<TagCommanderPreferences> tagCommanderPreferencesProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.consentDataProvider = consentDataProvider;
    this.authServiceProvider = authServiceProvider;
    this.settingPreferencesProvider = settingPreferencesProvider;
    this.gsmServiceProvider = gsmServiceProvider;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    this.tagCommanderPreferencesProvider = tagCommanderPreferencesProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public TagCommanderTracker get() {
    // Arguments are fetched in the order of the tracker constructor's parameters, from Context
    // through DeviceUtils. That constructor builds a new TagCommander instance and sets its
    // permanent data, so every call here repeats that setup.
    return new TagCommanderTracker(
        contextProvider.get(),
        consentDataProvider.get(),
        authServiceProvider.get(),
        settingPreferencesProvider.get(),
        gsmServiceProvider.get(),
        generalConfigurationServiceProvider.get(),
        tagCommanderPreferencesProvider.get(),
        deviceUtilsProvider.get());
  }

  /**
   * Works the same as the constructor but returns the result typed as
   * Factory<TagCommanderTracker>.
   */
  public static Factory<TagCommanderTracker> create(Provider<Context> contextProvider,
      Provider<ConsentDataProvider> consentDataProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<TagCommanderPreferences> tagCommanderPreferencesProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new TagCommanderTracker_Factory(
        contextProvider,
        consentDataProvider,
        authServiceProvider,
        settingPreferencesProvider,
        gsmServiceProvider,
        generalConfigurationServiceProvider,
        tagCommanderPreferencesProvider,
        deviceUtilsProvider);
  }
}
