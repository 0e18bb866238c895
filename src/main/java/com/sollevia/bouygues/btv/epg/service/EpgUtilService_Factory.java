/*
 * Dagger Factory for EpgUtilService: each get asks the AuthService provider for an instance and
 * builds a new EpgUtilService with it, and the factory keeps no instance of its own.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.authentication.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgUtilService_Factory implements Factory<EpgUtilService> {
  private final Provider<AuthService> authServiceProvider;

  public EpgUtilService_Factory(
      Provider<AuthService> authServiceProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider is stored and
    // fails only when get calls it.
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public EpgUtilService get() {
    return new EpgUtilService(authServiceProvider.get());
  }

  public static Factory<EpgUtilService> create(
      Provider<AuthService> authServiceProvider) {
    return new EpgUtilService_Factory(authServiceProvider);
  }
}
