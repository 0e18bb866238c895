/*
 * Creates GuidePagePresenter objects for Dagger, giving the constructor a TvGuideService,
 * GuidePreferences and GuideItemService fetched from their providers on each get call. No members
 * injector is used, since the presenter takes all its injected dependencies through its
 * constructor; its view field is set later through setView. create wraps the constructor.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.guide.service.GuideItemService;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuidePagePresenter_Factory implements Factory<GuidePagePresenter> {
  private final Provider<TvGuideService> tvGuideServiceProvider;

  private final Provider<GuidePreferences> guidePreferencesProvider;

  private final Provider<GuideItemService> guideItemServiceProvider;

  public GuidePagePresenter_Factory(
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<GuidePreferences> guidePreferencesProvider,
      Provider<GuideItemService> guideItemServiceProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider first shows up as
    // an exception on the first get.
    assert tvGuideServiceProvider != null;
    this.tvGuideServiceProvider = tvGuideServiceProvider;
    assert guidePreferencesProvider != null;
    this.guidePreferencesProvider = guidePreferencesProvider;
    assert guideItemServiceProvider != null;
    this.guideItemServiceProvider = guideItemServiceProvider;
  }

  @Override
  public GuidePagePresenter get() {
    return new GuidePagePresenter(
        tvGuideServiceProvider.get(),
        guidePreferencesProvider.get(),
        guideItemServiceProvider.get());
  }

  public static Factory<GuidePagePresenter> create(
      Provider<TvGuideService> tvGuideServiceProvider,
      Provider<GuidePreferences> guidePreferencesProvider,
      Provider<GuideItemService> guideItemServiceProvider) {
    return new GuidePagePresenter_Factory(
        tvGuideServiceProvider, guidePreferencesProvider, guideItemServiceProvider);
  }
}
