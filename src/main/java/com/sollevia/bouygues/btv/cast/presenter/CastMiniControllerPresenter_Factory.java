/*
 * Builds cast mini controller presenters for Dagger: each get call asks the three providers for
 * their values and passes them to a new presenter, so every call returns a distinct presenter
 * instance.
 */
package com.sollevia.bouygues.btv.cast.presenter;

import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastMiniControllerPresenter_Factory implements Factory<CastMiniControllerPresenter> {
  private final Provider<CastService> castServiceProvider;

  private final Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider;

  private final Provider<CastEpgEventsService> castEpgEventsServiceProvider;

  public CastMiniControllerPresenter_Factory(
      Provider<CastService> castServiceProvider,
      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
      Provider<CastEpgEventsService> castEpgEventsServiceProvider) {
    // These asserts are checked only with assertions enabled; a null provider otherwise surfaces
    // as a NullPointerException on the first get.
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert getCurrentlyPlayedEpgTaskProvider != null;
    this.getCurrentlyPlayedEpgTaskProvider = getCurrentlyPlayedEpgTaskProvider;
    assert castEpgEventsServiceProvider != null;
    this.castEpgEventsServiceProvider = castEpgEventsServiceProvider;
  }

  /**
   * Provider values are fetched in constructor-argument order on every call.
   */
  @Override
  public CastMiniControllerPresenter get() {
    return new CastMiniControllerPresenter(
        castServiceProvider.get(),
        getCurrentlyPlayedEpgTaskProvider.get(),
        castEpgEventsServiceProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<CastMiniControllerPresenter> create(
      Provider<CastService> castServiceProvider,
      Provider<GetCurrentlyPlayedEpgTask> getCurrentlyPlayedEpgTaskProvider,
      Provider<CastEpgEventsService> castEpgEventsServiceProvider) {
    return new CastMiniControllerPresenter_Factory(
        castServiceProvider, getCurrentlyPlayedEpgTaskProvider, castEpgEventsServiceProvider);
  }
}
