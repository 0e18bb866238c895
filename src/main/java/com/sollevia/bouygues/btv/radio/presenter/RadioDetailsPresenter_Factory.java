/*
 * Builds a new RadioDetailsPresenter on every get(). Its three collaborators are taken from the
 * providers at that moment, in the order the constructor expects: on-air task, podcast-group task,
 * player service. create() is a static shortcut for the constructor, and the factory does no work
 * beyond that.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioDetailsPresenter_Factory implements Factory<RadioDetailsPresenter> {
  /**
   * One provider for each constructor parameter of the presenter.
   */
  private final Provider<RadioOnAirDataDownloadTask> radioOnAirDataDownloadTaskProvider;
  private final Provider<PodcastDetailsDownloadTask> podcastDetailsDownloadTaskProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public RadioDetailsPresenter_Factory(
      Provider<RadioOnAirDataDownloadTask> radioOnAirDataDownloadTaskProvider,
      Provider<PodcastDetailsDownloadTask> podcastDetailsDownloadTaskProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at get().
    assert radioOnAirDataDownloadTaskProvider != null;
    this.radioOnAirDataDownloadTaskProvider = radioOnAirDataDownloadTaskProvider;
    assert podcastDetailsDownloadTaskProvider != null;
    this.podcastDetailsDownloadTaskProvider = podcastDetailsDownloadTaskProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public RadioDetailsPresenter get() {
    // Each get() asks all three providers again, so two presenters share a task only if its
    // provider returns a shared instance.
    return new RadioDetailsPresenter(radioOnAirDataDownloadTaskProvider.get(), podcastDetailsDownloadTaskProvider.get(), radioPlayerServiceProvider.get());
  }

  /**
   * Takes the same three providers, in the same order, as the constructor.
   */
  public static Factory<RadioDetailsPresenter> create(
      Provider<RadioOnAirDataDownloadTask> radioOnAirDataDownloadTaskProvider,
      Provider<PodcastDetailsDownloadTask> podcastDetailsDownloadTaskProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    return new RadioDetailsPresenter_Factory(radioOnAirDataDownloadTaskProvider, podcastDetailsDownloadTaskProvider, radioPlayerServiceProvider);
  }
}
