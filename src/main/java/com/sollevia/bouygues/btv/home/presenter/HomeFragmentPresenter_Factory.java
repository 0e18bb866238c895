/*
 * Each get() constructs a HomeFragmentPresenter with a CastService from the provider, then runs
 * the members injector on it, which assigns castService once more.
 */
package com.sollevia.bouygues.btv.home.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final MembersInjector<HomeFragmentPresenter> membersInjector;

  private final Provider<CastService> castServiceProvider;

  public HomeFragmentPresenter_Factory(
      MembersInjector<HomeFragmentPresenter> membersInjector,
      Provider<CastService> castServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    HomeFragmentPresenter instance = new HomeFragmentPresenter(castServiceProvider.get());
    // Field injection runs after the constructor, so the castService the injector supplies
    // replaces the one passed to the constructor; both come from CastService providers.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeFragmentPresenter> create(
      MembersInjector<HomeFragmentPresenter> membersInjector,
      Provider<CastService> castServiceProvider) {
    return new HomeFragmentPresenter_Factory(membersInjector, castServiceProvider);
  }
}
