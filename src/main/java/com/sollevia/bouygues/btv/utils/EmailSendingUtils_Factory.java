/*
 * Builds EmailSendingUtils from eight providers, one per constructor parameter; the constructor
 * keeps them in fields and every get() reads them. The factory holds no built objects, so whether
 * instances share the context, services and preferences is up to the providers passed to create().
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EmailSendingUtils: each get() builds a new one from its providers.
 */
public final class EmailSendingUtils_Factory implements Factory<EmailSendingUtils> {
  /**
   * These are providers rather than instances, so nothing is resolved until get().
   */
  private final Provider<Context> contextProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<GsmService> gsmServiceProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;

  public EmailSendingUtils_Factory(
      Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    // Each provider is checked for null only when Java assertions are enabled; with them off, a
    // null provider is stored and fails on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public EmailSendingUtils get() {
    // Arguments follow the constructor's order: context, device utils, configuration, EPG
    // preferences, proxy, GSM, orientation and network services. EmailSendingUtils has no scope
    // annotation, so each call returns a separate object.
    EmailSendingUtils instance = new EmailSendingUtils(contextProvider.get(), deviceUtilsProvider.get(), generalConfigurationServiceProvider.get(), epgPreferencesProvider.get(), pfsProxyServiceProvider.get(), gsmServiceProvider.get(), orientationConfigServiceProvider.get(), networkServiceProvider.get());
    return instance;
  }

  /**
   * Static entry that only wraps the providers; no service is touched until get() is called.
   */
  public static Factory<EmailSendingUtils> create(
      Provider<Context> contextProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new EmailSendingUtils_Factory(contextProvider, deviceUtilsProvider, generalConfigurationServiceProvider, epgPreferencesProvider, pfsProxyServiceProvider, gsmServiceProvider, orientationConfigServiceProvider, networkServiceProvider);
  }
}
