/*
 * Produces a FullScreenPlayerPresenter for Dagger, building a new one on every get() from whatever
 * preferences the provider returns at that moment. create is the static entry point that wraps a
 * provider in this factory.
 */
package com.sollevia.bouygues.btv.player.presenter;

import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullScreenPlayerPresenter_Factory implements Factory<FullScreenPlayerPresenter> {
  private final Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider;

  public FullScreenPlayerPresenter_Factory(
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    // Only checked when JVM assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert epgDetailsPreferencesProvider != null;
    this.epgDetailsPreferencesProvider = epgDetailsPreferencesProvider;
  }

  @Override
  public FullScreenPlayerPresenter get() {
    // Nothing is cached, so two get() calls yield two presenters with separate state.
    return new FullScreenPlayerPresenter(epgDetailsPreferencesProvider.get());
  }

  public static Factory<FullScreenPlayerPresenter> create(
      Provider<EpgDetailsPreferences> epgDetailsPreferencesProvider) {
    return new FullScreenPlayerPresenter_Factory(epgDetailsPreferencesProvider);
  }
}
