/*
 * Dagger factory for MaintainStreamUrlApiClientFactory. On each get() it constructs a new instance
 * from the current Gson and CustomOkHttpClientFactory provider values, then applies members
 * injection before returning it. It holds only the three collaborators passed in, and it never
 * caches the object it builds.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainStreamUrlApiClientFactory_Factory implements Factory<MaintainStreamUrlApiClientFactory> {
  private final MembersInjector<MaintainStreamUrlApiClientFactory> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider;

  public MaintainStreamUrlApiClientFactory_Factory(MembersInjector<MaintainStreamUrlApiClientFactory> membersInjector, Provider<Gson> gsonProvider, Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customOkHttpClientFactoryProvider != null;
    this.customOkHttpClientFactoryProvider = customOkHttpClientFactoryProvider;
  }

  @Override
  public MaintainStreamUrlApiClientFactory get() {  
    MaintainStreamUrlApiClientFactory instance = new MaintainStreamUrlApiClientFactory(gsonProvider.get(), customOkHttpClientFactoryProvider.get());
    // Injection runs on the fully constructed object, so any members set this way are filled in
    // only after the superclass constructor has run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creation point used by wiring code; it passes the members injector and both providers
   * straight to the constructor.
   */
  public static Factory<MaintainStreamUrlApiClientFactory> create(MembersInjector<MaintainStreamUrlApiClientFactory> membersInjector, Provider<Gson> gsonProvider, Provider<CustomOkHttpClientFactory> customOkHttpClientFactoryProvider) {  
    return new MaintainStreamUrlApiClientFactory_Factory(membersInjector, gsonProvider, customOkHttpClientFactoryProvider);
  }
}
