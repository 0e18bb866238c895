package com.sollevia.bouygues.btv.terms.presenter;

import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import javax.inject.Inject;

/**
 * Tells the terms screen whether the terms of use have been accepted, so that it closes only then.
 */
public class TermsOfUsePresenter {

    private final PushNotificationService pushNotificationService;
    private final TermsOfUsePreferences termsOfUsePreferences;

    @Inject
    public TermsOfUsePresenter(PushNotificationService pushNotificationService, TermsOfUsePreferences termsOfUsePreferences) {
        this.pushNotificationService = pushNotificationService;
        this.termsOfUsePreferences = termsOfUsePreferences;
    }

    public boolean isTermsOfUseAccepted() {
        return termsOfUsePreferences.isTermsOfUseAccepted();
    }
}
