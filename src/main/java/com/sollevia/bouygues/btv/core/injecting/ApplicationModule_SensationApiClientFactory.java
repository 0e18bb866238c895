/*
 * Supplies SensationApiClient to Dagger: get() fetches an ApiClientFactory from its provider,
 * hands it to module.sensationApiClient and returns what comes back.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_SensationApiClientFactory implements Factory<SensationApiClient> {
  private final ApplicationModule module;
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  public ApplicationModule_SensationApiClientFactory(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {
    // Assertions fire only when enabled, so without them null arguments are kept and fail later in
    // get().
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
  }

  @Override 
  public SensationApiClient get() {
    SensationApiClient provided = module.sensationApiClient(apiClientFactoryProvider.get());
    // A null from the module method becomes a NullPointerException here, so callers of get() never
    // receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensationApiClient> create(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {
    return new ApplicationModule_SensationApiClientFactory(module, apiClientFactoryProvider);
  }
}
