/*
 * A single enum constant acts as the factory. The service has no dependencies, so get() calls its
 * constructor, and create() returns that constant.
 */
package com.sollevia.bouygues.btv.hssplayer.service;

import dagger.internal.Factory;

/**
 * Dagger factory: each get() builds a new CalculateTimeShiftForChromecastPlayerService.
 */
public enum CalculateTimeShiftForChromecastPlayerService_Factory implements Factory<CalculateTimeShiftForChromecastPlayerService> {
  INSTANCE;

  @Override
  public CalculateTimeShiftForChromecastPlayerService get() {
    return new CalculateTimeShiftForChromecastPlayerService();
  }

  public static Factory<CalculateTimeShiftForChromecastPlayerService> create() {
    return INSTANCE;
  }
}
