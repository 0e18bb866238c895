/*
 * Fills the injectable fields of an AuthenticationFragment in two steps: the base fragment's
 * members first, through the supertype injector, then the presenter and the tracker, each taken
 * from its provider. The three collaborators are kept for the injector's lifetime, so every
 * injectMembers call asks the providers again and gets whatever they return at that moment.
 */
package com.sollevia.bouygues.btv.authentication.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.presenter.AuthenticationPresenter;
import com.sollevia.bouygues.btv.core.fragment.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationFragment_MembersInjector implements MembersInjector<AuthenticationFragment> {
  private final MembersInjector<BaseFragment<AuthenticationFragmentListener>> supertypeInjector;
  private final Provider<AuthenticationPresenter> authenticationPresenterProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public AuthenticationFragment_MembersInjector(
      MembersInjector<BaseFragment<AuthenticationFragmentListener>> supertypeInjector,
      Provider<AuthenticationPresenter> authenticationPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails later, at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authenticationPresenterProvider != null;
    this.authenticationPresenterProvider = authenticationPresenterProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // A null fragment is rejected before any provider is asked, so nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment members are set before the subclass ones, following the class hierarchy
    // from the top down.
    supertypeInjector.injectMembers(instance);
    // The fields are assigned directly from another class, so in AuthenticationFragment they
    // cannot be private.
    instance.authenticationPresenter = authenticationPresenterProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  /**
   * Gives the same result as the constructor, behind the MembersInjector interface.
   */
  public static MembersInjector<AuthenticationFragment> create(
      MembersInjector<BaseFragment<AuthenticationFragmentListener>> supertypeInjector,
      Provider<AuthenticationPresenter> authenticationPresenterProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    return new AuthenticationFragment_MembersInjector(supertypeInjector, authenticationPresenterProvider, atInternetTrackerProvider);
  }
}
