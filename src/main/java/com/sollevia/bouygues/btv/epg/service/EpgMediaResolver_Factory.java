/*
 * Dagger factory that builds a new EpgMediaResolver on each get call, taking the configuration
 * service from its provider at that moment.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgMediaResolver_Factory implements Factory<EpgMediaResolver> {
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  public EpgMediaResolver_Factory(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
  }

  @Override
  public EpgMediaResolver get() {
    // The provider is asked on every get, so whether resolvers share one configuration service
    // depends on how that provider is scoped.
    return new EpgMediaResolver(generalConfigurationServiceProvider.get());
  }

  public static Factory<EpgMediaResolver> create(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider) {
    return new EpgMediaResolver_Factory(generalConfigurationServiceProvider);
  }
}
