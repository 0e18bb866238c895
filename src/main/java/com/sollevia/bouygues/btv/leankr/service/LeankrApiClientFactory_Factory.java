/*
 * Builds LeankrApiClientFactory instances for Dagger. get() resolves the three constructor
 * providers, calls the constructor, then runs the members injector over the new object before
 * returning it. create() wires the providers in once. This class keeps no instance of its own, so
 * every get() yields a fresh object.
 */
package com.sollevia.bouygues.btv.leankr.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new LeankrApiClientFactory from the providers and then injects its members.
 */
public final class LeankrApiClientFactory_Factory implements Factory<LeankrApiClientFactory> {
  private final MembersInjector<LeankrApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public LeankrApiClientFactory_Factory(MembersInjector<LeankrApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // As in the other factories, these asserts check only when assertions are enabled at run time.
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
  public LeankrApiClientFactory get() {
    // Providers are resolved in argument order: Gson, then the OkHttp client factory, then the
    // general configuration service.
    LeankrApiClientFactory instance = new LeankrApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Member injection comes after construction, so any field injected here is still unset while
    // the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LeankrApiClientFactory> create(MembersInjector<LeankrApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new LeankrApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider, generalConfigurationServiceProvider);
  }
}
