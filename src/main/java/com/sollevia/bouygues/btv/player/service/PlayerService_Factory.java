/*
 * Builds PlayerService objects for Dagger by holding one Provider for each of the twelve
 * PlayerService constructor dependencies and resolving all of them on every get() call. The public
 * constructor and the static create method take the same twelve providers in the same order. get()
 * hands each provider's result to the PlayerService constructor by position. The factory caches no
 * PlayerService and keeps no mutable state beyond its final provider fields, so each get() call
 * builds a new PlayerService.
 */
package com.sollevia.bouygues.btv.player.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.utils.EncryptionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerService_Factory implements Factory<PlayerService> {
  /**
   * Each provider field is final and set once in the constructor; none is asked for a value until
   * get() runs, so creating the factory builds none of the dependencies.
   */
  private final Provider<PfsProxyService> pfsProxyServiceProvider;

  private final Provider<GsmService> gsmServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<OrientationConfigService> orientationConfigServiceProvider;

  private final Provider<ErrorMessageParsingService> errorMessageParsingServiceProvider;

  private final Provider<PdsApiClient> pdsApiClientProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<GeneralApiErrorResponseResolver>
      generalApiErrorResponseResolverProvider;

  private final Provider<DeAuthenticateTask> deAuthenticateTaskProvider;

  public PlayerService_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ErrorMessageParsingService> errorMessageParsingServiceProvider,
      Provider<PdsApiClient> pdsApiClientProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<DeAuthenticateTask> deAuthenticateTaskProvider) {
    // Each assert rejects a null provider only when the runtime has assertions enabled; otherwise
    // the null is stored and only surfaces as a NullPointerException when get() calls that
    // provider.
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert encryptionUtilsProvider != null;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert errorMessageParsingServiceProvider != null;
    this.errorMessageParsingServiceProvider = errorMessageParsingServiceProvider;
    assert pdsApiClientProvider != null;
    this.pdsApiClientProvider = pdsApiClientProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert generalApiErrorResponseResolverProvider != null;
    this.generalApiErrorResponseResolverProvider = generalApiErrorResponseResolverProvider;
    assert deAuthenticateTaskProvider != null;
    this.deAuthenticateTaskProvider = deAuthenticateTaskProvider;
  }

  @Override
  public PlayerService get() {
    // Every call asks each provider anew, so the new PlayerService receives whatever each provider
    // yields at that moment, whether a fresh object or a shared scoped one. The argument order
    // must match the PlayerService constructor's parameter list.
    return new PlayerService(
        pfsProxyServiceProvider.get(),
        gsmServiceProvider.get(),
        authServiceProvider.get(),
        gsonProvider.get(),
        encryptionUtilsProvider.get(),
        generalConfigurationServiceProvider.get(),
        orientationConfigServiceProvider.get(),
        errorMessageParsingServiceProvider.get(),
        pdsApiClientProvider.get(),
        epgPreferencesProvider.get(),
        generalApiErrorResponseResolverProvider.get(),
        deAuthenticateTaskProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result as the
   * Factory<PlayerService> interface, so callers see only get().
   */
  public static Factory<PlayerService> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ErrorMessageParsingService> errorMessageParsingServiceProvider,
      Provider<PdsApiClient> pdsApiClientProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GeneralApiErrorResponseResolver> generalApiErrorResponseResolverProvider,
      Provider<DeAuthenticateTask> deAuthenticateTaskProvider) {
    // Providers are passed through unchanged and in the same order as the constructor's
    // parameters.
    return new PlayerService_Factory(
        pfsProxyServiceProvider,
        gsmServiceProvider,
        authServiceProvider,
        gsonProvider,
        encryptionUtilsProvider,
        generalConfigurationServiceProvider,
        orientationConfigServiceProvider,
        errorMessageParsingServiceProvider,
        pdsApiClientProvider,
        epgPreferencesProvider,
        generalApiErrorResponseResolverProvider,
        deAuthenticateTaskProvider);
  }
}
