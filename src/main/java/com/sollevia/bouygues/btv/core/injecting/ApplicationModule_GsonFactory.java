package com.sollevia.bouygues.btv.core.injecting;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.gson on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.gson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModule_GsonFactory(module);
  }
}
