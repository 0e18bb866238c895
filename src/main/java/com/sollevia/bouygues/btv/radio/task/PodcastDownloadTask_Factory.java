/*
 * Dagger factory for PodcastDownloadTask. Each get call asks the provider for a
 * RadioDataDownloadService, constructs the task with it, and then runs the members injector on the
 * new instance. create bundles the two dependencies into a factory.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastDownloadTask_Factory implements Factory<PodcastDownloadTask> {
  private final MembersInjector<PodcastDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public PodcastDownloadTask_Factory(MembersInjector<PodcastDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // These checks apply only when the JVM runs with assertions enabled, so by default they do not
    // stop a null dependency.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public PodcastDownloadTask get() {
    PodcastDownloadTask instance = new PodcastDownloadTask(radioDataDownloadServiceProvider.get());
    // Runs after the constructor because member injection works on an existing object. The
    // returned task still has no group id, so the caller must call setGroupId.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PodcastDownloadTask> create(
      MembersInjector<PodcastDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new PodcastDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
