/*
 * Supplies UpdateContextService to the Dagger graph. create() and the constructor keep one
 * provider for each constructor argument. get() asks each provider for its value, in the
 * constructor's parameter order, and builds a new service. That service then registers itself with
 * the PfsProxyService it was given. No instance is cached here, so two get() calls build two
 * services and call setUpdateContextListener twice.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceClientTargetingLoadService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UpdateContextService: each get() builds a new one from its providers.
 */
public final class UpdateContextService_Factory implements Factory<UpdateContextService> {
  /**
   * Held as providers rather than values, so no dependency is resolved until get() runs.
   */
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<ProxyPreferences> proxyPreferencesProvider;
  private final Provider<SalesForceClientTargetingLoadService> salesForceClientTargetingLoadServiceProvider;
  private final Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider;

  /**
   * Each provider is checked against null by an assert before it is kept. Those checks take effect
   * only when assertions are enabled.
   */
  public UpdateContextService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ProxyPreferences> proxyPreferencesProvider,
      Provider<SalesForceClientTargetingLoadService> salesForceClientTargetingLoadServiceProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider) {
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert proxyPreferencesProvider != null;
    this.proxyPreferencesProvider = proxyPreferencesProvider;
    assert salesForceClientTargetingLoadServiceProvider != null;
    this.salesForceClientTargetingLoadServiceProvider = salesForceClientTargetingLoadServiceProvider;
    assert salesForceConfigurationServiceProvider != null;
    this.salesForceConfigurationServiceProvider = salesForceConfigurationServiceProvider;
  }

  @Override
  public UpdateContextService get() {
    // Every provider's get() runs on each call, so a provider that builds objects creates new
    // dependencies for each service. No members injector is applied; this factory takes none.
    UpdateContextService instance = new UpdateContextService(pfsProxyServiceProvider.get(), playerServiceProvider.get(), generalConfigurationServiceProvider.get(), proxyPreferencesProvider.get(), salesForceClientTargetingLoadServiceProvider.get(), salesForceConfigurationServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point that builds the factory with the same providers as the constructor.
   */
  public static Factory<UpdateContextService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<PlayerService> playerServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ProxyPreferences> proxyPreferencesProvider,
      Provider<SalesForceClientTargetingLoadService> salesForceClientTargetingLoadServiceProvider,
      Provider<SalesForceConfigurationService> salesForceConfigurationServiceProvider) {
    return new UpdateContextService_Factory(pfsProxyServiceProvider, playerServiceProvider, generalConfigurationServiceProvider, proxyPreferencesProvider, salesForceClientTargetingLoadServiceProvider, salesForceConfigurationServiceProvider);
  }
}
