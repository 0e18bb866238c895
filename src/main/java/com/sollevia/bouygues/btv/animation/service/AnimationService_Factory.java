/*
 * Dagger factory that makes a new AnimationService on each get() by calling the constructor with
 * one value from each of six providers. There is no members injector here, since AnimationService
 * receives everything through its constructor. The @Singleton on the class is not enforced by this
 * factory. Each get() builds a new object, and each provider is asked again on every call.
 */
package com.sollevia.bouygues.btv.animation.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.utils.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new AnimationService from the providers.
 */
public final class AnimationService_Factory implements Factory<AnimationService> {
  /**
   * One provider per constructor parameter, each asked only when get() runs, not when the factory
   * is built.
   */
  private final Provider<AnimationPreferences> animationPreferencesProvider;
  private final Provider<AnimationApiClientFactory> animationApiClientFactoryProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider;
  private final Provider<DateUtils> dateUtilsProvider;
  private final Provider<TestAnimationProvider> testAnimationProviderProvider;

  public AnimationService_Factory(Provider<AnimationPreferences> animationPreferencesProvider, Provider<AnimationApiClientFactory> animationApiClientFactoryProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider, Provider<DateUtils> dateUtilsProvider, Provider<TestAnimationProvider> testAnimationProviderProvider) {
    // Each null check runs only with assertions enabled. Otherwise a missing provider fails at the
    // first get().
    assert animationPreferencesProvider != null;
    this.animationPreferencesProvider = animationPreferencesProvider;
    assert animationApiClientFactoryProvider != null;
    this.animationApiClientFactoryProvider = animationApiClientFactoryProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert dateUtilsProvider != null;
    this.dateUtilsProvider = dateUtilsProvider;
    assert testAnimationProviderProvider != null;
    this.testAnimationProviderProvider = testAnimationProviderProvider;
  }

  @Override
  public AnimationService get() {
    // The providers are called in constructor-parameter order, preferences first. Since every
    // parameter has a distinct type, a reordered argument list would not compile.
    return new AnimationService(animationPreferencesProvider.get(), animationApiClientFactoryProvider.get(), generalConfigurationServiceProvider.get(), generalApiErrorResponseResolverProvider.get(), dateUtilsProvider.get(), testAnimationProviderProvider.get());
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<AnimationService> create(Provider<AnimationPreferences> animationPreferencesProvider, Provider<AnimationApiClientFactory> animationApiClientFactoryProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider, Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider, Provider<DateUtils> dateUtilsProvider, Provider<TestAnimationProvider> testAnimationProviderProvider) {
    return new AnimationService_Factory(animationPreferencesProvider, animationApiClientFactoryProvider, generalConfigurationServiceProvider, generalApiErrorResponseResolverProvider, dateUtilsProvider, testAnimationProviderProvider);
  }
}
