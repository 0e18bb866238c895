/*
 * Builds a TermsOfUsePresenter for Dagger from two providers. Each get() asks both providers and
 * calls the presenter's constructor, so every call returns a new presenter. create is a static
 * wrapper around the constructor.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUsePresenter_Factory implements Factory<TermsOfUsePresenter> {
  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  private final Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider;

  /**
   * The provider order matches the parameter order of the presenter's constructor.
   */
  public TermsOfUsePresenter_Factory(
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider) {
    // Checked only when assertions are enabled.
    assert pushNotificationServiceProvider != null;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    assert termsOfUsePreferencesProvider != null;
    this.termsOfUsePreferencesProvider = termsOfUsePreferencesProvider;
  }

  @Override
  public TermsOfUsePresenter get() {
    // The push service comes first and the preferences second, as the constructor expects.
    return new TermsOfUsePresenter(pushNotificationServiceProvider.get(), termsOfUsePreferencesProvider.get());
  }

  public static Factory<TermsOfUsePresenter> create(
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider) {
    return new TermsOfUsePresenter_Factory(pushNotificationServiceProvider, termsOfUsePreferencesProvider);
  }
}
