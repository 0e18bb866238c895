package com.sollevia.bouygues.btv.search.presenter;

import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<GetSearchResultTask> getSearchResultTaskProvider;

  private final Provider<EpgPreferences> epgPreferencesProvider;

  private final Provider<BottomTabService> bottomTabServiceProvider;

  public SearchPresenter_Factory(
      Provider<GetSearchResultTask> getSearchResultTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<BottomTabService> bottomTabServiceProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept and fails
    // when get() calls it.
    assert getSearchResultTaskProvider != null;
    this.getSearchResultTaskProvider = getSearchResultTaskProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert bottomTabServiceProvider != null;
    this.bottomTabServiceProvider = bottomTabServiceProvider;
  }

  @Override
  public SearchPresenter get() {
    // The arguments follow the constructor's parameter order: task, preferences, tab service.
    return new SearchPresenter(
        getSearchResultTaskProvider.get(), epgPreferencesProvider.get(), bottomTabServiceProvider.get());
  }

  /**
   * Static entry point with the same arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<SearchPresenter> create(
      Provider<GetSearchResultTask> getSearchResultTaskProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<BottomTabService> bottomTabServiceProvider) {
    return new SearchPresenter_Factory(getSearchResultTaskProvider, epgPreferencesProvider, bottomTabServiceProvider);
  }
}
