/*
 * Fills the three @Inject fields of the radio filter activity. It first runs the base activity's
 * injector, then takes one instance from each provider and assigns it to the matching field. The
 * fields are package-private so this class, which is in the same package, can write them directly.
 * Every injectMembers call asks each provider again, so whether the activity gets a shared or a
 * new instance depends on how each provider is scoped.
 */
package com.sollevia.bouygues.btv.radio.activity;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RadioFilterActivity_MembersInjector implements MembersInjector<RadioFilterActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RadioFilterPresenter> radioFilterPresenterProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<ThemeModesUtils> themeModesUtilsProvider;

  public RadioFilterActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RadioFilterPresenter> radioFilterPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    // assert statements run only when assertions are enabled. On a normal run a null provider
    // passes here and fails later, at its get call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioFilterPresenterProvider != null;
    this.radioFilterPresenterProvider = radioFilterPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert themeModesUtilsProvider != null;
    this.themeModesUtilsProvider = themeModesUtilsProvider;
  }

  @Override
  public void injectMembers(RadioFilterActivity instance) {
    // A null activity fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields are injected before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.radioFilterPresenter = radioFilterPresenterProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.themeModesUtils = themeModesUtilsProvider.get();
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface type.
   */
  public static MembersInjector<RadioFilterActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RadioFilterPresenter> radioFilterPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<ThemeModesUtils> themeModesUtilsProvider) {
    return new RadioFilterActivity_MembersInjector(supertypeInjector, radioFilterPresenterProvider, atInternetTrackerProvider, themeModesUtilsProvider);
  }
}
