/*
 * Dagger factory whose single enum instance builds a new CurrentHomePageProvider on every get
 * call, needing no dependencies.
 */
package com.sollevia.bouygues.btv.home.service;

import dagger.internal.Factory;

public enum  CurrentHomePageProvider_Factory implements Factory<CurrentHomePageProvider> {
  INSTANCE;

  @Override
  public CurrentHomePageProvider get() {
    return new CurrentHomePageProvider();
  }

  public static Factory<CurrentHomePageProvider> create() {
    return INSTANCE;
  }
}
