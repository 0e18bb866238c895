package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.pfsProxy on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_PfsProxyFactory implements Factory<PfsProxyInterface> {
  private final ApplicationModule module;

  public ApplicationModule_PfsProxyFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PfsProxyInterface get() {
    PfsProxyInterface provided = module.pfsProxy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PfsProxyInterface> create(ApplicationModule module) {
    return new ApplicationModule_PfsProxyFactory(module);
  }
}
