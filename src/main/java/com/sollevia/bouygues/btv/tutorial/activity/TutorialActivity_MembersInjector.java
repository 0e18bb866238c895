/*
 * Injects a TutorialActivity for Dagger from one supertype injector and three providers.
 * injectMembers rejects a null activity, then sets the presenter, pager adapter and activity class
 * provider, each from its own provider. onCreate reads these fields, so injection must finish
 * before it runs. create only wraps the constructor.
 */
package com.sollevia.bouygues.btv.tutorial.activity;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.tutorial.adapter.TutorialPagerAdapter;
import com.sollevia.bouygues.btv.tutorial.presenter.TutorialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of TutorialActivity, the supertype's first.
 */
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  /**
   * Handles the fields that TutorialActivity inherits from BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TutorialPresenter> tutorialPresenterProvider;
  private final Provider<TutorialPagerAdapter> tutorialPagerAdapterProvider;
  private final Provider<ActivityClassProvider> activityClassProviderProvider;

  public TutorialActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TutorialPresenter> tutorialPresenterProvider, Provider<TutorialPagerAdapter> tutorialPagerAdapterProvider, Provider<ActivityClassProvider> activityClassProviderProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tutorialPresenterProvider != null;
    this.tutorialPresenterProvider = tutorialPresenterProvider;
    assert tutorialPagerAdapterProvider != null;
    this.tutorialPagerAdapterProvider = tutorialPagerAdapterProvider;
    assert activityClassProviderProvider != null;
    this.activityClassProviderProvider = activityClassProviderProvider;
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider's get() runs once per injection, so whether two activities share a presenter
    // or adapter depends on how the providers are bound.
    instance.tutorialPresenter = tutorialPresenterProvider.get();
    instance.tutorialPagerAdapter = tutorialPagerAdapterProvider.get();
    instance.activityClassProvider = activityClassProviderProvider.get();
  }

  public static MembersInjector<TutorialActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TutorialPresenter> tutorialPresenterProvider, Provider<TutorialPagerAdapter> tutorialPagerAdapterProvider, Provider<ActivityClassProvider> activityClassProviderProvider) {
    return new TutorialActivity_MembersInjector(supertypeInjector, tutorialPresenterProvider, tutorialPagerAdapterProvider, activityClassProviderProvider);
  }
}
