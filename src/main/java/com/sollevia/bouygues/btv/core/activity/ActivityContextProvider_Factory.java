/*
 * Dagger Factory that builds a new ActivityContextProvider on every get() call, taking a
 * BackgroundTimeService from the stored provider each time.
 */
package com.sollevia.bouygues.btv.core.activity;

import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityContextProvider_Factory implements Factory<ActivityContextProvider> {
  private final Provider<BackgroundTimeService> backgroundTimeServiceProvider;

  public ActivityContextProvider_Factory(Provider<BackgroundTimeService> backgroundTimeServiceProvider) {
    // This null check runs only when Java assertions are enabled.
    assert backgroundTimeServiceProvider != null;
    this.backgroundTimeServiceProvider = backgroundTimeServiceProvider;
  }

  @Override
  public ActivityContextProvider get() {
    return new ActivityContextProvider(backgroundTimeServiceProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<ActivityContextProvider> create(
      Provider<BackgroundTimeService> backgroundTimeServiceProvider) {
    return new ActivityContextProvider_Factory(backgroundTimeServiceProvider);
  }
}
