/*
 * Fills a RateUsFragment's injected fields. injectMembers first lets supertypeInjector fill the
 * BaseChildFragment fields, then takes one value from each provider for emailSendingUtils,
 * externalAppUtils and rateUsPreferences. The providers are fixed at construction, either directly
 * or through create. Each injection asks every provider again, so whether instances are shared
 * depends on the providers.
 */
package com.sollevia.bouygues.btv.rateUs.fragment;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsFragment_MembersInjector
    implements MembersInjector<RateUsFragment> {
  private final MembersInjector<BaseChildFragment<RateUsFragmentActionListener>> supertypeInjector;

  private final Provider<EmailSendingUtils> emailSendingUtilsProvider;

  private final Provider<ExternalAppUtils> externalAppUtilsProvider;

  private final Provider<RateUsPreferences> rateUsPreferencesProvider;

  public RateUsFragment_MembersInjector(
      MembersInjector<BaseChildFragment<RateUsFragmentActionListener>> supertypeInjector,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<RateUsPreferences> rateUsPreferencesProvider) {
    this.supertypeInjector = supertypeInjector;
    this.emailSendingUtilsProvider = emailSendingUtilsProvider;
    this.externalAppUtilsProvider = externalAppUtilsProvider;
    this.rateUsPreferencesProvider = rateUsPreferencesProvider;
  }

  @Override
  public void injectMembers(RateUsFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.emailSendingUtils = emailSendingUtilsProvider.get();
    instance.externalAppUtils = externalAppUtilsProvider.get();
    instance.rateUsPreferences = rateUsPreferencesProvider.get();
  }

  /**
   * Static entry point; it builds the same object as calling the constructor with these four
   * arguments.
   */
  public static MembersInjector<RateUsFragment> create(
      MembersInjector<BaseChildFragment<RateUsFragmentActionListener>> supertypeInjector,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<RateUsPreferences> rateUsPreferencesProvider) {
    return new RateUsFragment_MembersInjector(supertypeInjector, emailSendingUtilsProvider, externalAppUtilsProvider, rateUsPreferencesProvider);
  }
}
