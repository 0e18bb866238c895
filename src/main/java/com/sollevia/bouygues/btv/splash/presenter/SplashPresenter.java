/*
 * Drives the splash screen's startup: it checks for a network, downloads the general configuration
 * and optionally rejects an unauthorized network. It then initializes the app and stops at the
 * terms of use until they are accepted. After that it runs two things side by side: the initial
 * data download and a permission request. Both finish through the
 * show*IfLoadingAndPermissionFinished methods, which share one flag, so navigation to the
 * tutorial, an interstitial or home happens only when the second of the two completes. Every
 * outcome goes through the SplashView, which must be attached with setSplashView before start is
 * called.
 */
package com.sollevia.bouygues.btv.splash.presenter;

import android.content.Context;
import android.os.Handler;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfigResponse;
import com.sollevia.bouygues.btv.configuration.model.GeneralConfiguration;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.app.version.ApplicationVersionManager;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.init.InitService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.splash.task.DownloadGeneralConfigurationTask;
import com.sollevia.bouygues.btv.splash.task.DownloadInitialDataTask;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import javax.inject.Inject;

public class SplashPresenter implements DownloadInitialDataTask.DownloadInitialDataTaskCallback {

    private final NetworkService networkService;
    private final TermsOfUsePreferences termsOfUsePreferences;
    private final InitService initService;
    private final DownloadInitialDataTask downloadInitialDataTask;
    private final DownloadGeneralConfigurationTask downloadGeneralConfigurationTask;
    private final ConfigService configService;
    private final ApplicationVersionManager applicationVersionManager;
    private final GeneralConfigurationService generalConfigurationService;
    private final InterstitialService interstitialService;
    private final Context context;
    private final TutorialPreferences tutorialPreferences;

    /**
     * Set only when the delayed permission callback runs, so askPermissionsIfNeeded asks again if
     * it is called before that moment.
     */
    private boolean permissionsWasChecked;
    /**
     * Two-arrival latch shared by the data download path and the permission path. The first
     * arrival only sets it to true; the second sees true and navigates. It is never reset to
     * false.
     */
    private boolean loadingAndPermissionFinished;

    private SplashView splashView;

    /**
     * Every path in start and in both callbacks dereferences this view, so it has to be set before
     * start.
     */
    public void setSplashView(SplashView splashView) {
        this.splashView = splashView;
    }

    @Inject
    public SplashPresenter(NetworkService networkService,
                           TermsOfUsePreferences termsOfUsePreferences,
                           InitService initService,
                           DownloadInitialDataTask downloadInitialDataTask,
                           ApplicationVersionManager applicationVersionManager,
                           Context context,
                           ConfigService configService,
                           InterstitialService interstitialService,
                           TutorialPreferences tutorialPreferences,
                           DownloadGeneralConfigurationTask downloadGeneralConfigurationTask,
                           GeneralConfigurationService generalConfigurationService) {
        this.networkService = networkService;
        this.termsOfUsePreferences = termsOfUsePreferences;
        this.initService = initService;
        this.downloadInitialDataTask = downloadInitialDataTask;
        this.applicationVersionManager = applicationVersionManager;
        this.context = context;
        this.configService = configService;
        this.interstitialService = interstitialService;
        this.tutorialPreferences = tutorialPreferences;
        this.downloadGeneralConfigurationTask = downloadGeneralConfigurationTask;
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * Without a network nothing is downloaded and only the connection error is shown. Otherwise
     * the callback is attached before execute so the task's result can reach it. Its Boolean
     * result counts as the authorized-network flag only when the roaming check is enabled in
     * configuration; otherwise it is ignored.
     */
    public void start() {
        if (!networkService.isNetworkAvailable()) {
            splashView.showConnectionError();
            return;
        }

        downloadGeneralConfigurationTask.setCallback(new DownloadGeneralConfigurationTask.DownloadGeneralConfigurationTaskCallback() {
            @Override
            public void success(Boolean result) {
                if (configService.showRoamingError()) {
                    handleAuthorizedNetworkCheckResult(result);
                } else {
                    onAuthorizedNetworkCheckCompleted();
                }
            }

            @Override
            public void failed(ApiException apiException) {
                splashView.showConfigurationDownloadError();
            }
        });
        downloadGeneralConfigurationTask.execute();
    }

    /**
     * A false result stops the sequence at the roaming error, before any initialization.
     */
    private void handleAuthorizedNetworkCheckResult(boolean isAuthorizedNetwork) {
        if (isAuthorizedNetwork) {
            onAuthorizedNetworkCheckCompleted();
        } else {
            splashView.showRoamingError();
        }
    }

    /**
     * Init and page tracking run before the terms check, so they happen even when the user still
     * has to accept the terms. With terms accepted, the data download and the permission request
     * start one after the other without waiting for each other; their completions meet in the
     * latch.
     */
    private void onAuthorizedNetworkCheckCompleted() {
        initService.init();
        splashView.trackPage();

        if (!termsOfUsePreferences.isTermsOfUseAccepted()) {
            splashView.showTermsOfUse();
            return;
        }
        downloadInitialDataTask.setCallback(this);
        downloadInitialDataTask.execute();

        askPermissionsIfNeeded();
    }

    /**
     * Example: the data finishes first, so this call finds false and only sets the flag. 500 ms
     * after the permission answer, the second call finds true, opens the screen and closes the
     * splash.
     */
    private void showHomeIfLoadingAndPermissionFinished() {
        if (loadingAndPermissionFinished) {
            splashView.showHome();
            splashView.closeCurrentView();
        }
        loadingAndPermissionFinished = true;
    }

    /**
     * Reached 500 ms after the permission answer. The granted value is not consulted, so a refusal
     * proceeds the same way. It picks destinations in the same order as success: the tutorial if
     * not yet seen, then an interstitial, then home.
     */
    final void permissionCallbackResult() {
        permissionsWasChecked = true;
        if (!tutorialPreferences.getTutorialDisplayed()) {
            showTutorialIfLoadingAndPermissionFinished();
        } else if (interstitialService.shouldOpenInterstitial()) {
            showInterstitialIfLoadingAndPermissionFinished();
        } else {
            showHomeIfLoadingAndPermissionFinished();
        }
    }

    public void askPermissionsIfNeeded() {
        if (!permissionsWasChecked) {
            // The no-argument Handler binds to the current thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            splashView.askPermissions(granted ->
                    new Handler().postDelayed(this::permissionCallbackResult, 500L));
        }
    }

