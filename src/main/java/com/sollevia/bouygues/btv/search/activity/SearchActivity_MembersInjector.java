/*
 * Sets the injected activityClassProvider field of a SearchActivity, after first letting the
 * BaseActivity injector fill the base class's fields. Both collaborators are stored at
 * construction and reused on every injectMembers call.
 */
package com.sollevia.bouygues.btv.search.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<ActivityClassProvider> activityClassProvider;

  public SearchActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ActivityClassProvider> activityClassProvider) {
    // These null checks run only when Java assertions are enabled; with them off, a null argument
    // is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first; then the provider is asked once for the value this
    // call assigns.
    supertypeInjector.injectMembers(instance);
    instance.activityClassProvider = activityClassProvider.get();
  }

  public static MembersInjector<SearchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ActivityClassProvider> activityClassProvider) {
    return new SearchActivity_MembersInjector(supertypeInjector, activityClassProvider);
  }
}
