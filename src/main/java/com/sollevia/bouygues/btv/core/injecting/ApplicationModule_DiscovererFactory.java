package com.sollevia.bouygues.btv.core.injecting;

import com.google.android.tv.support.remote.discovery.Discoverer;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.discoverer on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_DiscovererFactory implements Factory<Discoverer> {
  private final ApplicationModule module;

  public ApplicationModule_DiscovererFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Discoverer get() {
    Discoverer provided = module.discoverer();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Discoverer> create(ApplicationModule module) {
    return new ApplicationModule_DiscovererFactory(module);
  }
}
