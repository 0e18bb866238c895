/*
 * Dagger factory that creates a new SensationDataDownloadService from the API client and Gson
 * providers on every get call, with no members-injection step.
 */
package com.sollevia.bouygues.btv.remote.sensation.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensationDataDownloadService_Factory implements Factory<SensationDataDownloadService> {
  private final Provider<SensationApiClient> sensationApiClientProvider;

  private final Provider<Gson> gsonProvider;

  public SensationDataDownloadService_Factory(
      Provider<SensationApiClient> sensationApiClientProvider, Provider<Gson> gsonProvider) {
    // These asserts check only when JVM assertions are enabled.
    assert sensationApiClientProvider != null;
    this.sensationApiClientProvider = sensationApiClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SensationDataDownloadService get() {
    // Both providers are queried on every call, so whether the client and Gson are shared depends
    // on the providers, not on this factory.
    return new SensationDataDownloadService(sensationApiClientProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<SensationDataDownloadService> create(
      Provider<SensationApiClient> sensationApiClientProvider, Provider<Gson> gsonProvider) {
    return new SensationDataDownloadService_Factory(sensationApiClientProvider, gsonProvider);
  }
}
