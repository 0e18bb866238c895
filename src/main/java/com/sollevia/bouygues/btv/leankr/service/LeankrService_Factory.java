/*
 * Dagger factory for LeankrService, which uses only constructor injection: get() resolves six
 * providers and passes them to the constructor. There is no members injector step, since
 * LeankrService declares no injected fields. create() wires the providers once, and each get()
 * builds a new service, drawing a value from every provider.
 */
package com.sollevia.bouygues.btv.leankr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new LeankrService from the providers.
 */
public final class LeankrService_Factory implements Factory<LeankrService> {
  /**
   * There is one provider per constructor parameter, kept in the constructor's order. Adding or
   * reordering a LeankrService constructor parameter means changing these fields, the constructor,
   * get() and create() together.
   */
  private final Provider<GeneralConfigPreferences> generalConfigPreferencesProvider;
  private final Provider<LeankrPreferences> leankrPreferencesProvider;
  private final Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;

  public LeankrService_Factory(Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<LeankrPreferences> leankrPreferencesProvider,
      Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider) {
    // These asserts take effect only when assertions are enabled at run time.
    assert generalConfigPreferencesProvider != null;
    this.generalConfigPreferencesProvider = generalConfigPreferencesProvider;
    assert leankrPreferencesProvider != null;
    this.leankrPreferencesProvider = leankrPreferencesProvider;
    assert leankrApiClientFactoryProvider != null;
    this.leankrApiClientFactoryProvider = leankrApiClientFactoryProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert leankrReplayPreferencesProvider != null;
    this.leankrReplayPreferencesProvider = leankrReplayPreferencesProvider;
  }

  @Override
  public LeankrService get() {
    // All six providers are called on every build, in the order of the LeankrService constructor's
    // parameters: configuration preferences, Leankr preferences, API client factory, device
    // utilities, Gson, replay preferences.
    return new LeankrService(generalConfigPreferencesProvider.get(), leankrPreferencesProvider.get(), leankrApiClientFactoryProvider.get(), deviceUtilsProvider.get(), gsonProvider.get(), leankrReplayPreferencesProvider.get());
  }

  public static Factory<LeankrService> create(Provider<GeneralConfigPreferences> generalConfigPreferencesProvider,
      Provider<LeankrPreferences> leankrPreferencesProvider,
      Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider) {
    return new LeankrService_Factory(generalConfigPreferencesProvider, leankrPreferencesProvider, leankrApiClientFactoryProvider, deviceUtilsProvider, gsonProvider, leankrReplayPreferencesProvider);
  }
}
