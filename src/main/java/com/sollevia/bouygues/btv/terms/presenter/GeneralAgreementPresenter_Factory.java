/*
 * Dagger factory for GeneralAgreementPresenter. Each get() takes the push notification service,
 * terms preferences and Context from their providers and builds a new presenter through its
 * constructor. It then passes the presenter to the members injector before returning it. The
 * static create method builds the factory from the same four collaborators.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralAgreementPresenter_Factory implements Factory<GeneralAgreementPresenter> {
  /**
   * Applies field and method injection to each new presenter; this is separate from the three
   * constructor providers.
   */
  private final MembersInjector<GeneralAgreementPresenter> membersInjector;

  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  private final Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider;

  private final Provider<Context> contextProvider;

  public GeneralAgreementPresenter_Factory(MembersInjector<GeneralAgreementPresenter> membersInjector, Provider<PushNotificationService> pushNotificationServiceProvider, Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider, Provider<Context> contextProvider) {  
    this.membersInjector = membersInjector;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    this.termsOfUsePreferencesProvider = termsOfUsePreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneralAgreementPresenter get() {  
    GeneralAgreementPresenter presenter = new GeneralAgreementPresenter(pushNotificationServiceProvider.get(), termsOfUsePreferencesProvider.get(), contextProvider.get());
    // Members injection runs after the constructor, so field-injected members of the presenter or
    // its superclasses are not yet set during construction. A caller of get() only receives the
    // presenter once this step is done.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GeneralAgreementPresenter> create(MembersInjector<GeneralAgreementPresenter> membersInjector, Provider<PushNotificationService> pushNotificationServiceProvider, Provider<TermsOfUsePreferences> termsOfUsePreferencesProvider, Provider<Context> contextProvider) {  
    return new GeneralAgreementPresenter_Factory(membersInjector, pushNotificationServiceProvider, termsOfUsePreferencesProvider, contextProvider);
  }
}
