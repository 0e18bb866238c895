/*
 * Dagger factory that builds an EpgDetailsModel from two providers, asking each provider for a
 * service on every get call.
 */
package com.sollevia.bouygues.btv.epgDetails.model;

import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.startOver.StartOverService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgDetailsModel_Factory implements Factory<EpgDetailsModel> {
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  private final Provider<StartOverService> startOverServiceProvider;

  public EpgDetailsModel_Factory(
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<StartOverService> startOverServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert startOverServiceProvider != null;
    this.startOverServiceProvider = startOverServiceProvider;
  }

  @Override
  public EpgDetailsModel get() {
    // A new model is created on each call; whether the services are shared depends on the
    // providers' own scoping.
    return new EpgDetailsModel(currentPlayingItemServiceProvider.get(), startOverServiceProvider.get());
  }

  /**
   * Static entry point with the same effect and checks as the constructor.
   */
  public static Factory<EpgDetailsModel> create(
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<StartOverService> startOverServiceProvider) {
    return new EpgDetailsModel_Factory(currentPlayingItemServiceProvider, startOverServiceProvider);
  }
}
