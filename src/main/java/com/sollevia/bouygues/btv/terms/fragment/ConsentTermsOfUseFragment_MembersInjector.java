/*
 * Fills the fragment's three @Inject fields. injectMembers rejects null, runs the
 * BaseChildFragment injector first, and then takes one value from each provider and assigns it
 * directly to the package-visible fields. create only wraps its arguments in a new injector.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.terms.presenter.ConsentTermsOfUsePresenter;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentTermsOfUseFragment_MembersInjector
    implements MembersInjector<ConsentTermsOfUseFragment> {
  /**
   * Handles injection declared on the generic base class, typed with GeneralAgreementListener as
   * its listener.
   */
  private final MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector;

  private final Provider<GeneralConfigurationService> generalConfigurationServiceProvider;

  private final Provider<ConsentTermsOfUsePresenter> consentTermsOfUsePresenterProvider;

  private final Provider<ConsentPreferences> consentPreferencesProvider;

  public ConsentTermsOfUseFragment_MembersInjector(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ConsentTermsOfUsePresenter> consentTermsOfUsePresenterProvider,
      Provider<ConsentPreferences> consentPreferencesProvider) {
    this.supertypeInjector = supertypeInjector;
    this.generalConfigurationServiceProvider = generalConfigurationServiceProvider;
    this.consentTermsOfUsePresenterProvider = consentTermsOfUsePresenterProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
  }

  @Override
  public void injectMembers(ConsentTermsOfUseFragment instance) {
    // Fails at once with a NullPointerException instead of failing later on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each get() returns whatever the binding behind the provider yields; this injector caches
    // nothing between calls.
    instance.generalConfigurationService = generalConfigurationServiceProvider.get();
    instance.consentTermsOfUsePresenter = consentTermsOfUsePresenterProvider.get();
    instance.consentPreferences = consentPreferencesProvider.get();
  }

  public static MembersInjector<ConsentTermsOfUseFragment> create(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralConfigurationService> generalConfigurationServiceProvider,
      Provider<ConsentTermsOfUsePresenter> consentTermsOfUsePresenterProvider,
      Provider<ConsentPreferences> consentPreferencesProvider) {
    return new ConsentTermsOfUseFragment_MembersInjector(
        supertypeInjector,
        generalConfigurationServiceProvider,
        consentTermsOfUsePresenterProvider,
        consentPreferencesProvider);
  }
}
