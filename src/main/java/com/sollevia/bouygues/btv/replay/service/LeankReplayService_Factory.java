/*
 * Builds LeankReplayService objects from four providers, one for each constructor argument. There
 * is no member-injection step, and this class keeps no instance of its own, so each get() calls
 * all four providers and constructs a new service.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeankReplayService_Factory implements Factory<LeankReplayService> {
  /**
   * Kept as providers rather than values, so each get() fetches its dependencies at that moment.
   */
  private final Provider<LeankrService> leankrServiceProvider;
  private final Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider;
  private final Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public LeankReplayService_Factory(
      Provider<LeankrService> leankrServiceProvider,
      Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider,
      Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // Enforced only with Java assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
    assert leankrApiClientFactoryProvider != null;
    this.leankrApiClientFactoryProvider = leankrApiClientFactoryProvider;
    assert leankrReplayPreferencesProvider != null;
    this.leankrReplayPreferencesProvider = leankrReplayPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public LeankReplayService get() {
    // Argument order must match the LeankReplayService constructor: service, client factory,
    // preferences, configuration.
    return new LeankReplayService(leankrServiceProvider.get(), leankrApiClientFactoryProvider.get(), leankrReplayPreferencesProvider.get(), generalConfigurationServiceProvider.get());
  }

  /**
   * Static form of the constructor, returning the instance as a Factory.
   */
  public static Factory<LeankReplayService> create(
      Provider<LeankrService> leankrServiceProvider,
      Provider<LeankrApiClientFactory> leankrApiClientFactoryProvider,
      Provider<LeankrReplayPreferences> leankrReplayPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new LeankReplayService_Factory(leankrServiceProvider, leankrApiClientFactoryProvider, leankrReplayPreferencesProvider, generalConfigurationServiceProvider);
  }
}
