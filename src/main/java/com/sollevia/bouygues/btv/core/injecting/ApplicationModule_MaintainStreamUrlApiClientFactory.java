/*
 * Supplies MaintainStreamUrlApiClient to Dagger by delegating to ApplicationModule: each get()
 * takes an ApiClientFactory from its provider, passes it to module.maintainStreamUrlApiClient and
 * returns the result, refusing null.
 */
package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_MaintainStreamUrlApiClientFactory implements Factory<MaintainStreamUrlApiClient> {
  private final ApplicationModule module;
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  public ApplicationModule_MaintainStreamUrlApiClientFactory(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
  }

  @Override 
  public MaintainStreamUrlApiClient get() {
    // Every call asks the provider again and calls the module method again, so whether the same
    // client comes back depends on them.
    MaintainStreamUrlApiClient provided = module.maintainStreamUrlApiClient(apiClientFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MaintainStreamUrlApiClient> create(ApplicationModule module, Provider<ApiClientFactory> apiClientFactoryProvider) {
    return new ApplicationModule_MaintainStreamUrlApiClientFactory(module, apiClientFactoryProvider);
  }
}
