/*
 * Produces RadioPdsDataDownloadTask instances for Dagger. Each get call fetches a
 * RadioDataDownloadService from the provider, passes it to the constructor, and then runs the
 * members injector on the result. create wraps the two dependencies in a new factory.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioPdsDataDownloadTask_Factory implements Factory<RadioPdsDataDownloadTask> {
  private final MembersInjector<RadioPdsDataDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public RadioPdsDataDownloadTask_Factory(
      MembersInjector<RadioPdsDataDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // Enforced only when assertions are switched on. In a normal run, a null injector or provider
    // is accepted here and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public RadioPdsDataDownloadTask get() {
    // A new task is built on every call rather than cached, so callers never share one task
    // instance.
    RadioPdsDataDownloadTask instance = new RadioPdsDataDownloadTask(radioDataDownloadServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioPdsDataDownloadTask> create(
      MembersInjector<RadioPdsDataDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new RadioPdsDataDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
