/*
 * Dagger factory that builds BouyguesNetworkCheckingService from seven providers, one per
 * constructor argument. create wraps the providers in a factory, and get then takes one value from
 * each provider and passes them to the service constructor in its declared order. The factory
 * keeps no built instance, so each get yields a new service.
 */
package com.sollevia.bouygues.btv.connectivity.service;

import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.RunnableExecutor;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BouyguesNetworkCheckingService_Factory implements Factory<BouyguesNetworkCheckingService> {

  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<RunnableExecutor> runnableExecutorProvider;

  private final Provider<AuthModePreferences> authModePreferencesProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * provider is stored and fails later, on the first get.
   */
  public BouyguesNetworkCheckingService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<RunnableExecutor> runnableExecutorProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert runnableExecutorProvider != null;
    this.runnableExecutorProvider = runnableExecutorProvider;
    assert authModePreferencesProvider != null;
    this.authModePreferencesProvider = authModePreferencesProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  /**
   * Providers are queried on every call rather than cached here, so each argument follows its own
   * provider's scoping.
   */
  @Override
  public BouyguesNetworkCheckingService get() {
    return new BouyguesNetworkCheckingService(
        pfsProxyServiceProvider.get(),
        authServiceProvider.get(),
        runnableExecutorProvider.get(),
        authModePreferencesProvider.get(),
        networkServiceProvider.get(),
        eventBusProvider.get(),
        rpvrBoxServiceProvider.get());
  }

  /**
   * Static entry point that adds nothing beyond the constructor and looks up no dependency, so all
   * of them are resolved only when get is called.
   */
  public static Factory<BouyguesNetworkCheckingService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<RunnableExecutor> runnableExecutorProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {  
    return new BouyguesNetworkCheckingService_Factory(
        pfsProxyServiceProvider,
        authServiceProvider,
        runnableExecutorProvider,
        authModePreferencesProvider,
        networkServiceProvider,
        eventBusProvider,
        rpvrBoxServiceProvider);
  }
}
