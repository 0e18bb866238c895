/*
 * Builds DisplayUtils from a context provider; despite the @Singleton on that class, get() here
 * returns a new object each time.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DisplayUtils: each get() builds a new one from its providers.
 */
public final class DisplayUtils_Factory implements Factory<DisplayUtils> {
  private final Provider<Context> contextProvider;

  public DisplayUtils_Factory(
      Provider<Context> contextProvider) {
    // This null check applies only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayUtils get() {
    // The context provider is asked once per call.
    DisplayUtils instance = new DisplayUtils(contextProvider.get());
    return instance;
  }

  public static Factory<DisplayUtils> create(
      Provider<Context> contextProvider) {
    return new DisplayUtils_Factory(contextProvider);
  }
}
