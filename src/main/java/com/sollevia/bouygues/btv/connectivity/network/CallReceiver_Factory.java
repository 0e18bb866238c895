package com.sollevia.bouygues.btv.connectivity.network;

import dagger.internal.Factory;

/**
 * Dagger factory for CallReceiver, which takes no dependencies: each get() builds a new one.
 */
public enum CallReceiver_Factory implements Factory<CallReceiver> {
  INSTANCE;

  @Override
  public CallReceiver get() {
    return new CallReceiver();
  }

  public static Factory<CallReceiver> create() {
    return INSTANCE;
  }
}
