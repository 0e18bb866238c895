/*
 * Dagger members injector for SplashFragment. It first lets the BaseNonListenerChildFragment
 * injector fill the base fields, then sets the presenter, the tracker and the class provider from
 * their providers. The fields are package-private, so this class, in the same package, writes them
 * directly.
 */
package com.sollevia.bouygues.btv.splash.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of SplashFragment, the supertype's first.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Fills the fields of the base fragment class. Skipping it would leave them null.
   */
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<SplashPresenter> splashPresenterProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<ActivityClassProvider> activityClassProviderProvider;

  public SplashFragment_MembersInjector(MembersInjector<BaseNonListenerChildFragment> supertypeInjector, Provider<SplashPresenter> splashPresenterProvider, Provider<AtInternetTracker> atInternetTrackerProvider, Provider<ActivityClassProvider> activityClassProviderProvider) {
    // These asserts are active only when assertions are enabled at run time. Otherwise a null
    // provider is stored and fails on injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert splashPresenterProvider != null;
    this.splashPresenterProvider = splashPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // This explicit check reports a null target with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before the subclass fields, so by the time the presenter is assigned,
    // everything the base class needs is already in place.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so a recreated fragment receives whatever presenter
    // the provider returns at that time.
    instance.splashPresenter = splashPresenterProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.activityClassProvider = activityClassProviderProvider.get();
  }

  /**
   * Static entry point with the same four arguments as the constructor.
   */
  public static MembersInjector<SplashFragment> create(MembersInjector<BaseNonListenerChildFragment> supertypeInjector, Provider<SplashPresenter> splashPresenterProvider, Provider<AtInternetTracker> atInternetTrackerProvider, Provider<ActivityClassProvider> activityClassProviderProvider) {
    return new SplashFragment_MembersInjector(supertypeInjector, splashPresenterProvider, atInternetTrackerProvider, activityClassProviderProvider);
  }
}
