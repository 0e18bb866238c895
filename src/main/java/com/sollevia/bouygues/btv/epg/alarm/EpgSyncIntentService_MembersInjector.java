/*
 * Fills the three package-private injected fields of EpgSyncIntentService from providers, after
 * the supertype injector has run. The static create method builds the same injector as the
 * constructor. injectMembers calls get on each provider once per call, so whether the service
 * shares instances with other classes depends on how each provider is scoped. The fields can be
 * written directly because they are package-private and this class is in the same package.
 */
package com.sollevia.bouygues.btv.epg.alarm;

import android.app.IntentService;

import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgSyncIntentService_MembersInjector implements MembersInjector<EpgSyncIntentService> {
  /**
   * Injects the fields declared by IntentService and its supertypes.
   */
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<EpgSyncService> epgSyncServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  private final Provider<EventBus> eventBusProvider;

  public EpgSyncIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EpgSyncService> epgSyncServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // as is and fails later, with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgSyncServiceProvider != null;
    this.epgSyncServiceProvider = epgSyncServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(EpgSyncIntentService instance) {
    // A null instance is rejected before any provider is touched, so no provider's get runs for a
    // bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.epgSyncService = epgSyncServiceProvider.get();
    instance.networkService = networkServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<EpgSyncIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<EpgSyncService> epgSyncServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new EpgSyncIntentService_MembersInjector(
        supertypeInjector, epgSyncServiceProvider, networkServiceProvider, eventBusProvider);
  }
}
