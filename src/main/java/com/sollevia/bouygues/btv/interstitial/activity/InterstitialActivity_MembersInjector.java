/*
 * Fills InterstitialActivity's injected fields for Dagger. The BaseActivity injector runs first,
 * then the presenter, image loader, activity class provider and tracker are each taken from their
 * Provider. Providers are held from construction or from create, so every injectMembers call asks
 * each provider again.
 */
package com.sollevia.bouygues.btv.interstitial.activity;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterstitialActivity_MembersInjector implements MembersInjector<InterstitialActivity> {
  /**
   * The supertype is typed as BaseActivity exactly, unlike a wildcard supertype, so it fills only
   * the fields InterstitialActivity inherits from BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<InterstitialPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Despite its name, this field holds a Provider that yields the ActivityClassProvider; it is not
   * the ActivityClassProvider itself.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public InterstitialActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<InterstitialPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These null checks only run when assertions are enabled. Without them, a null provider is
    // caught only when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(InterstitialActivity instance) {
    // A null target fails here with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, then the four fields declared by the activity.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * The factory only forwards its arguments to the constructor.
   */
  public static MembersInjector<InterstitialActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<InterstitialPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new InterstitialActivity_MembersInjector(
        supertypeInjector, presenterProvider, imageLoaderProvider, activityClassProvider, atInternetTrackerProvider);
  }
}
