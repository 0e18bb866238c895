/*
 * Builds a PfsProxyService from nine injected providers: Context, the proxy, its logger, secure
 * storage, the call listener, the error resolver, the EventBus, AuthModePreferences and
 * DeviceUtils. The static create() wraps them, and each get() asks every provider again and calls
 * the constructor. That constructor configures the native proxy and its logger, so every get()
 * repeats that setup on whatever instances the providers return.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for PfsProxyService: each get() builds a new one from its providers.
 */
public final class PfsProxyService_Factory implements Factory<PfsProxyService> {
  private final Provider<Context> contextProvider;
  private final Provider<PfsProxyInterface> pfsProxyInterfaceProvider;
  private final Provider<PfsLoggerInterface> pfsLoggerInterfaceProvider;
  private final Provider<SecureStorageInterface> secureStorageInterfaceProvider;
  /**
   * The service registers this listener with the proxy and waits on it. The proxy provider and
   * this one should hand out instances that belong together.
   */
  private final Provider<ProxyCallListener> proxyCallListenerProvider;
  private final Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Read by the constructor to restore the last line, and written on every sign-in and sign-out.
   */
  private final Provider<AuthModePreferences> authModePreferencesProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public PfsProxyService_Factory(
      Provider<Context> contextProvider,
      Provider<PfsProxyInterface> pfsProxyInterfaceProvider,
      Provider<PfsLoggerInterface> pfsLoggerInterfaceProvider,
      Provider<SecureStorageInterface> secureStorageInterfaceProvider,
      Provider<ProxyCallListener> proxyCallListenerProvider,
      Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Each assert only checks when Java assertions are enabled. Otherwise a null provider fails at
    // the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pfsProxyInterfaceProvider != null;
    this.pfsProxyInterfaceProvider = pfsProxyInterfaceProvider;
    assert pfsLoggerInterfaceProvider != null;
    this.pfsLoggerInterfaceProvider = pfsLoggerInterfaceProvider;
    assert secureStorageInterfaceProvider != null;
    this.secureStorageInterfaceProvider = secureStorageInterfaceProvider;
    assert proxyCallListenerProvider != null;
    this.proxyCallListenerProvider = proxyCallListenerProvider;
    assert pfsProxyErrorResolverServiceProvider != null;
    this.pfsProxyErrorResolverServiceProvider = pfsProxyErrorResolverServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authModePreferencesProvider != null;
    this.authModePreferencesProvider = authModePreferencesProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public PfsProxyService get() {
    // The argument order must match the PfsProxyService constructor exactly. Several parameters
    // share no type, but a reordering of the two interface types would still compile only if the
    // types matched, so keep it aligned with the constructor.
    PfsProxyService instance = new PfsProxyService(contextProvider.get(), pfsProxyInterfaceProvider.get(), pfsLoggerInterfaceProvider.get(), secureStorageInterfaceProvider.get(), proxyCallListenerProvider.get(), pfsProxyErrorResolverServiceProvider.get(), eventBusProvider.get(), authModePreferencesProvider.get(), deviceUtilsProvider.get());
    return instance;
  }

  public static Factory<PfsProxyService> create(
      Provider<Context> contextProvider,
      Provider<PfsProxyInterface> pfsProxyInterfaceProvider,
      Provider<PfsLoggerInterface> pfsLoggerInterfaceProvider,
      Provider<SecureStorageInterface> secureStorageInterfaceProvider,
      Provider<ProxyCallListener> proxyCallListenerProvider,
      Provider<PfsProxyErrorResolverService> pfsProxyErrorResolverServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthModePreferences> authModePreferencesProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Only the factory is built here. No PfsProxyService exists until get().
    return new PfsProxyService_Factory(contextProvider, pfsProxyInterfaceProvider, pfsLoggerInterfaceProvider, secureStorageInterfaceProvider, proxyCallListenerProvider, pfsProxyErrorResolverServiceProvider, eventBusProvider, authModePreferencesProvider, deviceUtilsProvider);
  }
}
