/*
 * Builds a GsmService by pulling a Context, a country service client and SettingPreferences from
 * three injected providers. The static create() is the usual way in, and each get() call asks
 * every provider again.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.Context;

import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GsmService: each get() builds a new one from its providers.
 */
public final class GsmService_Factory implements Factory<GsmService> {
  private final Provider<Context> contextProvider;
  private final Provider<AppleCountryServiceClient> appleCountryServiceClientProvider;
  private final Provider<SettingPreferences> settingPreferencesProvider;

  public GsmService_Factory(
      Provider<Context> contextProvider,
      Provider<AppleCountryServiceClient> appleCountryServiceClientProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    // The asserts only run when Java assertions are enabled. Without them a null provider is
    // stored and fails later, at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appleCountryServiceClientProvider != null;
    this.appleCountryServiceClientProvider = appleCountryServiceClientProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
  }

  @Override
  public GsmService get() {
    // The arguments must follow the order of the GsmService constructor. Whether the dependencies
    // are shared or new depends only on what each provider returns.
    GsmService instance = new GsmService(contextProvider.get(), appleCountryServiceClientProvider.get(), settingPreferencesProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor. The returned factory keeps the three providers and builds
   * nothing yet.
   */
  public static Factory<GsmService> create(
      Provider<Context> contextProvider,
      Provider<AppleCountryServiceClient> appleCountryServiceClientProvider,
      Provider<SettingPreferences> settingPreferencesProvider) {
    return new GsmService_Factory(contextProvider, appleCountryServiceClientProvider, settingPreferencesProvider);
  }
}
