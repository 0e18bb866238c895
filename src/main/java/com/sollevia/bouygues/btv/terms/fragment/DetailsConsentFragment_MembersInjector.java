/*
 * Sets the single @Inject field of DetailsConsentFragment. After a null check, it runs the
 * base-class injector and then stores one GeneralConfigurationService from the provider in the
 * generalConfigurationServices field. create only builds an injector from its two arguments.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsConsentFragment_MembersInjector
    implements MembersInjector<DetailsConsentFragment> {
  private final MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector;

  private final Provider<GeneralConfigurationService> generalConfigurationServicesProvider;

  public DetailsConsentFragment_MembersInjector(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralConfigurationService> generalConfigurationServicesProvider) {
    this.supertypeInjector = supertypeInjector;
    this.generalConfigurationServicesProvider = generalConfigurationServicesProvider;
  }

  @Override
  public void injectMembers(DetailsConsentFragment instance) {
    // A null instance is rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.generalConfigurationServices = generalConfigurationServicesProvider.get();
  }

  public static MembersInjector<DetailsConsentFragment> create(
      MembersInjector<BaseChildFragment<GeneralAgreementListener>> supertypeInjector,
      Provider<GeneralConfigurationService> generalConfigurationServicesProvider) {
    return new DetailsConsentFragment_MembersInjector(
        supertypeInjector, generalConfigurationServicesProvider);
  }
}
