/*
 * Creates GuideFilterPresenter objects for Dagger in two steps. First the constructor gets a
 * GuidePreferences and a GuideFilterService from their providers. Then the members injector fills
 * the fields marked for injection. Each get call asks the providers again and returns a new
 * presenter.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.guide.service.GuideFilterService;
import com.sollevia.bouygues.btv.guide.service.GuidePreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideFilterPresenter_Factory implements Factory<GuideFilterPresenter> {
  private final MembersInjector<GuideFilterPresenter> membersInjector;

  private final Provider<GuidePreferences> guidePreferencesProvider;

  private final Provider<GuideFilterService> guideFilterServiceProvider;

  public GuideFilterPresenter_Factory(
      MembersInjector<GuideFilterPresenter> membersInjector,
      Provider<GuidePreferences> guidePreferencesProvider,
      Provider<GuideFilterService> guideFilterServiceProvider) {
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // provider first shows up as an exception inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert guidePreferencesProvider != null;
    this.guidePreferencesProvider = guidePreferencesProvider;
    assert guideFilterServiceProvider != null;
    this.guideFilterServiceProvider = guideFilterServiceProvider;
  }

  @Override
  public GuideFilterPresenter get() {
    GuideFilterPresenter instance =
        new GuideFilterPresenter(
            guidePreferencesProvider.get(), guideFilterServiceProvider.get());
    // Must follow construction. Without it, atInternetTracker stays null and onFilterClick throws
    // when a new genre is chosen.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GuideFilterPresenter> create(
      MembersInjector<GuideFilterPresenter> membersInjector,
      Provider<GuidePreferences> guidePreferencesProvider,
      Provider<GuideFilterService> guideFilterServiceProvider) {
    return new GuideFilterPresenter_Factory(
        membersInjector, guidePreferencesProvider, guideFilterServiceProvider);
  }
}
