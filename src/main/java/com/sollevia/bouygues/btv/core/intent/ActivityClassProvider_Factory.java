/*
 * Lets Dagger build ActivityClassProvider: get() pulls a Context and an OrientationConfigService
 * from their providers and calls the @Inject constructor.
 */
package com.sollevia.bouygues.btv.core.intent;

import android.content.Context;

import com.sollevia.bouygues.btv.core.config.OrientationConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityClassProvider_Factory implements Factory<ActivityClassProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  public ActivityClassProvider_Factory(Provider<Context> contextProvider, Provider<OrientationConfigService> orientationConfigServiceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override 
  public ActivityClassProvider get() {
    // This factory caches nothing itself, so every get() builds a fresh ActivityClassProvider with
    // newly fetched dependencies.
    return new ActivityClassProvider(contextProvider.get(), orientationConfigServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<ActivityClassProvider> create(Provider<Context> contextProvider, Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new ActivityClassProvider_Factory(contextProvider, orientationConfigServiceProvider);
  }
}
