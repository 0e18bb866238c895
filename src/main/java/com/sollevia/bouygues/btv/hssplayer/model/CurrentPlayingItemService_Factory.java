/*
 * Builds a CurrentPlayingItemService for the injector by pulling a PlayerStatusService from its
 * provider. get creates a new service on every call and caches nothing, so any single-instance
 * behaviour must come from whatever wraps this factory.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

import com.sollevia.bouygues.btv.player.service.PlayerStatusService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentPlayingItemService_Factory implements Factory<CurrentPlayingItemService> {
  private final Provider<PlayerStatusService> playerStatusServiceProvider;

  public CurrentPlayingItemService_Factory(Provider<PlayerStatusService> playerStatusServiceProvider) {  
    // The check runs only when JVM assertions are enabled; otherwise a null provider is stored and
    // get throws NullPointerException.
    assert playerStatusServiceProvider != null;
    this.playerStatusServiceProvider = playerStatusServiceProvider;
  }

  @Override
  public CurrentPlayingItemService get() {  
    // The provider is queried on each call, so each service gets whatever PlayerStatusService the
    // provider yields at that moment.
    return new CurrentPlayingItemService(playerStatusServiceProvider.get());
  }

  public static Factory<CurrentPlayingItemService> create(Provider<PlayerStatusService> playerStatusServiceProvider) {  
    return new CurrentPlayingItemService_Factory(playerStatusServiceProvider);
  }
}
