/*
 * Dagger factory that builds TvPresenter instances from one Provider per constructor dependency.
 * create and the constructor only store the providers; nothing is resolved until get is called.
 * Each get call asks every provider for an instance and passes them to the TvPresenter constructor
 * in its parameter order, so each call yields a new presenter. Whether the dependencies themselves
 * are shared depends on how their providers are scoped.
 */
package com.sollevia.bouygues.btv.tv.presenter;

import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvPresenter_Factory implements Factory<TvPresenter> {
  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;

  private final Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider;

  private final Provider<SettingPreferences> settingPreferencesProvider;

  private final Provider<CastEpgEventsService> castEpgEventsServiceProvider;

  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;

  public TvPresenter_Factory(
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<CastEpgEventsService> castEpgEventsServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get.
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert currentlyPlayedEpgCacheServiceProvider != null;
    this.currentlyPlayedEpgCacheServiceProvider = currentlyPlayedEpgCacheServiceProvider;
    assert settingPreferencesProvider != null;
    this.settingPreferencesProvider = settingPreferencesProvider;
    assert castEpgEventsServiceProvider != null;
    this.castEpgEventsServiceProvider = castEpgEventsServiceProvider;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
  }

  @Override
  public TvPresenter get() {
    // Argument order must match the TvPresenter constructor exactly, since several parameters are
    // distinct types but the third maps to its currentlyPlayedCache parameter.
    return new TvPresenter(
        epgPreferencesProvider.get(),
        getEpgEntryForDefaultChannelTaskProvider.get(),
        currentlyPlayedEpgCacheServiceProvider.get(),
        settingPreferencesProvider.get(),
        castEpgEventsServiceProvider.get(),
        currentPlayingItemServiceProvider.get());
  }

  /**
   * Static entry point used by generated component code; equivalent to calling the constructor.
   */
  public static Factory<TvPresenter> create(
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<CurrentlyPlayedEpgCacheService> currentlyPlayedEpgCacheServiceProvider,
      Provider<SettingPreferences> settingPreferencesProvider,
      Provider<CastEpgEventsService> castEpgEventsServiceProvider,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider) {
    return new TvPresenter_Factory(
        epgPreferencesProvider,
        getEpgEntryForDefaultChannelTaskProvider,
        currentlyPlayedEpgCacheServiceProvider,
        settingPreferencesProvider,
        castEpgEventsServiceProvider,
        currentPlayingItemServiceProvider);
  }
}
