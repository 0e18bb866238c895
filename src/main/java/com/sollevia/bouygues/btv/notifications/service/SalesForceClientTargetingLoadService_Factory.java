/*
 * Dagger factory that creates SalesForceClientTargetingLoadService from four providers:
 * PfsProxyService, AuthService, GeneralConfigurationService and Gson. Each get call builds a new
 * service and asks every provider for its dependency at that moment, so this factory caches no
 * service instance. The static create method returns a factory over the same four providers.
 */
package com.sollevia.bouygues.btv.notifications.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesForceClientTargetingLoadService_Factory
    implements Factory<SalesForceClientTargetingLoadService> {
  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<Gson> gsonProvider;

  public SalesForceClientTargetingLoadService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<Gson> gsonProvider) {
    // Each assert guards against a missing provider but runs only when assertions are enabled;
    // otherwise the null is stored and surfaces as a NullPointerException in get.
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SalesForceClientTargetingLoadService get() {
    // The four providers are called in argument order, once each, on every get.
    return new SalesForceClientTargetingLoadService(
        pfsProxyServiceProvider.get(),
        authServiceProvider.get(),
        generalConfigurationServiceProvider.get(),
        gsonProvider.get());
  }

  /**
   * Returns the Factory interface type, so callers depend only on get and not on this concrete
   * class.
   */
  public static Factory<SalesForceClientTargetingLoadService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<Gson> gsonProvider) {
    return new SalesForceClientTargetingLoadService_Factory(
        pfsProxyServiceProvider,
        authServiceProvider,
        generalConfigurationServiceProvider,
        gsonProvider);
  }
}
