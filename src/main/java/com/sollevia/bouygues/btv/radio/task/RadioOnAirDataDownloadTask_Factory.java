/*
 * Supplies RadioOnAirDataDownloadTask instances to Dagger. get pulls a RadioDataDownloadService
 * from the provider, constructs the task around it, and applies the members injector before
 * returning it. The static create method is the entry point that pairs the injector with the
 * provider in a new factory.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioOnAirDataDownloadTask_Factory implements Factory<RadioOnAirDataDownloadTask> {
  private final MembersInjector<RadioOnAirDataDownloadTask> membersInjector;

  private final Provider<RadioDataDownloadService> radioDataDownloadServiceProvider;

  public RadioOnAirDataDownloadTask_Factory(
      MembersInjector<RadioOnAirDataDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    // The assertions are evaluated only with assertions enabled, so they document the non-null
    // requirement rather than enforce it in every build.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert radioDataDownloadServiceProvider != null;
    this.radioDataDownloadServiceProvider = radioDataDownloadServiceProvider;
  }

  @Override
  public RadioOnAirDataDownloadTask get() {
    RadioOnAirDataDownloadTask instance = new RadioOnAirDataDownloadTask(radioDataDownloadServiceProvider.get());
    // Member injection must follow construction because it operates on the finished instance. The
    // task returned here still needs setRadioId before it runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RadioOnAirDataDownloadTask> create(
      MembersInjector<RadioOnAirDataDownloadTask> membersInjector,
      Provider<RadioDataDownloadService> radioDataDownloadServiceProvider) {
    return new RadioOnAirDataDownloadTask_Factory(membersInjector, radioDataDownloadServiceProvider);
  }
}
