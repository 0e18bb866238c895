/*
 * Creates a new RadioApiClientFactory on every get(), with Gson, the OkHttp client factory and the
 * configuration service taken from their providers. The members injector then sets any injectable
 * fields of the instance and its supertypes, after construction. create() is a static shortcut
 * that builds this factory from the same injector and providers, in the same order as the
 * constructor.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioApiClientFactory_Factory implements Factory<RadioApiClientFactory> {
  /**
   * Used after construction, for fields rather than constructor parameters.
   */
  private final MembersInjector<RadioApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public RadioApiClientFactory_Factory(
      MembersInjector<RadioApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null argument fails
    // at get().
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
  public RadioApiClientFactory get() {
    // The constructor arguments are fetched in the order the constructor takes them.
    RadioApiClientFactory instance = new RadioApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get(), generalConfigurationServiceProvider.get());
    // Field injection comes second because it needs the constructed instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same injector and three providers as the constructor, in the same order.
   */
  public static Factory<RadioApiClientFactory> create(
      MembersInjector<RadioApiClientFactory> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new RadioApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider, generalConfigurationServiceProvider);
  }
}
