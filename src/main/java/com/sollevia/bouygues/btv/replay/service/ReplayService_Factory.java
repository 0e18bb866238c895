/*
 * Builds ReplayService objects from five providers, one for each constructor argument. There is no
 * member-injection step, and this class holds no instance between calls, so each get() asks every
 * provider again and returns a new service.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.utils.DateUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplayService_Factory implements Factory<ReplayService> {
  /**
   * Each provider is kept, not its value, so dependencies are fetched at each get().
   */
  private final Provider<ReplayPreferences> replayPreferencesProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<CatchUpApiClientFactory> catchUpApiClientFactoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DateUtils> dateUtilsProvider;

  public ReplayService_Factory(
      Provider<ReplayPreferences> replayPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CatchUpApiClientFactory> catchUpApiClientFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<DateUtils> dateUtilsProvider) {
    // These checks are active only when Java assertions are enabled; otherwise a null provider
    // throws a NullPointerException inside get().
    assert replayPreferencesProvider != null;
    this.replayPreferencesProvider = replayPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert catchUpApiClientFactoryProvider != null;
    this.catchUpApiClientFactoryProvider = catchUpApiClientFactoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dateUtilsProvider != null;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public ReplayService get() {
    // Arguments follow the ReplayService constructor order: preferences, configuration, client
    // factory, Gson, then DateUtils.
    return new ReplayService(replayPreferencesProvider.get(), generalConfigurationServiceProvider.get(), catchUpApiClientFactoryProvider.get(), gsonProvider.get(), dateUtilsProvider.get());
  }

  /**
   * Static method returning a new instance of this class as a Factory.
   */
  public static Factory<ReplayService> create(
      Provider<ReplayPreferences> replayPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<CatchUpApiClientFactory> catchUpApiClientFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<DateUtils> dateUtilsProvider) {
    return new ReplayService_Factory(replayPreferencesProvider, generalConfigurationServiceProvider, catchUpApiClientFactoryProvider, gsonProvider, dateUtilsProvider);
  }
}
