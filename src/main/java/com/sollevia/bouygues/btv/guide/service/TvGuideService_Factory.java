/*
 * Dagger factory for TvGuideService that keeps one Provider per constructor dependency. No
 * dependency is requested until get() runs. Each get() call pulls all five dependencies from their
 * Providers at that moment and passes them to a new TvGuideService. The static create method only
 * wraps the constructor.
 */
package com.sollevia.bouygues.btv.guide.service;

import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvGuideService_Factory implements Factory<TvGuideService> {
  private final Provider<EpgEntryRepository> epgEntryRepositoryProvider;
  private final Provider<PdsEntryRepository> pdsEntryRepositoryProvider;
  private final Provider<SyncEpgFrameService> syncEpgFrameServiceProvider;
  private final Provider<EpgSyncService> epgSyncServiceProvider;
  private final Provider<PdsChannelProvider> pdsChannelProvider;

  public TvGuideService_Factory(
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<SyncEpgFrameService> syncEpgFrameServiceProvider,
      Provider<EpgSyncService> epgSyncServiceProvider,
      Provider<PdsChannelProvider> pdsChannelProvider) {
    // These asserts are evaluated only when JVM assertions are enabled. Otherwise a null provider
    // is accepted here and fails only later inside get().
    assert epgEntryRepositoryProvider != null;
    this.epgEntryRepositoryProvider = epgEntryRepositoryProvider;
    assert pdsEntryRepositoryProvider != null;
    this.pdsEntryRepositoryProvider = pdsEntryRepositoryProvider;
    assert syncEpgFrameServiceProvider != null;
    this.syncEpgFrameServiceProvider = syncEpgFrameServiceProvider;
    assert epgSyncServiceProvider != null;
    this.epgSyncServiceProvider = epgSyncServiceProvider;
    assert pdsChannelProvider != null;
    this.pdsChannelProvider = pdsChannelProvider;
  }

  @Override
  public TvGuideService get() {
    // The arguments follow the TvGuideService constructor's parameter order. Every call builds a
    // fresh instance, so any single-instance scoping must come from the component that uses this
    // factory.
    return new TvGuideService(
        epgEntryRepositoryProvider.get(),
        pdsEntryRepositoryProvider.get(),
        syncEpgFrameServiceProvider.get(),
        epgSyncServiceProvider.get(),
        pdsChannelProvider.get());
  }

  /**
   * Takes the same five providers as the constructor and returns the factory typed as
   * Factory<TvGuideService>.
   */
  public static Factory<TvGuideService> create(
      Provider<EpgEntryRepository> epgEntryRepositoryProvider,
      Provider<PdsEntryRepository> pdsEntryRepositoryProvider,
      Provider<SyncEpgFrameService> syncEpgFrameServiceProvider,
      Provider<EpgSyncService> epgSyncServiceProvider,
      Provider<PdsChannelProvider> pdsChannelProvider) {
    return new TvGuideService_Factory(epgEntryRepositoryProvider, pdsEntryRepositoryProvider, syncEpgFrameServiceProvider, epgSyncServiceProvider, pdsChannelProvider);
  }
}
