/*
 * Builds AuthService instances from five providers that are kept for the factory's lifetime. Each
 * get() asks every provider once, in the order of the service's constructor parameters: proxy
 * service, network service, auth-mode preferences, event bus and box service. It then passes the
 * results to that constructor. No member injection step follows.
 */
package com.sollevia.bouygues.btv.authentication.service;

import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for AuthService: each get() builds a new one from its providers.
 */
public final class AuthService_Factory implements Factory<AuthService> {
  /**
   * One provider for each AuthService constructor parameter, stored in the same order.
   */
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<AuthModePreferences> authModePreferencesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RpvrBoxService> rpvrBoxServiceProvider;

  public AuthService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    // These asserts only run with assertions enabled; a null provider otherwise surfaces as an
    // exception at the first get().
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert authModePreferencesProvider != null;
    this.authModePreferencesProvider = authModePreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert rpvrBoxServiceProvider != null;
    this.rpvrBoxServiceProvider = rpvrBoxServiceProvider;
  }

  @Override
  public AuthService get() {
    // A new AuthService for each call. Whether calls share the preferences, event bus or other
    // collaborators depends on what their providers return.
    AuthService instance = new AuthService(pfsProxyServiceProvider.get(), networkServiceProvider.get(), authModePreferencesProvider.get(), eventBusProvider.get(), rpvrBoxServiceProvider.get());
    return instance;
  }

  /**
   * Same result as the constructor, returned behind the Factory interface.
   */
  public static Factory<AuthService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RpvrBoxService> rpvrBoxServiceProvider) {
    return new AuthService_Factory(pfsProxyServiceProvider, networkServiceProvider, authModePreferencesProvider, eventBusProvider, rpvrBoxServiceProvider);
  }
}
