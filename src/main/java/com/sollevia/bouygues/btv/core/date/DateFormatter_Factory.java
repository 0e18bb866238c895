/*
 * Dagger factory whose get builds a new DateFormatter each call; the single enum constant is the
 * shared factory.
 */
package com.sollevia.bouygues.btv.core.date;

import dagger.internal.Factory;

public enum DateFormatter_Factory implements Factory<DateFormatter> {
  INSTANCE;

  @Override public DateFormatter get() {  
    return new DateFormatter();
  }

  public static Factory<DateFormatter> create() {
    return INSTANCE;
  }
}
