package com.sollevia.bouygues.btv.core.injecting;

import com.stanfy.gsonxml.GsonXml;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.gsonXml on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_GsonXmlFactory implements Factory<GsonXml> {
  private final ApplicationModule module;

  public ApplicationModule_GsonXmlFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonXml get() {
    GsonXml provided = module.gsonXml();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsonXml> create(ApplicationModule module) {
    return new ApplicationModule_GsonXmlFactory(module);
  }
}
