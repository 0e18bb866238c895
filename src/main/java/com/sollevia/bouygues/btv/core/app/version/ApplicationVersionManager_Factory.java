/*
 * Supplies ApplicationVersionManager instances for dependency injection, building each one from a
 * ConfigService taken from the stored provider.
 */
package com.sollevia.bouygues.btv.core.app.version;

import com.sollevia.bouygues.btv.core.config.ConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationVersionManager_Factory implements Factory<ApplicationVersionManager> {
  private final Provider<ConfigService> configServiceProvider;

  public ApplicationVersionManager_Factory(Provider<ConfigService> configServiceProvider) {
    assert configServiceProvider != null;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public ApplicationVersionManager get() {
    return new ApplicationVersionManager(configServiceProvider.get());
  }

  public static Factory<ApplicationVersionManager> create(
      Provider<ConfigService> configServiceProvider) {
    return new ApplicationVersionManager_Factory(configServiceProvider);
  }
}
