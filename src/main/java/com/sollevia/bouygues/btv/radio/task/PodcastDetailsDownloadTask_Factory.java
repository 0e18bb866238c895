/*
 * Builds PodcastDetailsDownloadTask instances for Dagger. get takes a fresh
 * RadioDataDownloadService from the provider, passes it to the constructor, and then lets the
 * members injector fill the new task's injectable members. The static create method wires both
 * dependencies into a new factory.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastDetailsDownloadTask_Factory implements Factory<PodcastDetailsDownloadTask> {
  private final MembersInjector<PodcastDetailsDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public PodcastDetailsDownloadTask_Factory(
      MembersInjector<PodcastDetailsDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null argument is
    // stored and fails later, when get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public PodcastDetailsDownloadTask get() {
    PodcastDetailsDownloadTask instance = new PodcastDetailsDownloadTask(radioDataDownloadServiceProvider.get());
    // Member injection follows construction because it needs an existing object. Each get call
    // returns a new task with no radio id set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PodcastDetailsDownloadTask> create(
      MembersInjector<PodcastDetailsDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new PodcastDetailsDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
