/*
 * Supplies GeneralConfigApiClientFactory instances: each get call builds a new one from the
 * current Gson and OkHttp client factory providers, then runs the members injector on it before
 * returning. The static create method is the plain entry point for building this factory.
 */
package com.sollevia.bouygues.btv.configuration.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralConfigApiClientFactory_Factory implements Factory<GeneralConfigApiClientFactory> {
  private final MembersInjector<GeneralConfigApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  public GeneralConfigApiClientFactory_Factory(
      MembersInjector<GeneralConfigApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {
    // These null checks run only when the JVM enables assertions; otherwise a null argument is
    // stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customOkHttpClientFactoryProvider != null;
    this.customOkHttpClientFactoryProvider = customOkHttpClientFactoryProvider;
  }

  @Override
  public GeneralConfigApiClientFactory get() {
    GeneralConfigApiClientFactory instance =
        new GeneralConfigApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get());
    // Injection runs after construction, so fields injected here are not yet set while the
    // constructor executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GeneralConfigApiClientFactory> create(
      MembersInjector<GeneralConfigApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {
    return new GeneralConfigApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider);
  }
}
