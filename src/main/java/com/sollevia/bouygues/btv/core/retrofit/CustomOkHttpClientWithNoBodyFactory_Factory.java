/*
 * Dagger factory for the no-body client factory. Unlike the plain factory, it runs a members
 * injector on each new instance after construction, so any injected fields or methods are filled
 * in only once the constructor has returned.
 */
package com.sollevia.bouygues.btv.core.retrofit;

import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CustomOkHttpClientWithNoBodyFactory: each get() builds a new one from its providers, then injects its members.
 */
public final class CustomOkHttpClientWithNoBodyFactory_Factory implements Factory<CustomOkHttpClientWithNoBodyFactory> {
  private final MembersInjector<CustomOkHttpClientWithNoBodyFactory> membersInjector;
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public CustomOkHttpClientWithNoBodyFactory_Factory(
      MembersInjector<CustomOkHttpClientWithNoBodyFactory> membersInjector,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Both checks only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public CustomOkHttpClientWithNoBodyFactory get() {
    CustomOkHttpClientWithNoBodyFactory instance = new CustomOkHttpClientWithNoBodyFactory(deviceUtilsProvider.get());
    // Runs after the constructor, so constructor code cannot see members that this step injects.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomOkHttpClientWithNoBodyFactory> create(
      MembersInjector<CustomOkHttpClientWithNoBodyFactory> membersInjector,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Static form of the constructor, same argument order.
    return new CustomOkHttpClientWithNoBodyFactory_Factory(membersInjector, deviceUtilsProvider);
  }
}
