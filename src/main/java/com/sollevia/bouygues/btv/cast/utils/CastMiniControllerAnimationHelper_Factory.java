/*
 * Builds CastMiniControllerAnimationHelper instances for Dagger, passing the context from the
 * provider to the constructor on each get() call; create only wraps the provider in a new factory.
 */
package com.sollevia.bouygues.btv.cast.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastMiniControllerAnimationHelper_Factory
    implements Factory<CastMiniControllerAnimationHelper> {
  private final Provider<Context> contextProvider;

  public CastMiniControllerAnimationHelper_Factory(Provider<Context> contextProvider) {
    // Checked only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastMiniControllerAnimationHelper get() {
    return new CastMiniControllerAnimationHelper(contextProvider.get());
  }

  public static Factory<CastMiniControllerAnimationHelper> create(
      Provider<Context> contextProvider) {
    return new CastMiniControllerAnimationHelper_Factory(contextProvider);
  }
}
