/*
 * Creates PlayerSizeService objects for Dagger: create() wraps three providers, and each get()
 * asks every provider for a value, in the order context, display utilities, orientation config,
 * and passes them to the service constructor.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new PlayerSizeService from the providers.
 */
public final class PlayerSizeService_Factory implements Factory<PlayerSizeService> {
  private final Provider<Context> contextProvider;
  private final Provider<DisplayUtils> displayUtilsProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  public PlayerSizeService_Factory(Provider<Context> contextProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
  }

  @Override
  public PlayerSizeService get() {
    // Nothing is cached here, so each call constructs a new service from whatever the providers
    // return at that moment.
    return new PlayerSizeService(contextProvider.get(), displayUtilsProvider.get(), orientationConfigServiceProvider.get());
  }

  public static Factory<PlayerSizeService> create(Provider<Context> contextProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider) {
    return new PlayerSizeService_Factory(contextProvider, displayUtilsProvider, orientationConfigServiceProvider);
  }
}
