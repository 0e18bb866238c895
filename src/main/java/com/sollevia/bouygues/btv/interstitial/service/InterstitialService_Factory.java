/*
 * Dagger factory for InterstitialService: it holds one provider per constructor dependency, and
 * get pulls a value from each and passes them to the constructor in parameter order. Unlike the
 * preferences factory it has no members injector, so construction is the only injection step.
 */
package com.sollevia.bouygues.btv.interstitial.service;

import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.utils.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialService_Factory implements Factory<InterstitialService> {
  private final Provider<InterstitialPreferences> interstitialPreferencesProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<AnimationPreferences> animationPreferencesProvider;

  private final Provider<BackgroundTimeService> backgroundTimeServiceProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  public InterstitialService_Factory(
      Provider<InterstitialPreferences> interstitialPreferencesProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<BackgroundTimeService> backgroundTimeServiceProvider,
      Provider<TimeUtils> timeUtilsProvider) {
    // The assertions check each provider for null only when the JVM enables them; with them off, a
    // null provider surfaces as a NullPointerException inside get.
    assert interstitialPreferencesProvider != null;
    this.interstitialPreferencesProvider = interstitialPreferencesProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
    assert backgroundTimeServiceProvider != null;
    this.backgroundTimeServiceProvider = backgroundTimeServiceProvider;
    assert timeUtilsProvider != null;
    this.timeUtilsProvider = timeUtilsProvider;
  }

  /**
   * Builds a new service on every call; the factory keeps no instance and consults every provider
   * each time.
   */
  @Override
  public InterstitialService get() {
    return new InterstitialService(
        interstitialPreferencesProvider.get(),
        orientationConfigServiceProvider.get(),
        animationPreferencesProvider.get(),
        backgroundTimeServiceProvider.get(),
        timeUtilsProvider.get());
  }

  /**
   * Static entry point that only forwards the five providers to the constructor.
   */
  public static Factory<InterstitialService> create(
      Provider<InterstitialPreferences> interstitialPreferencesProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<AnimationPreferences> animationPreferencesProvider,
      Provider<BackgroundTimeService> backgroundTimeServiceProvider,
      Provider<TimeUtils> timeUtilsProvider) {
    return new InterstitialService_Factory(
        interstitialPreferencesProvider,
        orientationConfigServiceProvider,
        animationPreferencesProvider,
        backgroundTimeServiceProvider,
        timeUtilsProvider);
  }
}
