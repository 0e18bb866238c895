/*
 * Dagger factory that builds a BaseActivityPresenter on demand. It pulls the three dependencies
 * from their providers at each get(), so how long those dependencies live is decided by the
 * providers passed in, not by this class.
 */
package com.sollevia.bouygues.btv.core.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BaseActivityPresenter: each get() builds a new one from its providers.
 */
public final class BaseActivityPresenter_Factory implements Factory<BaseActivityPresenter> {
  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<Context> contextProvider;

  public BaseActivityPresenter_Factory(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later, at get().
    assert generalConfigurationServiceProvider != null;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseActivityPresenter get() {
    // The argument order must match the presenter constructor: configuration service, auth
    // service, then context.
    BaseActivityPresenter instance = new BaseActivityPresenter(generalConfigurationServiceProvider.get(), authServiceProvider.get(), contextProvider.get());
    return instance;
  }

  public static Factory<BaseActivityPresenter> create(
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider) {
    // Static form of the constructor, with the same argument order.
    return new BaseActivityPresenter_Factory(generalConfigurationServiceProvider, authServiceProvider, contextProvider);
  }
}
