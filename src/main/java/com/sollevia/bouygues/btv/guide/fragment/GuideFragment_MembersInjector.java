/*
 * Fills GuideFragment's injected fields from providers. The constructor stores an injector for
 * BaseNonListenerChildFragment plus one Provider per field. injectMembers first runs that
 * supertype injector, then assigns each of the six fields from its provider's get call. create is
 * a static factory that takes the same arguments in the same order as the constructor.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.guide.presenter.TvGuidePresenter;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GuideFragment_MembersInjector implements MembersInjector<GuideFragment> {
  /**
   * Injects the fields declared on BaseNonListenerChildFragment before this class sets
   * GuideFragment's own.
   */
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<TvGuidePresenter> tvGuidePresenterProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DayOfWeekService> dayOfWeekServiceProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  /**
   * Named the same as the GuideFragment field it fills, unlike the other provider fields, which
   * end in Provider.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public GuideFragment_MembersInjector(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<TvGuidePresenter> tvGuidePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DayOfWeekService> dayOfWeekServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tvGuidePresenterProvider != null;
    this.tvGuidePresenterProvider = tvGuidePresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dayOfWeekServiceProvider != null;
    this.dayOfWeekServiceProvider = dayOfWeekServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // A null instance is rejected before any provider is called, so no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields first, so anything set there is in place before GuideFragment's fields are
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Each field gets whatever its provider's get returns; whether that is a shared or a new
    // object depends on the provider's binding.
    instance.tvGuidePresenter = tvGuidePresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.dayOfWeekService = dayOfWeekServiceProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.activityClassProvider = activityClassProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<GuideFragment> create(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<TvGuidePresenter> tvGuidePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DayOfWeekService> dayOfWeekServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new GuideFragment_MembersInjector(
        supertypeInjector,
        tvGuidePresenterProvider,
        eventBusProvider,
        dayOfWeekServiceProvider,
        orientationConfigServiceProvider,
        activityClassProvider,
        atInternetTrackerProvider);
  }
}
