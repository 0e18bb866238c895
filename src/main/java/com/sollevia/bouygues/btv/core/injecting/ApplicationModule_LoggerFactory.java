package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.logger on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_LoggerFactory implements Factory<PfsLoggerInterface> {
  private final ApplicationModule module;

  public ApplicationModule_LoggerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PfsLoggerInterface get() {
    PfsLoggerInterface provided = module.logger();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PfsLoggerInterface> create(ApplicationModule module) {
    return new ApplicationModule_LoggerFactory(module);
  }
}
