/*
 * Dagger factory for AlertWindowPermissionManager: each get() call builds a new instance from the
 * Context the stored provider currently supplies.
 */
package com.sollevia.bouygues.btv.guos.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertWindowPermissionManager_Factory implements Factory<AlertWindowPermissionManager> {
  private final Provider<Context> contextProvider;

  public AlertWindowPermissionManager_Factory(Provider<Context> contextProvider) {
    // This assert runs only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertWindowPermissionManager get() {
    return new AlertWindowPermissionManager(contextProvider.get());
  }

  public static Factory<AlertWindowPermissionManager> create(Provider<Context> contextProvider) {
    return new AlertWindowPermissionManager_Factory(contextProvider);
  }
}
