/*
 * Dagger factory for CustomOkHttpClientFactory: every get() makes a new instance around whatever
 * DeviceUtils the provider returns.
 */
package com.sollevia.bouygues.btv.core.retrofit;

import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CustomOkHttpClientFactory: each get() builds a new one from its providers.
 */
public final class CustomOkHttpClientFactory_Factory implements Factory<CustomOkHttpClientFactory> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public CustomOkHttpClientFactory_Factory(
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Only enforced with assertions enabled; otherwise a null provider fails at the first get().
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public CustomOkHttpClientFactory get() {
    CustomOkHttpClientFactory instance = new CustomOkHttpClientFactory(deviceUtilsProvider.get());
    return instance;
  }

  public static Factory<CustomOkHttpClientFactory> create(
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Static form of the constructor.
    return new CustomOkHttpClientFactory_Factory(deviceUtilsProvider);
  }
}
