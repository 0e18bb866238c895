/*
 * Dagger factory whose get builds a new DurationFormatter each call; the single enum constant is
 * the shared factory.
 */
package com.sollevia.bouygues.btv.core.date;

import dagger.internal.Factory;

public enum DurationFormatter_Factory implements Factory<DurationFormatter> {
  INSTANCE;

  @Override public DurationFormatter get() {  
    return new DurationFormatter();
  }

  public static Factory<DurationFormatter> create() {
    return INSTANCE;
  }
}
