/*
 * Dagger Factory for SyncEpgFrameService: each get takes a SyncedEpgFrameRepository from its
 * provider and builds a new service around it, keeping no instance.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncEpgFrameService_Factory implements Factory<SyncEpgFrameService> {
  private final Provider<SyncedEpgFrameRepository> syncedEpgFrameRepositoryProvider;

  public SyncEpgFrameService_Factory(
      Provider<SyncedEpgFrameRepository> syncedEpgFrameRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails on
    // the first get.
    assert syncedEpgFrameRepositoryProvider != null;
    this.syncedEpgFrameRepositoryProvider = syncedEpgFrameRepositoryProvider;
  }

  @Override
  public SyncEpgFrameService get() {
    return new SyncEpgFrameService(syncedEpgFrameRepositoryProvider.get());
  }

  public static Factory<SyncEpgFrameService> create(
      Provider<SyncedEpgFrameRepository> syncedEpgFrameRepositoryProvider) {
    return new SyncEpgFrameService_Factory(syncedEpgFrameRepositoryProvider);
  }
}
