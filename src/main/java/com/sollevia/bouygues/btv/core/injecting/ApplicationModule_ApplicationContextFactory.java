package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.applicationContext on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_ApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ApplicationContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.applicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ApplicationContextFactory(module);
  }
}
