/*
 * Dagger factory for ApiClientFactory. Each get() asks both providers again and constructs a new
 * instance, so whether Gson or the HTTP client factory is shared is up to those providers.
 */
package com.sollevia.bouygues.btv.core.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ApiClientFactory: each get() builds a new one from its providers.
 */
public final class ApiClientFactory_Factory implements Factory<ApiClientFactory> {
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;

  public ApiClientFactory_Factory(
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customOkHttpClientFactoryProvider != null;
    this.customOkHttpClientFactoryProvider = customOkHttpClientFactoryProvider;
  }

  @Override
  public ApiClientFactory get() {
    ApiClientFactory instance = new ApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get());
    return instance;
  }

  public static Factory<ApiClientFactory> create(
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {
    // Static shorthand for the constructor, with the same argument order.
    return new ApiClientFactory_Factory(gsonProvider, customOkHttpClientFactoryProvider);
  }
}
