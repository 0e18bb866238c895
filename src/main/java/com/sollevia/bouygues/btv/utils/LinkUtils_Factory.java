/*
 * Builds LinkUtils from a context provider; the class's @Singleton is not applied by get(), which
 * constructs a new object on every call.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LinkUtils: each get() builds a new one from its providers.
 */
public final class LinkUtils_Factory implements Factory<LinkUtils> {
  private final Provider<Context> contextProvider;

  public LinkUtils_Factory(
      Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkUtils get() {
    LinkUtils instance = new LinkUtils(contextProvider.get());
    return instance;
  }

  public static Factory<LinkUtils> create(
      Provider<Context> contextProvider) {
    // Only wraps the provider; nothing is built until get().
    return new LinkUtils_Factory(contextProvider);
  }
}
