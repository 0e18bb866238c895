/*
 * Single-constant factory that returns a new RpvrBoxRequestService on every get call; create hands
 * back that one constant.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import dagger.internal.Factory;

public enum RpvrBoxRequestService_Factory implements Factory<RpvrBoxRequestService> {
  INSTANCE;

  @Override
  public RpvrBoxRequestService get() {
    return new RpvrBoxRequestService();
  }

  public static Factory<RpvrBoxRequestService> create() {
    return INSTANCE;
  }
}
