/*
 * Factory that builds a new RpvrBoxErrorResolver on each get call, using whatever Gson the
 * provider supplies; create only wraps a provider in a new factory.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RpvrBoxErrorResolver_Factory implements Factory<RpvrBoxErrorResolver> {
  private final Provider<Gson> gsonProvider;

  public RpvrBoxErrorResolver_Factory(Provider<Gson> gsonProvider) {
    // The null check runs only when assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RpvrBoxErrorResolver get() {
    return new RpvrBoxErrorResolver(gsonProvider.get());
  }

  public static Factory<RpvrBoxErrorResolver> create(Provider<Gson> gsonProvider) {
    return new RpvrBoxErrorResolver_Factory(gsonProvider);
  }
}
