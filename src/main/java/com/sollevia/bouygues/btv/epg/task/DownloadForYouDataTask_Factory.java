/*
 * Dagger Factory for DownloadForYouDataTask: each get builds a new task with a LeankrService from
 * its provider, then lets the MembersInjector fill the task's injected fields and methods,
 * including those of its supertypes.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.leankr.service.LeankrService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadForYouDataTask_Factory implements Factory<DownloadForYouDataTask> {
  private final MembersInjector<DownloadForYouDataTask> membersInjector;

  private final Provider<LeankrService> leankrServiceProvider;

  public DownloadForYouDataTask_Factory(
      MembersInjector<DownloadForYouDataTask> membersInjector,
      Provider<LeankrService> leankrServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null is stored and fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert leankrServiceProvider != null;
    this.leankrServiceProvider = leankrServiceProvider;
  }

  @Override
  public DownloadForYouDataTask get() {
    DownloadForYouDataTask instance = new DownloadForYouDataTask(leankrServiceProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadForYouDataTask> create(
      MembersInjector<DownloadForYouDataTask> membersInjector,
      Provider<LeankrService> leankrServiceProvider) {
    return new DownloadForYouDataTask_Factory(membersInjector, leankrServiceProvider);
  }
}
