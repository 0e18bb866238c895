/*
 * Builds a CatchUpApiClientFactory on demand. It pulls a Gson, a CustomOkHttpClientFactory and a
 * GeneralConfigurationService from the three providers, passes them to the constructor, then runs
 * member injection on the new object. The providers are fixed when this object is built, and
 * nothing is cached, so every get() call produces a fresh CatchUpApiClientFactory.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatchUpApiClientFactory_Factory implements Factory<CatchUpApiClientFactory> {
  /**
   * Runs after construction to fill any fields or methods marked for injection on the new
   * instance.
   */
  private final MembersInjector<CatchUpApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public CatchUpApiClientFactory_Factory(
      MembersInjector<CatchUpApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These null checks run only when Java assertions are enabled, so with them off a null
    // provider fails later, at the first get().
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
  public CatchUpApiClientFactory get() {
    // Each provider's get() is called again on every call to this method, so their own scoping
    // decides whether the dependencies are shared.
    CatchUpApiClientFactory instance = new CatchUpApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Member injection must follow the constructor, as it works on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the constructor, offered as a static method typed to the Factory interface.
   */
  public static Factory<CatchUpApiClientFactory> create(
      MembersInjector<CatchUpApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new CatchUpApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider, generalConfigurationServiceProvider);
  }
}
