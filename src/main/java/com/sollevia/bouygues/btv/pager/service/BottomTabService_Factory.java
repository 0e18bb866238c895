/*
 * Dagger factory held in a single-value enum; each get call builds a new BottomTabService, with no
 * caching.
 */
package com.sollevia.bouygues.btv.pager.service;

import dagger.internal.Factory;

public enum BottomTabService_Factory implements Factory<BottomTabService> {
  INSTANCE;

  @Override
  public BottomTabService get() {
    return new BottomTabService();
  }

  public static Factory<BottomTabService> create() {
    return INSTANCE;
  }
}
