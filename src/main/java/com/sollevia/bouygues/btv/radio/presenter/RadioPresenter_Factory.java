/*
 * Creates a new RadioPresenter on every get(). It takes the version task, data task, version
 * preferences and repository from their providers at that moment, in the constructor's order.
 * Whether the repository is shared between presenters depends on how its provider is bound.
 * create() is a static shortcut that builds this factory from the same four providers. The factory
 * adds no logic of its own beyond that construction.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RadioPresenter_Factory implements Factory<RadioPresenter> {
  /**
   * One provider per constructor parameter, kept in the constructor's order.
   */
  private final Provider<RadioPdsVersionDownloadTask> radioPdsVersionDownloadTaskProvider;
  private final Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider;
  private final Provider<RadioVersionPreferences> radioVersionPreferencesProvider;
  private final Provider<RadioEntryRepository> radioEntryRepositoryProvider;

  public RadioPresenter_Factory(
      Provider<RadioPdsVersionDownloadTask> radioPdsVersionDownloadTaskProvider,
      Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider,
      Provider<RadioVersionPreferences> radioVersionPreferencesProvider,
      Provider<RadioEntryRepository> radioEntryRepositoryProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider fails
    // at get().
    assert radioPdsVersionDownloadTaskProvider != null;
    this.radioPdsVersionDownloadTaskProvider = radioPdsVersionDownloadTaskProvider;
    assert radioPdsDataDownloadTaskProvider != null;
    this.radioPdsDataDownloadTaskProvider = radioPdsDataDownloadTaskProvider;
    assert radioVersionPreferencesProvider != null;
    this.radioVersionPreferencesProvider = radioVersionPreferencesProvider;
    assert radioEntryRepositoryProvider != null;
    this.radioEntryRepositoryProvider = radioEntryRepositoryProvider;
  }

  @Override
  public RadioPresenter get() {
    // All four providers are asked again on each call.
    return new RadioPresenter(radioPdsVersionDownloadTaskProvider.get(), radioPdsDataDownloadTaskProvider.get(), radioVersionPreferencesProvider.get(), radioEntryRepositoryProvider.get());
  }

  /**
   * Takes the same four providers, in the same order, as the constructor.
   */
  public static Factory<RadioPresenter> create(
      Provider<RadioPdsVersionDownloadTask> radioPdsVersionDownloadTaskProvider,
      Provider<RadioPdsDataDownloadTask> radioPdsDataDownloadTaskProvider,
      Provider<RadioVersionPreferences> radioVersionPreferencesProvider,
      Provider<RadioEntryRepository> radioEntryRepositoryProvider) {
    return new RadioPresenter_Factory(radioPdsVersionDownloadTaskProvider, radioPdsDataDownloadTaskProvider, radioVersionPreferencesProvider, radioEntryRepositoryProvider);
  }
}
