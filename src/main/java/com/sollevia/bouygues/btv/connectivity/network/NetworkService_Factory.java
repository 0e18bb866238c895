/*
 * Builds a NetworkService from injected providers of Context, the network verification client and
 * Gson. The static create() wraps the three providers, and each get() asks every provider again
 * before calling the constructor.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkService: each get() builds a new one from its providers.
 */
public final class NetworkService_Factory implements Factory<NetworkService> {
  private final Provider<Context> contextProvider;
  private final Provider<BouyguesNetworkVerificationClient> bouyguesNetworkVerificationClientProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkService_Factory(
      Provider<Context> contextProvider,
      Provider<BouyguesNetworkVerificationClient> bouyguesNetworkVerificationClientProvider,
      Provider<Gson> gsonProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider shows
    // up at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bouyguesNetworkVerificationClientProvider != null;
    this.bouyguesNetworkVerificationClientProvider = bouyguesNetworkVerificationClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkService get() {
    // The argument order must match the NetworkService constructor: context, client, Gson.
    NetworkService instance = new NetworkService(contextProvider.get(), bouyguesNetworkVerificationClientProvider.get(), gsonProvider.get());
    return instance;
  }

  public static Factory<NetworkService> create(
      Provider<Context> contextProvider,
      Provider<BouyguesNetworkVerificationClient> bouyguesNetworkVerificationClientProvider,
      Provider<Gson> gsonProvider) {
    // No instance is built here, only the factory holding the providers.
    return new NetworkService_Factory(contextProvider, bouyguesNetworkVerificationClientProvider, gsonProvider);
  }
}
