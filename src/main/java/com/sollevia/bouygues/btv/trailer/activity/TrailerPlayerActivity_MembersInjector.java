/*
 * Fills the one injected field of TrailerPlayerActivity for Dagger. injectMembers rejects a null
 * activity, runs the BaseActivity injector first, then sets epgMediaResolver from its provider.
 * create is a static wrapper around the constructor.
 */
package com.sollevia.bouygues.btv.trailer.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrailerPlayerActivity_MembersInjector implements MembersInjector<TrailerPlayerActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<EpgMediaResolver> epgMediaResolverProvider;

  public TrailerPlayerActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<EpgMediaResolver> epgMediaResolverProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgMediaResolverProvider != null;
    this.epgMediaResolverProvider = epgMediaResolverProvider;
  }

  @Override
  public void injectMembers(TrailerPlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Must be set before onCreate resolves the trailer URL with it.
    instance.epgMediaResolver = epgMediaResolverProvider.get();
  }

  public static MembersInjector<TrailerPlayerActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<EpgMediaResolver> epgMediaResolverProvider) {
    return new TrailerPlayerActivity_MembersInjector(supertypeInjector, epgMediaResolverProvider);
  }
}
