package com.sollevia.bouygues.btv.utils;

import dagger.internal.Factory;

/**
 * Dagger factory for TimeUtils, which takes no dependencies: each get() builds a new one.
 */
public enum TimeUtils_Factory implements Factory<TimeUtils> {
  INSTANCE;

  @Override
  public TimeUtils get() {
    return new TimeUtils();
  }

  public static Factory<TimeUtils> create() {
    return INSTANCE;
  }
}
