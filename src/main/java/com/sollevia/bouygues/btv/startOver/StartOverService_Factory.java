/*
 * Builds StartOverService from three providers and has no members injector, since StartOverService
 * receives everything through its constructor. Each get() constructs a new service with a new,
 * empty listener set, so sharing one set of registrations across screens depends on the caller
 * keeping a single instance.
 */
package com.sollevia.bouygues.btv.startOver;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StartOverService: each get() builds a new one from its providers.
 */
public final class StartOverService_Factory implements Factory<StartOverService> {
  private final Provider<StartOverPreferences> startOverPreferencesProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<PlayerService> playerServiceProvider;

  public StartOverService_Factory(
      Provider<StartOverPreferences> startOverPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<PlayerService> playerServiceProvider) {
    // Asserts act only when assertions are enabled; otherwise a null provider is kept and fails on
    // get().
    assert startOverPreferencesProvider != null;
    this.startOverPreferencesProvider = startOverPreferencesProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public StartOverService get() {
    // The preferences object passed here is the one the service reads the stored time difference
    // from each time it computes the current time.
    StartOverService instance = new StartOverService(startOverPreferencesProvider.get(), generalConfigurationServiceProvider.get(), playerServiceProvider.get());
    return instance;
  }

  public static Factory<StartOverService> create(
      Provider<StartOverPreferences> startOverPreferencesProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<PlayerService> playerServiceProvider) {
    return new StartOverService_Factory(startOverPreferencesProvider, generalConfigurationServiceProvider, playerServiceProvider);
  }
}
