/*
 * Fills the four injected fields of RateUsFragmentDialog for Dagger. injectMembers first lets the
 * DialogFragment injector handle the superclass, then assigns each field from its Provider. The
 * fields are package-private on the dialog, so this class must stay in the same package to assign
 * them directly. create is a static factory taking the same providers in the same order as the
 * constructor.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import android.support.v4.app.DialogFragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.settings.service.RateUsPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateUsFragmentDialog_MembersInjector implements MembersInjector<RateUsFragmentDialog> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<ExternalAppUtils> externalAppUtilsProvider;
  private final Provider<EmailSendingUtils> emailSendingUtilsProvider;
  private final Provider<RateUsPreferences> rateUsPreferencesProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;

  public RateUsFragmentDialog_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<RateUsPreferences> rateUsPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {
    // Java assertions are off unless enabled, so without them a null provider is stored here and
    // only fails when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert externalAppUtilsProvider != null;
    this.externalAppUtilsProvider = externalAppUtilsProvider;
    assert emailSendingUtilsProvider != null;
    this.emailSendingUtilsProvider = emailSendingUtilsProvider;
    assert rateUsPreferencesProvider != null;
    this.rateUsPreferencesProvider = rateUsPreferencesProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
  }

  @Override
  public void injectMembers(RateUsFragmentDialog instance) {
    // A null target is rejected up front with a NullPointerException rather than failing partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first; get() is called again on every injection, so whether
    // instances are shared depends on how each provider is scoped.
    supertypeInjector.injectMembers(instance);
    instance.externalAppUtils = externalAppUtilsProvider.get();
    instance.emailSendingUtils = emailSendingUtilsProvider.get();
    instance.rateUsPreferences = rateUsPreferencesProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
  }

  public static MembersInjector<RateUsFragmentDialog> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<ExternalAppUtils> externalAppUtilsProvider,
      Provider<EmailSendingUtils> emailSendingUtilsProvider,
      Provider<RateUsPreferences> rateUsPreferencesProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider) {  
      return new RateUsFragmentDialog_MembersInjector(
      supertypeInjector, externalAppUtilsProvider, emailSendingUtilsProvider, rateUsPreferencesProvider, atInternetTrackerProvider);
  }
}
