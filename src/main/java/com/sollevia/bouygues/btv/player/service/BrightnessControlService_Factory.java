/*
 * Dagger factory that builds a new BrightnessControlService on each get() from the current values
 * of its Context and PlayerPreferences providers; it keeps no instance itself.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrightnessControlService_Factory implements Factory<BrightnessControlService> {
  private final Provider<Context> contextProvider;
  private final Provider<PlayerPreferences> playerPreferencesProvider;

  public BrightnessControlService_Factory(Provider<Context> contextProvider, Provider<PlayerPreferences> playerPreferencesProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert playerPreferencesProvider != null;
    this.playerPreferencesProvider = playerPreferencesProvider;
  }

  @Override
  public BrightnessControlService get() {  
    return new BrightnessControlService(contextProvider.get(), playerPreferencesProvider.get());
  }

  /**
   * Static entry point for wiring code; it is equivalent to calling the constructor.
   */
  public static Factory<BrightnessControlService> create(Provider<Context> contextProvider, Provider<PlayerPreferences> playerPreferencesProvider) {  
    return new BrightnessControlService_Factory(contextProvider, playerPreferencesProvider);
  }
}
