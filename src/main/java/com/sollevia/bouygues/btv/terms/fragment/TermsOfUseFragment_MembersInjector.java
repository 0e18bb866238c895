/*
 * Fills the three injected fields of TermsOfUseFragment from Dagger providers. The constructor
 * stores the supertype injector and one provider per field. injectMembers runs the supertype's
 * injection first, then assigns each field from one get() call on its provider. create is a static
 * wrapper around the constructor.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseParentFragment;
import com.sollevia.bouygues.btv.terms.presenter.TermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseFragment_MembersInjector implements MembersInjector<TermsOfUseFragment> {
  /**
   * Fills the fields declared in BaseParentFragment, and runs before this class's own fields are
   * set.
   */
  private final MembersInjector<BaseParentFragment<TermsOfUseListener>> supertypeInjector;

  private final Provider<TermsOfUsePresenter> termsOfUsePresenterProvider;

  private final Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider;

  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public TermsOfUseFragment_MembersInjector(
      MembersInjector<BaseParentFragment<TermsOfUseListener>> supertypeInjector,
      Provider<TermsOfUsePresenter> termsOfUsePresenterProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException at its get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert termsOfUsePresenterProvider != null;
    this.termsOfUsePresenterProvider = termsOfUsePresenterProvider;
    assert termsOfUsePreferencesProvider != null;
    this.termsOfUsePreferencesProvider = termsOfUsePreferencesProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(TermsOfUseFragment instance) {
    // A null fragment is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injected fragment, so whether two fragments share an
    // instance depends on how that provider is bound.
    instance.termsOfUsePresenter = termsOfUsePresenterProvider.get();
    instance.termsOfUsePreferences = termsOfUsePreferencesProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  public static MembersInjector<TermsOfUseFragment> create(
      MembersInjector<BaseParentFragment<TermsOfUseListener>> supertypeInjector,
      Provider<TermsOfUsePresenter> termsOfUsePresenterProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new TermsOfUseFragment_MembersInjector(
        supertypeInjector, termsOfUsePresenterProvider, termsOfUsePreferencesProvider, atInternetTrackerProvider);
  }
}
