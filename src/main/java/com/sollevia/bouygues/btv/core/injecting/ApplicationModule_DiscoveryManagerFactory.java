package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.remote.miami.DiscoveryManager;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.discoveryManager on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_DiscoveryManagerFactory implements Factory<DiscoveryManager> {
  private final ApplicationModule module;

  public ApplicationModule_DiscoveryManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoveryManager get() {
    DiscoveryManager provided = module.discoveryManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiscoveryManager> create(ApplicationModule module) {
    return new ApplicationModule_DiscoveryManagerFactory(module);
  }
}
