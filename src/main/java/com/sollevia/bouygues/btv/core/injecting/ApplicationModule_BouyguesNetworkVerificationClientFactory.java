/*
 * Dagger factory for ApplicationModule.bouyguesNetworkVerificationClient. On every get it fetches
 * an ApiClientFactory from the provider, calls the module method with it and fails on a null
 * result. It holds no result between calls, so any single shared client depends on the scoped
 * wrapper placed around this factory.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_BouyguesNetworkVerificationClientFactory implements Factory<BouyguesNetworkVerificationClient> {
  private final ApplicationModule module;
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  /**
   * The null checks run only when JVM assertions are enabled; otherwise a null module or provider
   * fails at get instead.
   */
  public ApplicationModule_BouyguesNetworkVerificationClientFactory(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
  }

  @Override
  public BouyguesNetworkVerificationClient get() {    
    // The provider is asked each time, so the ApiClientFactory used is whatever that provider
    // returns at this call.
    BouyguesNetworkVerificationClient provided = module.bouyguesNetworkVerificationClient(apiClientFactoryProvider.get());
    // A null from a provides method without @Nullable is turned into a NullPointerException at
    // this point, before it can be injected anywhere.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only forwards its two arguments to the constructor.
   */
  public static Factory<BouyguesNetworkVerificationClient> create(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {    
    return new ApplicationModule_BouyguesNetworkVerificationClientFactory(module, apiClientFactoryProvider);
  }
}
