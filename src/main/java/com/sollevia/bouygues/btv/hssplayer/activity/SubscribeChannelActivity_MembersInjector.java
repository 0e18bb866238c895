/*
 * Dagger members injector for SubscribeChannelActivity. It first runs the BaseActivity injector on
 * the instance, then sets the presenter field from its provider; create only wraps the
 * constructor.
 */
package com.sollevia.bouygues.btv.hssplayer.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.hssplayer.presenter.SubscribeChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeChannelActivity_MembersInjector implements MembersInjector<SubscribeChannelActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SubscribeChannelPresenter> subscribeChannelPresenterProvider;

  public SubscribeChannelActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubscribeChannelPresenter> subscribeChannelPresenterProvider) {
    // These checks run only when JVM assertions are enabled; with assertions off the constructor
    // stores whatever it is given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert subscribeChannelPresenterProvider != null;
    this.subscribeChannelPresenterProvider = subscribeChannelPresenterProvider;
  }

  @Override
  public void injectMembers(SubscribeChannelActivity instance) {
    // A null instance fails fast with NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so the BaseActivity part is filled before the subclass
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is called on each injection; whether repeated calls give the same presenter
    // depends on how that provider is scoped.
    instance.subscribeChannelPresenter = subscribeChannelPresenterProvider.get();
  }

  public static MembersInjector<SubscribeChannelActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubscribeChannelPresenter> subscribeChannelPresenterProvider) {
    return new SubscribeChannelActivity_MembersInjector(supertypeInjector, subscribeChannelPresenterProvider);
  }
}
