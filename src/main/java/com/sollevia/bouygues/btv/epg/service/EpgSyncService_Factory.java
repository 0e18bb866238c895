/*
 * Dagger factory for EpgSyncService. It holds one provider per constructor argument, and on each
 * get call it asks all nine providers for an instance and passes them to the constructor in the
 * same order. It caches nothing, so each get builds a new service with its own lock and
 * in-progress flag, even though the class is marked Singleton.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSyncService_Factory implements Factory<EpgSyncService> {
  /**
   * The providers are stored rather than their results, so nothing is built until get is called.
   */
  private final Provider<EpgSyncDateService> epgSyncDateServiceProvider;

  private final Provider<EpgRawDataDownloadService> epgRawDataDownloadServiceProvider;

  private final Provider<PdsChannelProvider> pdsChannelProviderProvider;

  private final Provider<EpgEntryParseService> epgEntryParseServiceProvider;

  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;

  private final Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider;

  private final Provider<SyncEpgFrameService> syncEpgFrameServiceProvider;

  public EpgSyncService_Factory(
      Provider<EpgSyncDateService> epgSyncDateServiceProvider,
      Provider<EpgRawDataDownloadService> epgRawDataDownloadServiceProvider,
      Provider<PdsChannelProvider> pdsChannelProviderProvider,
      Provider<EpgEntryParseService> epgEntryParseServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<SyncEpgFrameService> syncEpgFrameServiceProvider) {
    // Each assert checks one provider for null, but only when assertions are enabled. With
    // assertions off, a null provider is stored and shows up as a NullPointerException at the
    // first get call instead of here.
    assert epgSyncDateServiceProvider != null;
    this.epgSyncDateServiceProvider = epgSyncDateServiceProvider;
    assert epgRawDataDownloadServiceProvider != null;
    this.epgRawDataDownloadServiceProvider = epgRawDataDownloadServiceProvider;
    assert pdsChannelProviderProvider != null;
    this.pdsChannelProviderProvider = pdsChannelProviderProvider;
    assert epgEntryParseServiceProvider != null;
    this.epgEntryParseServiceProvider = epgEntryParseServiceProvider;
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
    assert epgAndPdsDiffSyncTriggerServiceProvider != null;
    this.epgAndPdsDiffSyncTriggerServiceProvider = epgAndPdsDiffSyncTriggerServiceProvider;
    assert syncEpgFrameServiceProvider != null;
    this.syncEpgFrameServiceProvider = syncEpgFrameServiceProvider;
  }

  @Override
  public EpgSyncService get() {
    // The providers are passed in the constructor's parameter order. All nine types differ, so a
    // swapped pair fails to compile rather than wiring the wrong service. Each provider's get runs
    // once per call, in this order, so any provider that builds its object on demand does so here.
    return new EpgSyncService(epgSyncDateServiceProvider.get(), epgRawDataDownloadServiceProvider.get(), pdsChannelProviderProvider.get(), epgEntryParseServiceProvider.get(), epgEntryRepositoryProvider.get(), epgPreferencesProvider.get(), pdsEntryRepositoryProvider.get(), epgAndPdsDiffSyncTriggerServiceProvider.get(), syncEpgFrameServiceProvider.get());
  }

  public static Factory<EpgSyncService> create(
      Provider<EpgSyncDateService> epgSyncDateServiceProvider,
      Provider<EpgRawDataDownloadService> epgRawDataDownloadServiceProvider,
      Provider<PdsChannelProvider> pdsChannelProviderProvider,
      Provider<EpgEntryParseService> epgEntryParseServiceProvider,
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<EpgAndPdsDiffSyncTriggerService> epgAndPdsDiffSyncTriggerServiceProvider,
      Provider<SyncEpgFrameService> syncEpgFrameServiceProvider) {
    // Only forwards to the constructor and adds no checks beyond the asserts there.
    return new EpgSyncService_Factory(epgSyncDateServiceProvider, epgRawDataDownloadServiceProvider, pdsChannelProviderProvider, epgEntryParseServiceProvider, epgEntryRepositoryProvider, epgPreferencesProvider, pdsEntryRepositoryProvider, epgAndPdsDiffSyncTriggerServiceProvider, syncEpgFrameServiceProvider);
  }
}
