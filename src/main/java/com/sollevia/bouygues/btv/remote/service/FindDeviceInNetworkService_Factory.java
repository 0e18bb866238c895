/*
 * Builds FindDeviceInNetworkService instances for dependency injection, pulling the API client and
 * Gson from their providers on every get() call, so each call yields a new service object. create
 * is the static way to build the factory from the two providers.
 */
package com.sollevia.bouygues.btv.remote.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindDeviceInNetworkService_Factory implements Factory<FindDeviceInNetworkService> {
  private final Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider;

  private final Provider<Gson> gsonProvider;

  public FindDeviceInNetworkService_Factory(
      Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled; with them off, a null provider
    // instead fails inside get().
    assert findDeviceInNetworkApiClinetProvider != null;
    this.findDeviceInNetworkApiClinetProvider = findDeviceInNetworkApiClinetProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FindDeviceInNetworkService get() {
    return new FindDeviceInNetworkService(
        findDeviceInNetworkApiClinetProvider.get(), gsonProvider.get());
  }

  public static Factory<FindDeviceInNetworkService> create(
      Provider<FindDeviceInNetworkApiClinet> findDeviceInNetworkApiClinetProvider,
      Provider<Gson> gsonProvider) {
    return new FindDeviceInNetworkService_Factory(
        findDeviceInNetworkApiClinetProvider, gsonProvider);
  }
}
