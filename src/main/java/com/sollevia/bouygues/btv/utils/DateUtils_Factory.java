package com.sollevia.bouygues.btv.utils;

import dagger.internal.Factory;

/**
 * Dagger factory for DateUtils, which takes no dependencies: each get() builds a new one.
 */
public enum DateUtils_Factory implements Factory<DateUtils> {
  INSTANCE;

  @Override
  public DateUtils get() {
    return new DateUtils();
  }

  public static Factory<DateUtils> create() {
    return INSTANCE;
  }
}
