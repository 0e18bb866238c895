/*
 * Dagger Factory that builds a new ConfigService from the Context returned by the provider each
 * time get is called.
 */
package com.sollevia.bouygues.btv.core.config;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ConfigService_Factory implements Factory<com.sollevia.bouygues.btv.core.config.ConfigService> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public ConfigService_Factory(javax.inject.Provider<android.content.Context> contextProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider surfaces as
    // a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public com.sollevia.bouygues.btv.core.config.ConfigService get() {
    return new com.sollevia.bouygues.btv.core.config.ConfigService(contextProvider.get());
  }

  public static Factory<com.sollevia.bouygues.btv.core.config.ConfigService> create(javax.inject.Provider<android.content.Context> contextProvider) {
    return new com.sollevia.bouygues.btv.core.config.ConfigService_Factory(contextProvider);
  }
}
