/*
 * Dagger factory for EpgApiClientFactory: each get() builds a new instance from the Gson, HTTP
 * client factory and configuration service providers, then runs members injection on it.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientWithNoBodyFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgApiClientFactory_Factory implements Factory<EpgApiClientFactory> {
  /**
   * Applied after construction, so members it injects are not available inside the constructor.
   */
  private final MembersInjector<EpgApiClientFactory> membersInjector;

  /**
   * Passed on to the base ApiClientFactory constructor.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Also handed to the base ApiClientFactory constructor.
   */
  private final Provider<CustomOkHttpClientWithNoBodyFactory> customOkHttpClientWithNoBodyFactoryProvider;

  /**
   * Kept by the built instance, which reads the EPG address from it when a client is built.
   */
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public EpgApiClientFactory_Factory(
      MembersInjector<EpgApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientWithNoBodyFactory> customOkHttpClientWithNoBodyFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These null checks are active only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customOkHttpClientWithNoBodyFactoryProvider != null;
    this.customOkHttpClientWithNoBodyFactoryProvider = customOkHttpClientWithNoBodyFactoryProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public EpgApiClientFactory get() {
    // Each provider is queried once per call, in constructor argument order.
    EpgApiClientFactory instance = new EpgApiClientFactory(gsonProvider.get(), customOkHttpClientWithNoBodyFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Runs after the constructor has returned, on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps its four arguments in a new factory.
   */
  public static Factory<EpgApiClientFactory> create(
      MembersInjector<EpgApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientWithNoBodyFactory> customOkHttpClientWithNoBodyFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new EpgApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientWithNoBodyFactoryProvider, generalConfigurationServiceProvider);
  }
}
