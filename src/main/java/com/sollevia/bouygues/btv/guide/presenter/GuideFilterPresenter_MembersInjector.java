/*
 * Sets the injected atInternetTracker field on an already built GuideFilterPresenter, taking a
 * tracker from its provider on each injectMembers call. The presenter factory runs it right after
 * the constructor.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideFilterPresenter_MembersInjector
    implements MembersInjector<GuideFilterPresenter> {
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public GuideFilterPresenter_MembersInjector(
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(GuideFilterPresenter instance) {
    // A null instance fails fast here with a message, rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  public static MembersInjector<GuideFilterPresenter> create(
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new GuideFilterPresenter_MembersInjector(atInternetTrackerProvider);
  }
}
