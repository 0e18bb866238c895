/*
 * Builds a PfsProxyErrorResolverService from an injected Gson provider. Each get() asks the
 * provider again.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PfsProxyErrorResolverService: each get() builds a new one from its providers.
 */
public final class PfsProxyErrorResolverService_Factory implements Factory<PfsProxyErrorResolverService> {
  private final Provider<Gson> gsonProvider;

  public PfsProxyErrorResolverService_Factory(
      Provider<Gson> gsonProvider) {
    // This only checks when Java assertions are enabled.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PfsProxyErrorResolverService get() {
    // One new resolver per get(). It shares whatever Gson the provider hands out.
    PfsProxyErrorResolverService instance = new PfsProxyErrorResolverService(gsonProvider.get());
    return instance;
  }

  public static Factory<PfsProxyErrorResolverService> create(
      Provider<Gson> gsonProvider) {
    return new PfsProxyErrorResolverService_Factory(gsonProvider);
  }
}
