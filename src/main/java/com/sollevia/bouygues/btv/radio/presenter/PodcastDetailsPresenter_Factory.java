/*
 * Builds a new PodcastDetailsPresenter on every get(), taking a PodcastDownloadTask from the
 * provider at that moment. create() is a static shortcut for the constructor.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PodcastDetailsPresenter_Factory implements Factory<PodcastDetailsPresenter> {
  private final Provider<PodcastDownloadTask> podcastDownloadTaskProvider;

  public PodcastDetailsPresenter_Factory(
      Provider<PodcastDownloadTask> podcastDownloadTaskProvider) {
    // This check runs only when assertions are enabled.
    assert podcastDownloadTaskProvider != null;
    this.podcastDownloadTaskProvider = podcastDownloadTaskProvider;
  }

  @Override
  public PodcastDetailsPresenter get() {
    return new PodcastDetailsPresenter(podcastDownloadTaskProvider.get());
  }

  public static Factory<PodcastDetailsPresenter> create(
      Provider<PodcastDownloadTask> podcastDownloadTaskProvider) {
    return new PodcastDetailsPresenter_Factory(podcastDownloadTaskProvider);
  }
}