    private void showInterstitialIfLoadingAndPermissionFinished() {
        if (loadingAndPermissionFinished) {
            splashView.showInterstitial();
            splashView.closeCurrentView();
        }
        loadingAndPermissionFinished = true;
    }

    private void showTutorialIfLoadingAndPermissionFinished() {
        if (loadingAndPermissionFinished) {
            splashView.showTutorial();
            splashView.closeCurrentView();
        }
        loadingAndPermissionFinished = true;
    }

    /**
     * Called when the initial data download succeeds. The version thresholds come from the cached
     * configuration, since this callback's result is Void. A failed cache read ends at the
     * download error.
     */
    @Override
    public void success(Void result) {
        GeneralConfigResponse generalConfigResponse;

        try {
            generalConfigResponse = generalConfigurationService.getCachedConfig();
        } catch (ApiException e) {
            splashView.showConfigurationDownloadError();
            return;
        }

        String minOsVersion, minMajorVersion, minMinorVersion;

        // The resource flag chooses the tablet or smartphone block, and all three thresholds are
        // read from that same block.
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            minOsVersion = generalConfigResponse.getAndroidVersionData().getTablet().getVersionOsMinimum();
            minMajorVersion = generalConfigResponse.getAndroidVersionData().getTablet().getVersionMajor();
            minMinorVersion = generalConfigResponse.getAndroidVersionData().getTablet().getVersionMinor();
        } else {
            minOsVersion = generalConfigResponse.getAndroidVersionData().getSmartphone().getVersionOsMinimum();
            minMajorVersion = generalConfigResponse.getAndroidVersionData().getSmartphone().getVersionMajor();
            minMinorVersion = generalConfigResponse.getAndroidVersionData().getSmartphone().getVersionMinor();
        }

        // When validation fails a dialog has already been shown and the latch is not touched. The
        // permission path can then at most set the flag, and no navigation follows.
        if (validateAppVersion(minOsVersion, minMajorVersion, minMinorVersion, generalConfigResponse.getGeneralConfiguration())) {
            if (!tutorialPreferences.getTutorialDisplayed()) {
                showTutorialIfLoadingAndPermissionFinished();
            } else if (interstitialService.shouldOpenInterstitial()) {
                showInterstitialIfLoadingAndPermissionFinished();
            } else {
                showHomeIfLoadingAndPermissionFinished();
            }
        }
    }

    /**
     * A failed initial data download shows the same error as a failed configuration download.
     */
    @Override
    public void failed(ApiException apiException) {
        splashView.showConfigurationDownloadError();
    }

    /**
     * Returns true when isOsVersionOk rejects the configured minimum, because the app version
     * checks are then skipped. Otherwise a major version failure takes precedence over a minor
     * one: it shows the forced-update dialog, while a minor failure shows the suggestion dialog.
     * Both failures return false and use the generic error title, and the minor check also
     * receives the major version.
     */
    private boolean validateAppVersion(String minimumOsVersion, String majorVersion, String minorVersion, GeneralConfiguration result) {
        boolean isValid = true;

        if (applicationVersionManager.isOsVersionOk(minimumOsVersion)) {

            if (!applicationVersionManager.isMajorAppVersionOk(majorVersion)) {
                splashView.showForceUpdateDialog(result.getWordingMajorUpdatePopup(), context.getString(R.string.error_title_error));
                isValid = false;
            } else if (!applicationVersionManager.isMinorAppVersionOk(minorVersion, majorVersion)) {
                splashView.showSuggestUpdateDialog(result.getWordingMinorUpdatePopup(), context.getString(R.string.error_title_error));
                isValid = false;
            }

        }

        return isValid;
    }

}
