/*
 * Dagger factory for EpgAndPdsDiffSyncTriggerService: each get() pulls a Context, EpgPreferences
 * and AuthService from their providers and passes all three to the constructor.
 */
package com.sollevia.bouygues.btv.epg.service;

import android.content.Context;
import com.sollevia.bouygues.btv.authentication.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgAndPdsDiffSyncTriggerService_Factory implements Factory<EpgAndPdsDiffSyncTriggerService> {
  private final Provider<Context> contextProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * These null checks run only with JVM assertions enabled.
   */
  public EpgAndPdsDiffSyncTriggerService_Factory(
      Provider<Context> contextProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AuthService> authServiceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Unlike the repository factories, this one has no members injector, so construction is the only
   * injection step.
   */
  @Override
  public EpgAndPdsDiffSyncTriggerService get() {
    // Each provider is asked once per call, in constructor argument order.
    return new EpgAndPdsDiffSyncTriggerService(contextProvider.get(), epgPreferencesProvider.get(), authServiceProvider.get());
  }

  /**
   * Static entry point that just wraps its three providers in a new factory.
   */
  public static Factory<EpgAndPdsDiffSyncTriggerService> create(
      Provider<Context> contextProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<AuthService> authServiceProvider) {
    return new EpgAndPdsDiffSyncTriggerService_Factory(contextProvider, epgPreferencesProvider, authServiceProvider);
  }
}
