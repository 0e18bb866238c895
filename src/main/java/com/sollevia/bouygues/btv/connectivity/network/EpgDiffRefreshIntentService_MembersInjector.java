/*
 * Fills EpgDiffRefreshIntentService's injected field for Dagger. injectMembers first lets the
 * IntentService supertype injector handle inherited members, then writes a value from the
 * EpgSyncService provider into epgSyncService.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.app.IntentService;

import com.sollevia.bouygues.btv.epg.service.EpgSyncService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgDiffRefreshIntentService_MembersInjector implements MembersInjector<EpgDiffRefreshIntentService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<EpgSyncService> epgSyncServiceProvider;

  public EpgDiffRefreshIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EpgSyncService> epgSyncServiceProvider) {
    // These asserts only check the providers when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgSyncServiceProvider != null;
    this.epgSyncServiceProvider = epgSyncServiceProvider;
  }

  @Override
  public void injectMembers(EpgDiffRefreshIntentService instance) {
    // A null instance is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so inherited members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.epgSyncService = epgSyncServiceProvider.get();
  }

  public static MembersInjector<EpgDiffRefreshIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EpgSyncService> epgSyncServiceProvider) {
    return new EpgDiffRefreshIntentService_MembersInjector(supertypeInjector, epgSyncServiceProvider);
  }
}
