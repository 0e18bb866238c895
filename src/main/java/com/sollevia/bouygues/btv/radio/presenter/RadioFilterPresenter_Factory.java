/*
 * Creates a new RadioFilterPresenter on every get(). It passes the provider itself, not a task, so
 * download tasks are fetched later, on each loadCategories call. create() is a static shortcut for
 * the constructor.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.radio.task.RadioCategoriesDownloadTask;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioFilterPresenter_Factory implements Factory<RadioFilterPresenter> {
  private final Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider;

  public RadioFilterPresenter_Factory(
      Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider) {
    // This check runs only when assertions are enabled.
    assert radioCategoriesDownloadTaskProvider != null;
    this.radioCategoriesDownloadTaskProvider = radioCategoriesDownloadTaskProvider;
  }

  @Override
  public RadioFilterPresenter get() {
    return new RadioFilterPresenter(radioCategoriesDownloadTaskProvider);
  }

  public static Factory<RadioFilterPresenter> create(
      Provider<RadioCategoriesDownloadTask> radioCategoriesDownloadTaskProvider) {
    return new RadioFilterPresenter_Factory(radioCategoriesDownloadTaskProvider);
  }
}
