/*
 * Builds AnimationsService instances for Dagger by pulling each constructor dependency from its
 * Provider.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnimationsService_Factory implements Factory<AnimationsService> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnimationPreferences> animationPreferencesProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  /**
   * Stores the three providers without calling them; nothing is resolved until get runs.
   */
  public AnimationsService_Factory(
      Provider<AuthService> authServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.animationPreferencesProvider = animationPreferencesProvider;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  /**
   * Each call resolves all three providers and constructs a new AnimationsService. The values are
   * passed in the constructor's order: auth service, preferences, then orientation config. This
   * method does no caching of its own.
   */
  @Override
  public AnimationsService get() {
    return new AnimationsService(
        authServiceProvider.get(),
        animationPreferencesProvider.get(),
        orientationConfigServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<AnimationsService> create(
      Provider<AuthService> authServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new AnimationsService_Factory(
        authServiceProvider, animationPreferencesProvider, orientationConfigServiceProvider);
  }
}
