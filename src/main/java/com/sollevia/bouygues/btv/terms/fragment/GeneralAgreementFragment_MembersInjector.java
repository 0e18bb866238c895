/*
 * Fills a GeneralAgreementFragment's dependencies with Dagger. injectMembers first passes the
 * instance to the injector of its BaseChildFragment supertype, then sets the presenter and
 * consent-preferences fields from their providers. The constructor only stores the three
 * collaborators, and the static create method builds the injector from them. Each injection calls
 * get() on both providers again, so a provider that is not scoped gives each fragment fresh
 * instances.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.terms.presenter.GeneralAgreementPresenter;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralAgreementFragment_MembersInjector implements MembersInjector<GeneralAgreementFragment> {
  private final MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector;

  private final Provider<GeneralAgreementPresenter> generalAgreementPresenterProvider;

  private final Provider<ConsentPreferences> consentPreferencesProvider;

  public GeneralAgreementFragment_MembersInjector(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralAgreementPresenter> generalAgreementPresenterProvider,
      Provider<ConsentPreferences> consentPreferencesProvider) {
    this.supertypeInjector = supertypeInjector;
    this.generalAgreementPresenterProvider = generalAgreementPresenterProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
  }

  @Override
  public void injectMembers(GeneralAgreementFragment instance) {
    // A null target fails at once with NullPointerException, before any provider is asked for an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the subclass fields are set, so base-class members are in
    // place first; if it throws, neither field here is touched.
    supertypeInjector.injectMembers(instance);
    instance.generalAgreementPresenter = generalAgreementPresenterProvider.get();
    instance.consentPreferences = consentPreferencesProvider.get();
  }

  public static MembersInjector<GeneralAgreementFragment> create(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralAgreementPresenter> generalAgreementPresenterProvider,
      Provider<ConsentPreferences> consentPreferencesProvider) {
    return new GeneralAgreementFragment_MembersInjector(supertypeInjector, generalAgreementPresenterProvider, consentPreferencesProvider);
  }
}
