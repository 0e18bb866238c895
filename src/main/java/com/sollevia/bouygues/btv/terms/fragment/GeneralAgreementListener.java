/*
 * Callbacks for showing the splash, general agreement and consent screens; the agreement
 * fragment's base class is typed on this interface.
 */
package com.sollevia.bouygues.btv.terms.fragment;

public interface GeneralAgreementListener {

    void showConsent(boolean enabled);

    void showSplashAgain();

    void showGeneralAgreement();

    void showConsentDetails(String title, String text, boolean showAgreeButton);
}
