/*
 * Declares the screen operations the splash presenter calls to request permissions, track the page
 * and show each outcome, from errors and update dialogs to the tutorial, interstitial and home
 * screens.
 */
package com.sollevia.bouygues.btv.splash.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;

public interface SplashView extends BasePresenterView {

    void trackPage();

    void askPermissions(PermissionCallback permissionCallback);

    void showTutorial();

    void showHome();

    void showConnectionError();

    void showRoamingError();

    void showTermsOfUse();

    void showConfigurationDownloadError();

    void showForceUpdateDialog(String message, String title);

    void showSuggestUpdateDialog(String message, String title);

    void showInterstitial();

}
