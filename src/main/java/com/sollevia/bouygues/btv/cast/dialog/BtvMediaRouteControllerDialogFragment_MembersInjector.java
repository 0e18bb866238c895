/*
 * Fills the injected field of BtvMediaRouteControllerDialogFragment. The parent class's injector
 * runs first, then castService is set from the provider. create builds an injector from these two
 * collaborators.
 */
package com.sollevia.bouygues.btv.cast.dialog;

import android.support.v7.app.MediaRouteControllerDialogFragment;

import com.sollevia.bouygues.btv.cast.service.CastService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtvMediaRouteControllerDialogFragment_MembersInjector
    implements MembersInjector<BtvMediaRouteControllerDialogFragment> {
  private final MembersInjector<MediaRouteControllerDialogFragment> supertypeInjector;
  private final Provider<CastService> castServiceProvider;

  public BtvMediaRouteControllerDialogFragment_MembersInjector(
      MembersInjector<MediaRouteControllerDialogFragment> supertypeInjector,
      Provider<CastService> castServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument surfaces
    // later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public void injectMembers(BtvMediaRouteControllerDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether each call gets a new or a shared
    // CastService depends on its binding.
    instance.castService = castServiceProvider.get();
  }

  public static MembersInjector<BtvMediaRouteControllerDialogFragment> create(
      MembersInjector<MediaRouteControllerDialogFragment> supertypeInjector,
      Provider<CastService> castServiceProvider) {
    return new BtvMediaRouteControllerDialogFragment_MembersInjector(
        supertypeInjector, castServiceProvider);
  }
}
