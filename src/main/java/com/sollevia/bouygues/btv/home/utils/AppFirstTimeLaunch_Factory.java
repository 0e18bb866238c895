/*
 * Dagger factory whose single enum instance returns a fresh AppFirstTimeLaunch from each get call,
 * with no inputs.
 */
package com.sollevia.bouygues.btv.home.utils;

import dagger.internal.Factory;

public enum AppFirstTimeLaunch_Factory implements Factory<AppFirstTimeLaunch> {
  INSTANCE;

  @Override
  public AppFirstTimeLaunch get() {
    return new AppFirstTimeLaunch();
  }

  public static Factory<AppFirstTimeLaunch> create() {
    return INSTANCE;
  }
}
