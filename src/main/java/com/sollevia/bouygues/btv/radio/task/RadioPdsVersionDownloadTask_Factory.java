/*
 * Dagger factory that builds RadioPdsVersionDownloadTask. get takes a RadioDataDownloadService
 * from the provider, constructs the task with it, and then passes the new object to the members
 * injector. The static create method assembles the factory from the injector and the provider, and
 * every get call returns a separate task.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioPdsVersionDownloadTask_Factory implements Factory<RadioPdsVersionDownloadTask> {
  private final MembersInjector<RadioPdsVersionDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public RadioPdsVersionDownloadTask_Factory(
      MembersInjector<RadioPdsVersionDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // These guards take effect only with Java assertions enabled. Otherwise a null dependency is
    // kept and fails when get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public RadioPdsVersionDownloadTask get() {
    RadioPdsVersionDownloadTask instance = new RadioPdsVersionDownloadTask(radioDataDownloadServiceProvider.get());
    // Runs after construction because member injection requires an existing instance. The
    // constructor has already received the service, and this step covers only the other injectable
    // members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioPdsVersionDownloadTask> create(
      MembersInjector<RadioPdsVersionDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new RadioPdsVersionDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
