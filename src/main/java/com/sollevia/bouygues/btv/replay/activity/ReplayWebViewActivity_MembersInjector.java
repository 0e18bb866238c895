/*
 * Fills a ReplayWebViewActivity's injected fields. injectMembers first applies supertypeInjector
 * for the BaseActivity fields, then sets tagCommanderTracker from its provider. create builds the
 * same object as the constructor.
 */
package com.sollevia.bouygues.btv.replay.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplayWebViewActivity_MembersInjector
    implements MembersInjector<ReplayWebViewActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<TagCommanderTracker> tagCommanderTrackerProvider;

  public ReplayWebViewActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TagCommanderTracker> tagCommanderTrackerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.tagCommanderTrackerProvider = tagCommanderTrackerProvider;
  }

  @Override
  public void injectMembers(ReplayWebViewActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so sharing depends on how it was bound.
    instance.tagCommanderTracker = tagCommanderTrackerProvider.get();
  }

  public static MembersInjector<ReplayWebViewActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TagCommanderTracker> tagCommanderTrackerProvider) {
    return new ReplayWebViewActivity_MembersInjector(supertypeInjector, tagCommanderTrackerProvider);
  }
}
