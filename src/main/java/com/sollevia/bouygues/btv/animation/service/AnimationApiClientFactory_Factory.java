/*
 * Dagger factory that makes a fresh AnimationApiClientFactory on each get(). It draws the Gson
 * instance, the OkHttp client factory and the configuration service from their providers, calls
 * the constructor, then runs the members injector on the result. create() only wraps the
 * constructor.
 */
package com.sollevia.bouygues.btv.animation.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new AnimationApiClientFactory from the providers.
 */
public final class AnimationApiClientFactory_Factory implements Factory<AnimationApiClientFactory> {
  private final MembersInjector<AnimationApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public AnimationApiClientFactory_Factory(MembersInjector<AnimationApiClientFactory> membersInjector, Provider<Gson> gsonProvider, Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customOkHttpClientFactoryProvider != null;
    this.customOkHttpClientFactoryProvider = customOkHttpClientFactoryProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public AnimationApiClientFactory get() {
    // Each provider is asked once per call. Whether that returns a shared or a new object depends
    // on the provider, not on this factory.
    AnimationApiClientFactory instance = new AnimationApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Member injection runs after the constructor, so any injected fields are not yet set while
    // the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<AnimationApiClientFactory> create(MembersInjector<AnimationApiClientFactory> membersInjector, Provider<Gson> gsonProvider, Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider, Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new AnimationApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider, generalConfigurationServiceProvider);
  }
}
