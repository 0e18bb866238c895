/*
 * Dagger Factory for RecordedChannelsListPresenter. It keeps one Provider per constructor
 * argument, and each get call asks both providers for a value and builds a new presenter, so no
 * presenter instance is cached here; create is the static entry point that wraps the two
 * providers.
 */
package com.sollevia.bouygues.btv.rpvr.presenter;

import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordedChannelsListPresenter_Factory implements Factory<RecordedChannelsListPresenter> {
  private final Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider;

  private final Provider<EpgSyncService> epgSyncServiceProvider;

  public RecordedChannelsListPresenter_Factory(
      Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider,
      Provider<EpgSyncService> epgSyncServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert getRecordedChannelsTaskProvider != null;
    this.getRecordedChannelsTaskProvider = getRecordedChannelsTaskProvider;
    assert epgSyncServiceProvider != null;
    this.epgSyncServiceProvider = epgSyncServiceProvider;
  }

  @Override
  public RecordedChannelsListPresenter get() {
    return new RecordedChannelsListPresenter(
        getRecordedChannelsTaskProvider.get(), epgSyncServiceProvider.get());
  }

  public static Factory<RecordedChannelsListPresenter> create(
      Provider<GetRecordedChannelsTask> getRecordedChannelsTaskProvider,
      Provider<EpgSyncService> epgSyncServiceProvider) {
    return new RecordedChannelsListPresenter_Factory(
        getRecordedChannelsTaskProvider, epgSyncServiceProvider);
  }
}
