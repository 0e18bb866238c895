/*
 * Builds ExternalAppUtils from a context provider; its @Singleton is not applied here, as get()
 * makes a new object on each call.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ExternalAppUtils: each get() builds a new one from its providers.
 */
public final class ExternalAppUtils_Factory implements Factory<ExternalAppUtils> {
  private final Provider<Context> contextProvider;

  public ExternalAppUtils_Factory(
      Provider<Context> contextProvider) {
    // Null is caught here only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalAppUtils get() {
    // The provider is asked once per call.
    ExternalAppUtils instance = new ExternalAppUtils(contextProvider.get());
    return instance;
  }

  public static Factory<ExternalAppUtils> create(
      Provider<Context> contextProvider) {
    return new ExternalAppUtils_Factory(contextProvider);
  }
}
