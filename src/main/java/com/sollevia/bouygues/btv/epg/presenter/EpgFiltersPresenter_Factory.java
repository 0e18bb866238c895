/*
 * Builds an EpgFiltersPresenter from three task providers. get asks each provider for its task and
 * passes them to the constructor, returning a new presenter on every call; whether the tasks
 * themselves are shared depends on the providers. The static create method only wraps the
 * providers in a new factory, which holds them unchanged for its lifetime.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetEpgFiltersThatContainAnyChannel;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgFiltersPresenter_Factory implements Factory<EpgFiltersPresenter> {
  private final Provider<GetFiltersThatContainsAnyChannel>
      getFiltersThatContainsAnyChannelProvider;

  private final Provider<GetEpgFiltersThatContainAnyChannel>
      getEpgFiltersThatContainAnyChannelProvider;

  private final Provider<GetCurrentlyPlayedFavouriteEpgTask>
      getCurrentlyPlayedFavouriteEpgTaskProvider;

  public EpgFiltersPresenter_Factory(
      Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider,
      Provider<GetEpgFiltersThatContainAnyChannel> getEpgFiltersThatContainAnyChannelProvider,
      Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider) {
    this.getFiltersThatContainsAnyChannelProvider = getFiltersThatContainsAnyChannelProvider;
    this.getEpgFiltersThatContainAnyChannelProvider = getEpgFiltersThatContainAnyChannelProvider;
    this.getCurrentlyPlayedFavouriteEpgTaskProvider = getCurrentlyPlayedFavouriteEpgTaskProvider;
  }

  @Override
  public EpgFiltersPresenter get() {
    return new EpgFiltersPresenter(
        getFiltersThatContainsAnyChannelProvider.get(),
        getEpgFiltersThatContainAnyChannelProvider.get(),
        getCurrentlyPlayedFavouriteEpgTaskProvider.get());
  }

  /**
   * Equivalent to calling the constructor, offered as a static entry point for the wiring code.
   */
  public static Factory<EpgFiltersPresenter> create(
      Provider<GetFiltersThatContainsAnyChannel> getFiltersThatContainsAnyChannelProvider,
      Provider<GetEpgFiltersThatContainAnyChannel> getEpgFiltersThatContainAnyChannelProvider,
      Provider<GetCurrentlyPlayedFavouriteEpgTask> getCurrentlyPlayedFavouriteEpgTaskProvider) {
    return new EpgFiltersPresenter_Factory(
        getFiltersThatContainsAnyChannelProvider,
        getEpgFiltersThatContainAnyChannelProvider,
        getCurrentlyPlayedFavouriteEpgTaskProvider);
  }
}
