/*
 * Presenter for the general agreement screen, built on CommonTermsOfUsePresenter for its Context
 * and text reading. It passes the notification choice on to the push service. On acceptance it
 * saves the accepted flag and the current UTC time in the terms preferences, then tells the
 * attached view.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GeneralAgreementPresenter extends CommonTermsOfUsePresenter{

    private GeneralAgreementView termsOfUseView;
    private PushNotificationService pushNotificationService;
    private TermsOfUsePreferences termsOfUsePreferences;

    @Inject
    GeneralAgreementPresenter(final PushNotificationService pushNotificationService,
                       final TermsOfUsePreferences termsOfUsePreferences,
                       final Context context) {
        super(context);
        this.pushNotificationService = pushNotificationService;
        this.termsOfUsePreferences = termsOfUsePreferences;
    }

    public void setTermsOfUseView(GeneralAgreementView termsOfUseView) {
        this.termsOfUseView = termsOfUseView;
    }

    public void enableNotification(final boolean enable) {
        pushNotificationService.enablePushNotifications(enable);
    }


    /**
     * setTermsOfUseView must have been called before this. The view callback is the last step and
     * runs only after both preferences have been written.
     */
    public void acceptTermsOfUse() {
        termsOfUsePreferences.setTermsOfUseAccepted(true);
        // The date is stored in UTC, so the saved value does not depend on the device's time zone.
        termsOfUsePreferences.setLastDisplayDate(DateTime.now().withZone(DateTimeZone.UTC));
        termsOfUseView.termsOfUseAccepted();
    }
}
