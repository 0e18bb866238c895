/*
 * Dagger factory for InitService: get builds a new InitService from the context provider's current
 * value on every call, so any sharing of one instance comes from whatever wraps this factory.
 */
package com.sollevia.bouygues.btv.core.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitService_Factory implements Factory<InitService> {
  private final Provider<Context> contextProvider;

  public InitService_Factory(Provider<Context> contextProvider) {
    // This assert only runs when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InitService get() {
    return new InitService(contextProvider.get());
  }

  public static Factory<InitService> create(Provider<Context> contextProvider) {
    return new InitService_Factory(contextProvider);
  }
}
