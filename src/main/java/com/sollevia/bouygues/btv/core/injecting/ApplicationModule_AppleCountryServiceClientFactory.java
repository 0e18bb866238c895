/*
 * Dagger factory that wraps ApplicationModule.appleCountryServiceClient. Each get takes an
 * ApiClientFactory from its provider, passes it to the module method and rejects a null result. No
 * caching happens here: every get runs the module method again, so any singleton reuse comes from
 * the wrapper around this factory.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_AppleCountryServiceClientFactory implements Factory<AppleCountryServiceClient> {
  private final ApplicationModule module;
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  /**
   * These asserts only run with JVM assertions enabled. Without them, a null module or provider
   * surfaces later, when get is called.
   */
  public ApplicationModule_AppleCountryServiceClientFactory(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
  }

  @Override
  public AppleCountryServiceClient get() {    
    AppleCountryServiceClient provided = module.appleCountryServiceClient(apiClientFactoryProvider.get());
    // The module method is not marked @Nullable, so a null return stops here with a
    // NullPointerException instead of being injected into a field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation hook, equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<AppleCountryServiceClient> create(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {    
    return new ApplicationModule_AppleCountryServiceClientFactory(module, apiClientFactoryProvider);
  }
}
