/*
 * Builds a new VolumeControlService on each get() call from the current Context and
 * PlayerPreferences providers; create and the constructor produce the same factory.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeControlService_Factory implements Factory<VolumeControlService> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerPreferences> playerPreferencesProvider;

  public VolumeControlService_Factory(
      Provider<Context> contextProvider, Provider<PlayerPreferences> playerPreferencesProvider) {
    // The asserts catch a null provider only when assertions are enabled; otherwise the null is
    // kept until get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert playerPreferencesProvider != null;
    this.playerPreferencesProvider = playerPreferencesProvider;
  }

  @Override
  public VolumeControlService get() {
    return new VolumeControlService(contextProvider.get(), playerPreferencesProvider.get());
  }

  public static Factory<VolumeControlService> create(
      Provider<Context> contextProvider, Provider<PlayerPreferences> playerPreferencesProvider) {
    return new VolumeControlService_Factory(contextProvider, playerPreferencesProvider);
  }
}
