/*
 * Creates RadioCategoriesDownloadTask objects for Dagger. get obtains a RadioDataDownloadService
 * from its provider, builds the task with it, and then hands the instance to the members injector.
 * create constructs the factory from those two dependencies, and each get call yields a distinct
 * task.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioCategoriesDownloadTask_Factory implements Factory<RadioCategoriesDownloadTask> {
  private final MembersInjector<RadioCategoriesDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public RadioCategoriesDownloadTask_Factory(
      MembersInjector<RadioCategoriesDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // These checks exist only when assertions are enabled at runtime. Without them, a null
    // dependency surfaces later as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public RadioCategoriesDownloadTask get() {
    // The provider is queried on every call, so the binding for the service decides whether tasks
    // share one service instance.
    RadioCategoriesDownloadTask instance = new RadioCategoriesDownloadTask(radioDataDownloadServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioCategoriesDownloadTask> create(
      MembersInjector<RadioCategoriesDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new RadioCategoriesDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
