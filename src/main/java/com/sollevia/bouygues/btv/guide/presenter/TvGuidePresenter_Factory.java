/*
 * Supplies TvGuidePresenter instances through Dagger's Factory interface. It holds one Provider
 * per constructor argument, and each get() asks both providers for a value and passes them to the
 * constructor, so every call returns a new presenter. create is a static shorthand for the
 * constructor.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvGuidePresenter_Factory implements Factory<TvGuidePresenter> {
  private final Provider<TvGuideService> tvGuideServiceProvider;

  private final Provider<GuidePreferences> guidePreferencesProvider;

  public TvGuidePresenter_Factory(
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<GuidePreferences> guidePreferencesProvider) {
    assert tvGuideServiceProvider != null;
    this.tvGuideServiceProvider = tvGuideServiceProvider;
    assert guidePreferencesProvider != null;
    this.guidePreferencesProvider = guidePreferencesProvider;
  }

  @Override
  public TvGuidePresenter get() {
    return new TvGuidePresenter(
        tvGuideServiceProvider.get(), guidePreferencesProvider.get());
  }

  public static Factory<TvGuidePresenter> create(
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<GuidePreferences> guidePreferencesProvider) {
    return new TvGuidePresenter_Factory(tvGuideServiceProvider, guidePreferencesProvider);
  }
}
