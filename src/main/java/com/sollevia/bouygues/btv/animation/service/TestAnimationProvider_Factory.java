/*
 * Dagger factory that makes a new TestAnimationProvider from the provided Context and Gson on each
 * get(). It has no members injector.
 */
package com.sollevia.bouygues.btv.animation.service;

import android.content.Context;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new TestAnimationProvider from the providers.
 */
public final class TestAnimationProvider_Factory implements Factory<TestAnimationProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public TestAnimationProvider_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TestAnimationProvider get() {
    // Each call creates a new provider object.
    return new TestAnimationProvider(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<TestAnimationProvider> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new TestAnimationProvider_Factory(contextProvider, gsonProvider);
  }
}
