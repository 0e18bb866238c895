/*
 * Dagger factory that builds a new RemoteMiamiPresenter on each get, taking the
 * AnimationPreferences from its provider at that moment. create wraps a provider into such a
 * factory.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteMiamiPresenter_Factory implements Factory<RemoteMiamiPresenter> {
  private final Provider<AnimationPreferences> animationPreferencesProvider;

  public RemoteMiamiPresenter_Factory(Provider<AnimationPreferences> animationPreferencesProvider) {
    // Rejects a null provider only when assertions are enabled.
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
  }

  @Override
  public RemoteMiamiPresenter get() {
    return new RemoteMiamiPresenter(animationPreferencesProvider.get());
  }

  public static Factory<RemoteMiamiPresenter> create(
      Provider<AnimationPreferences> animationPreferencesProvider) {
    return new RemoteMiamiPresenter_Factory(animationPreferencesProvider);
  }
}
