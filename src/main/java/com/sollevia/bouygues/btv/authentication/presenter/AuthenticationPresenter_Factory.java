/*
 * Builds AuthenticationPresenter instances for injection from five providers that are kept for the
 * factory's lifetime. get() asks each provider once, in the order of the presenter's constructor
 * parameters, and passes the results straight to that constructor.
 */
package com.sollevia.bouygues.btv.authentication.presenter;

import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.authentication.task.AuthenticateViaPfsProxyTask;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.utils.ValidationUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AuthenticationPresenter: each get() builds a new one from its providers.
 */
public final class AuthenticationPresenter_Factory implements Factory<AuthenticationPresenter> {
  /**
   * One provider for each constructor parameter of the presenter, stored in the same order.
   */
  private final Provider<PfsProxyService> pfsProxyServiceProvider;
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<AuthenticateViaPfsProxyTask> authenticateViaPfsProxyTaskProvider;
  private final Provider<ValidationUtils> validationUtilsProvider;
  private final Provider<LoginPreferences> loginPreferencesProvider;

  public AuthenticationPresenter_Factory(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AuthenticateViaPfsProxyTask> authenticateViaPfsProxyTaskProvider,
      Provider<ValidationUtils> validationUtilsProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    // These asserts only run with assertions enabled; a null provider otherwise fails at the first
    // get().
    assert pfsProxyServiceProvider != null;
    this.pfsProxyServiceProvider = pfsProxyServiceProvider;
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert authenticateViaPfsProxyTaskProvider != null;
    this.authenticateViaPfsProxyTaskProvider = authenticateViaPfsProxyTaskProvider;
    assert validationUtilsProvider != null;
    this.validationUtilsProvider = validationUtilsProvider;
    assert loginPreferencesProvider != null;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    // Each call makes a new presenter, so the login mode and the attached view are never shared
    // between presenters. Whether two presenters share a dependency depends only on what each
    // provider returns.
    AuthenticationPresenter instance = new AuthenticationPresenter(pfsProxyServiceProvider.get(), generalConfigurationServiceProvider.get(), authenticateViaPfsProxyTaskProvider.get(), validationUtilsProvider.get(), loginPreferencesProvider.get());
    return instance;
  }

  /**
   * Same result as the constructor, returned behind the Factory interface.
   */
  public static Factory<AuthenticationPresenter> create(
      Provider<PfsProxyService> pfsProxyServiceProvider,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AuthenticateViaPfsProxyTask> authenticateViaPfsProxyTaskProvider,
      Provider<ValidationUtils> validationUtilsProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new AuthenticationPresenter_Factory(pfsProxyServiceProvider, generalConfigurationServiceProvider, authenticateViaPfsProxyTaskProvider, validationUtilsProvider, loginPreferencesProvider);
  }
}
