/*
 * Supplies HomeModel instances: each get() call builds a new HomeModel around the
 * InterstitialService that the stored provider returns at that moment.
 */
package com.sollevia.bouygues.btv.home.model;

import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
  private final Provider<InterstitialService> interstitialServiceProvider;

  public HomeModel_Factory(Provider<InterstitialService> interstitialServiceProvider) {
    // Checked only when Java assertions are enabled.
    assert interstitialServiceProvider != null;
    this.interstitialServiceProvider = interstitialServiceProvider;
  }

  @Override
  public HomeModel get() {
    return new HomeModel(interstitialServiceProvider.get());
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<HomeModel> create(Provider<InterstitialService> interstitialServiceProvider) {
    return new HomeModel_Factory(interstitialServiceProvider);
  }
}
