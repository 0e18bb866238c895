/*
 * Fills GuideFilterFragment's injected field. It first runs the injector of
 * BaseNonListenerChildFragment, then sets guideFilterPresenter from its provider, which it asks
 * once per injected instance.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter;

import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideFilterFragment_MembersInjector implements MembersInjector<GuideFilterFragment> {
  private final MembersInjector<BaseNonListenerChildFragment> supertypeInjector;
  private final Provider<GuideFilterPresenter> guideFilterPresenterProvider;

  public GuideFilterFragment_MembersInjector(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<GuideFilterPresenter> guideFilterPresenterProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null provider would fail
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert guideFilterPresenterProvider != null;
    this.guideFilterPresenterProvider = guideFilterPresenterProvider;
  }

  @Override
  public void injectMembers(GuideFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, so the base class's fields are set before this
    // class's field.
    supertypeInjector.injectMembers(instance);
    instance.guideFilterPresenter = guideFilterPresenterProvider.get();
  }

  /**
   * Static entry point equal to the constructor. It lets callers pass their providers without
   * using new.
   */
  public static MembersInjector<GuideFilterFragment> create(
      MembersInjector<BaseNonListenerChildFragment> supertypeInjector,
      Provider<GuideFilterPresenter> guideFilterPresenterProvider) {
    return new GuideFilterFragment_MembersInjector(supertypeInjector, guideFilterPresenterProvider);
  }
}
