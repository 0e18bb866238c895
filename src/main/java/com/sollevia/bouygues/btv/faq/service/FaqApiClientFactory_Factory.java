/*
 * Dagger factory for FaqApiClientFactory. Each get call pulls a Gson, an HTTP client factory and
 * the configuration service from their providers, calls the constructor, then runs the members
 * injector on the new object before returning it.
 */
package com.sollevia.bouygues.btv.faq.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqApiClientFactory_Factory implements Factory<FaqApiClientFactory> {
  private final MembersInjector<FaqApiClientFactory> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public FaqApiClientFactory_Factory(
      MembersInjector<FaqApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These asserts check only when assertions are enabled; with them off, a null provider is
    // stored and fails on first use.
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
  public FaqApiClientFactory get() {
    FaqApiClientFactory instance =
        new FaqApiClientFactory(
            gsonProvider.get(), customOkHttpClientFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Member injection has to follow construction because it works on the finished object, so
    // callers get an instance that is already fully injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the providers; nothing is fetched from them until get is called.
   */
  public static Factory<FaqApiClientFactory> create(
      MembersInjector<FaqApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new FaqApiClientFactory_Factory(
        membersInjector, gsonProvider, customOkHttpClientFactoryProvider, generalConfigurationServiceProvider);
  }
}
