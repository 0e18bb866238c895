/*
 * Fills the six injected fields of HomeActivity after the BaseActivity injector has handled its
 * own members. The constructor stores the supertype injector and one provider per field.
 * injectMembers rejects a null activity, runs the supertype step, then calls get once on each
 * provider and assigns the result to the matching package-private field. create is a static
 * factory that passes the same seven arguments to the constructor.
 */
package com.sollevia.bouygues.btv.home.activity;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.home.presenter.HomePresenter;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<HomePresenter> homePresenterProvider;

  private final Provider<RateUsDialogService> rateUsDialogServiceProvider;

  private final Provider<BottomTabService> bottomTabServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CastService> castServiceProvider;

  /**
   * Despite lacking the Provider suffix used by the other fields, this is a Provider whose get
   * supplies the ActivityClassProvider.
   */
  private final Provider<ActivityClassProvider> activityClassProvider;

  public HomeActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<BottomTabService> bottomTabServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null argument is otherwise
    // stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert rateUsDialogServiceProvider != null;
    this.rateUsDialogServiceProvider = rateUsDialogServiceProvider;
    assert bottomTabServiceProvider != null;
    this.bottomTabServiceProvider = bottomTabServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members are filled before HomeActivity's own fields.
    supertypeInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
    instance.rateUsDialogService = rateUsDialogServiceProvider.get();
    instance.bottomTabService = bottomTabServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.castService = castServiceProvider.get();
    // On the right is this injector's provider field; on the left is the activity's injected field
    // of the same name.
    instance.activityClassProvider = activityClassProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<RateUsDialogService> rateUsDialogServiceProvider,
      Provider<BottomTabService> bottomTabServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CastService> castServiceProvider,
      Provider<ActivityClassProvider> activityClassProvider) {
    return new HomeActivity_MembersInjector(
        supertypeInjector,
        homePresenterProvider,
        rateUsDialogServiceProvider,
        bottomTabServiceProvider,
        eventBusProvider,
        castServiceProvider,
        activityClassProvider);
  }
}
