/*
 * Builds DeviceLockUtil from a context provider; the @Singleton on that class is not applied here,
 * since get() constructs a new object on every call.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DeviceLockUtil: each get() builds a new one from its providers.
 */
public final class DeviceLockUtil_Factory implements Factory<DeviceLockUtil> {
  private final Provider<Context> contextProvider;

  public DeviceLockUtil_Factory(
      Provider<Context> contextProvider) {
    // Null is rejected here only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceLockUtil get() {
    DeviceLockUtil instance = new DeviceLockUtil(contextProvider.get());
    return instance;
  }

  public static Factory<DeviceLockUtil> create(
      Provider<Context> contextProvider) {
    return new DeviceLockUtil_Factory(contextProvider);
  }
}
