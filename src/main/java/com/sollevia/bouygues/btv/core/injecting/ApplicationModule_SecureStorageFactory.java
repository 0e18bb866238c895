package com.sollevia.bouygues.btv.core.injecting;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;

import dagger.internal.Factory;

/**
 * Dagger factory that calls ApplicationModule.SecureStorage on every get(). It holds no instance, so
 * each call runs the module method again.
 */
public final class ApplicationModule_SecureStorageFactory implements Factory<SecureStorageInterface> {
  private final ApplicationModule module;

  public ApplicationModule_SecureStorageFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SecureStorageInterface get() {
    SecureStorageInterface provided = module.SecureStorage();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SecureStorageInterface> create(ApplicationModule module) {
    return new ApplicationModule_SecureStorageFactory(module);
  }
}
