/*
 * View for SplashPresenter. When its layout is set up, it registers itself and starts the
 * presenter, which then drives the screen through the SplashView callbacks. The navigation
 * callbacks start the tutorial, home or interstitial activity, with the class chosen by
 * ActivityClassProvider. The error callbacks open a dialog whose button closes the current view.
 * The update dialogs either send the user to the store page or go on to home, and close the view
 * in both cases.
 */
package com.sollevia.bouygues.btv.splash.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.splash.presenter.SplashPresenter;
import com.sollevia.bouygues.btv.splash.presenter.SplashView;

import javax.inject.Inject;

/**
 * Splash screen: hands itself to SplashPresenter, which runs the start-up flow, and opens the
 * screen the flow ends on (tutorial, interstitial, home or terms of use) or its error dialog.
 */
public class SplashFragment extends BaseNonListenerChildFragment implements SplashView {

    /**
     * SplashActivity uses this tag to add and replace this fragment in its container.
     */
    public static final String TAG = "SplashFragment";

    @Inject
    SplashPresenter splashPresenter;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    ActivityClassProvider activityClassProvider;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initLayout() {
        // The view is set before start so that callbacks the flow makes straight away have
        // somewhere to go.
        splashPresenter.setSplashView(this);
        splashPresenter.start();
    }

    @Override
    public void trackPage() {
        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_SPlASH_SCREEN, AtInternetEnums.PAGE_LEVEL_1);
    }

    @Override
    public void askPermissions(PermissionCallback permissionCallback) {
        // The presenter's callback is passed to requestPermissions, with READ_PHONE_STATE as the
        // only permission requested.
        requestPermissions(permissionCallback, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void showTutorial() {
        // Starts the next activity without finishing this screen. The target class comes from
        // ActivityClassProvider.
        startActivity(new Intent(getActivity(), activityClassProvider.getTutorialActivity()));
    }

    @Override
    public void showHome() {
        startActivity(new Intent(getActivity(), activityClassProvider.getHomeActivityClass()));
    }

    @Override
    public void showInterstitial() {
        startActivity(new Intent(getActivity(), activityClassProvider.getInterstitialActivityClass()));
    }

    @Override
    public void showConnectionError() {
        // The dialog's button closes the current view rather than retrying, so the user does not
        // go past a network error from here.
        getBaseActivity().showErrorDialog(getString(R.string.error_no_network), getString(R.string.error_title),
                getString(R.string.error_default_button), this::closeCurrentView);
    }

    @Override
    public void showRoamingError() {
        // Handled the same way as the network error, with roaming text and a roaming button label.
        getBaseActivity().showErrorDialog(getString(R.string.error_no_roaming), getString(R.string.error_title),
                getString(R.string.error_no_roaming_button), this::closeCurrentView);
    }

    /**
     * The splash shows the terms in its own place and comes back once they are accepted.
     */
    @Override
    public void showTermsOfUse() {
        ((SplashActivity) getActivity()).showTermsOfUse();
    }

    @Override
    public void showConfigurationDownloadError() {
        // Uses its own title string, which differs from the one used for the network and roaming
        // errors.
        getBaseActivity().showErrorDialog(getString(R.string.general_config_not_available), getString(R.string.error_title_error),
                getString(R.string.error_default_button), this::closeCurrentView);
    }

    @Override
    public void showForceUpdateDialog(String message, String title) {
        // openStorePage reads getActivity(), so it runs before closeCurrentView.
        getBaseActivity().showErrorDialog(message, title, getString(R.string.splash_update_button), () -> {
            openStorePage();
            closeCurrentView();
        });
    }

    @Override
    public void showSuggestUpdateDialog(String message, String title) {
        // The continue button goes on to home despite the suggested update, then closes this view.
        getBaseActivity().showErrorDialog(message, title, getString(R.string.splash_continue_button), () -> {
            showHome();
            closeCurrentView();
        });
    }

    private void openStorePage() {
        // A market URI asks an installed store app for this package's page. If no app can handle
        // it, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
    }
}
