/*
 * Enum-based Dagger factory whose single INSTANCE builds a new CurrentPageType on each get call.
 */
package com.sollevia.bouygues.btv.pager.model;

import dagger.internal.Factory;

public enum CurrentPageType_Factory implements Factory<CurrentPageType> {
  INSTANCE;

  @Override
  public CurrentPageType get() {
    return new CurrentPageType();
  }

  public static Factory<CurrentPageType> create() {
    return INSTANCE;
  }
}
