/*
 * Dagger factory for ApplicationModule.findDeviceInNetworkApiClinet. Each get pulls an
 * ApiClientFactory from the provider, hands it to the module method and throws if the result is
 * null. Nothing is cached here, so repeated get calls rebuild the client unless a scoping wrapper
 * sits in front of this factory.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_FindDeviceInNetworkApiClinetFactory implements Factory<FindDeviceInNetworkApiClinet> {
  private final ApplicationModule module;
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  /**
   * These asserts are skipped unless JVM assertions are enabled, so a null argument can pass
   * construction and fail at get.
   */
  public ApplicationModule_FindDeviceInNetworkApiClinetFactory(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
  }

  @Override
  public FindDeviceInNetworkApiClinet get() {    
    FindDeviceInNetworkApiClinet provided = module.findDeviceInNetworkApiClinet(apiClientFactoryProvider.get());
    // Because the module method is not @Nullable, a null client is rejected here rather than being
    // handed to whatever injects it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as the constructor; it exists so callers can get the factory typed as Factory.
   */
  public static Factory<FindDeviceInNetworkApiClinet> create(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {    
    return new ApplicationModule_FindDeviceInNetworkApiClinetFactory(module, apiClientFactoryProvider);
  }
}
