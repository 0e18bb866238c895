/*
 * Sets the castService field of an existing HomeFragmentPresenter from a stored provider, throwing
 * NullPointerException for a null instance.
 */
package com.sollevia.bouygues.btv.home.presenter;

import com.sollevia.bouygues.btv.cast.service.CastService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentPresenter_MembersInjector implements MembersInjector<HomeFragmentPresenter> {
  private final Provider<CastService> castServiceProvider;

  public HomeFragmentPresenter_MembersInjector(Provider<CastService> castServiceProvider) {
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public void injectMembers(HomeFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-visible, which is what lets this class, in the same package, assign it
    // directly.
    instance.castService = castServiceProvider.get();
  }

  public static MembersInjector<HomeFragmentPresenter> create(
      Provider<CastService> castServiceProvider) {
    return new HomeFragmentPresenter_MembersInjector(castServiceProvider);
  }
}
