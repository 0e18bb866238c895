/*
 * Base for the app's screens: it wraps each layout in a shared progress overlay, shows error
 * dialogs, applies the stored theme mode and checks app state on resume. onCreate has the subclass
 * inject dependencies, restores the overlay flag, links the presenter and sets the night mode,
 * remembering it in currentMode. setContentView nests the subclass layout inside the overlay
 * layout. onResume checks the network, recreates the screen when the needed night mode differs
 * from currentMode, registers with ActivityContextProvider and may redirect to SplashActivity
 * before joining the EventBus; onPause undoes the registrations. ApiException and ApiError values
 * are turned into ErrorDialog calls through the showErrorDialog overloads.
 */
package com.sollevia.bouygues.btv.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.event.NetworkChangedErrorEvent;
import com.sollevia.bouygues.btv.connectivity.event.ShowRoamingErrorEvent;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkStateChangeListener;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialog;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogOnDismissListener;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.event.PfsProxyModeChanged;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.provider.FragmentProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityPresenter;
import com.sollevia.bouygues.btv.core.presenter.BaseActivityView;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.epg.service.EpgSyncDateService;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.home.event.OpenPreviousChannelEvent;
import com.sollevia.bouygues.btv.interstitial.activity.InterstitialActivity;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BasePermissionRequestingActivity implements BasePresenterView, BaseActivityView {

    /**
     * Bundle key for the overlay flag; onSaveInstanceState writes it only when the overlay is
     * shown.
     */
    private static final String IS_PROGRESSBAR_VISIBLE = "IS_PROGRESSBAR_VISIBLE";
    /**
     * Intent extra keys; onResume treats any intent that carries NOTIFICATION_TYPE as a
     * notification.
     */
    public static final String NOTIFICATION_DATA = "data";
    public static final String NOTIFICATION_TYPE = "type";
    public static final String NOTIFICATION_SUB_TYPE = "sub_type";
    public static final String NOTIFICATION_SUB_DATA = "sub_data";
    private static final String TAG = BaseActivity.class.getSimpleName();

    @Inject NetworkService networkService;
    @Inject NetworkStateChangeListener networkStateChangeListener;

    @Inject OrientationConfigService orientationConfigService;
    @Inject GeneralConfigurationService generalConfigurationService;
    @Inject AlertWindowPermissionManager alertWindowPermissionManager;
    @Inject PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject BaseActivityPresenter baseActivityPresenter;

    @Inject EventBus eventBus;
    @Inject ActivityContextProvider activityContextProvider;

    @Inject EpgSyncDateService epgSyncDateService;
    @Inject SettingPreferences settingPreferences;
    @Inject RateUsDialogService rateUsDialogService;

    /**
     * These are bound only once setContentView has called ButterKnife.bind, so the progress
     * methods need setContentView to have run first.
     */
    @BindView(R.id.progress_container) RelativeLayout progressContainer;
    @BindView(R.id.progress_message) TextView progressMessagesText;

    @Inject
    ThemeModesUtils themeModesUtils;

    /**
     * Holder inside the base layout into which setContentView inflates each subclass layout.
     */
    protected LinearLayout contentContainer;
    private boolean isProgressBarShown;
    /**
     * Night mode applied in onCreate and compared in onResume to decide on recreate; it stays 0
     * when automatic mode changes nothing, which matches neither MODE_NIGHT_YES nor MODE_NIGHT_NO.
     */
    private int currentMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();

        // Restores only the flag; setContentView later shows or hides the overlay from it.
        if (savedInstanceState != null) {
            isProgressBarShown = savedInstanceState.getBoolean(IS_PROGRESSBAR_VISIBLE, false);
        }

        // Presenter callbacks, such as the device-limit dialogs, reach this activity through this
        // link.
        baseActivityPresenter.setBaseActivityView(this);

        // theme mode: 0 = automatic, 1 = light, 2 = dark
        switch (settingPreferences.getThemeMode()) {
            case 0:
                // In automatic mode the night mode is changed only when ThemeModesUtils asks for
                // it, and dark is checked before light.
                if (themeModesUtils.shouldChangeThemeToDark()) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    themeModesUtils.setCurrentUsedMode(AppCompatDelegate.MODE_NIGHT_YES);
                    currentMode = AppCompatDelegate.MODE_NIGHT_YES;
                }else if(themeModesUtils.shouldChangeThemeToLight()) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    themeModesUtils.setCurrentUsedMode(AppCompatDelegate.MODE_NIGHT_NO);
                    currentMode = AppCompatDelegate.MODE_NIGHT_NO;
                }
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                themeModesUtils.setCurrentUsedMode(AppCompatDelegate.MODE_NIGHT_NO);
                currentMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                themeModesUtils.setCurrentUsedMode(AppCompatDelegate.MODE_NIGHT_YES);
                currentMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
        }
    }

    /**
     * Each subclass layout goes inside activity_base_progress_layout's content container, so the
     * overlay views exist on every screen. ButterKnife.bind runs after the inflate so that views
     * from both layouts resolve.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(R.layout.activity_base_progress_layout);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        getLayoutInflater().inflate(layoutResID, contentContainer, true);
        ButterKnife.bind(this);
        // Reapplies the restored flag; without it, a rotation while loading would drop the
        // overlay.
        if (isProgressBarShown) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * The provider is asked for a fragment only when no fragment with that tag is known to the
     * manager. replace then removes whatever is in containerId.
     */
    public void addFragmentIfNotAdded(int containerId, String fragmentTag, FragmentProvider fragmentProvider) {
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            Log.d(TAG, "fragment exits: " + fragmentTag);
        } else {
            getSupportFragmentManager().beginTransaction().replace(containerId, fragmentProvider.getFragmentInstance(), fragmentTag).commit();
        }
    }

    /**
     * Every throwable is logged and hides the overlay, but only an ApiException leads to a dialog;
     * other throwables show nothing.
     */
    @Override
    public void handleThrowable(Throwable throwable) {
        Logger.error(throwable);
        hideProgress();
        if (throwable instanceof ApiException) {
            handleException((ApiException)throwable);
        }
    }

    @Override
    public void handleException(ApiException exception) {
        // Pressing the dialog button finishes the activity through closeCurrentView.
        handleException(exception, this::closeCurrentView);
    }

    @Override
    public void handleExceptionWithoutClosingView(ApiException exception) {
        // A null listener leaves the activity open after the dialog.
        handleException(exception, null);
    }

    /**
     * The title and button are always the generic error strings, whatever the ApiError.
     * hideProgress runs first so the overlay does not stay up under the dialog.
     */
    private void handleException(ApiException exception, ErrorDialogButtonListener callback) {
        hideProgress();
        String message = getString(R.string.error_default_error_text);

        // use the error's own message when the exception carries an api error
        if (exception.getApiError() != null) {
            message = getString(exception.getApiError().getDefaultMessageId());
        }

        showErrorDialog(message, getString(R.string.error_title_error), getString(R.string.error_default_button), callback);
    }

    @Override
    public void showErrorDialog(String errorMessage, String errorTitle, String errorButton) {
        showErrorDialog(errorMessage, errorTitle, errorButton, null, null);
    }

    public void showErrorDialog(String errorMessage, String errorTitle, String errorButton, ErrorDialogButtonListener dialogButtonListener) {
        showErrorDialog(errorMessage, errorTitle, errorButton, dialogButtonListener, null);
    }

    public void showErrorDialog(String errorMessage, String errorTitle) {
        showErrorDialog(errorMessage, errorTitle, getString(R.string.error_default_button), null, null);
    }

    /**
     * Every single-button overload ends here, passing null listeners through as they are. Showing
     * a dialog commits a fragment transaction, which can throw after the state is saved, so any
     * failure is logged instead of raised.
     */
    public void showErrorDialog(String errorMessage, String errorTitle, String errorButton, ErrorDialogButtonListener dialogButtonListener, ErrorDialogOnDismissListener dialogOnDismissListener) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ErrorDialog.newInstance(dialogButtonListener, dialogOnDismissListener, errorMessage, errorTitle, errorButton).show(ft, ErrorDialog.ERROR_DIALOG_TAG);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Two-button variant using the same ERROR_DIALOG_TAG; an exception while showing it is logged
     * and swallowed the same way.
     */
    public void showDoubleButtonErrorDialog(String errorMessage, String errorTitle, String errorFirstButton, String errorSecondButton, ErrorDialogButtonListener dialogButtonListener) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ErrorDialog.newInstance(dialogButtonListener, errorMessage, errorTitle, errorFirstButton, errorSecondButton).show(ft, ErrorDialog.ERROR_DIALOG_TAG);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The button listener opens url in a browser via ACTION_VIEW, and the dismiss listener posts
     * OpenPreviousChannelEvent on the event bus.
     */
    @Override
    public void showDeviceLimitErrorWithCallback(int messageId, int titleId, int buttonId, String url) {
        showErrorDialog(getString(messageId), getString(titleId), getString(buttonId),
                () -> {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                },
                () -> eventBus.post(new OpenPreviousChannelEvent()));
    }

    @Override
    public void showDeviceLimitErrorWithoutCallback(int baseMessageId, int extraMessageId, int titleId, int buttonId) {
        // The two messages are joined with no separator, and no listener is attached.
        showErrorDialog(getString(baseMessageId) + getString(extraMessageId), getString(titleId), getString(buttonId));
    }

    public void showErrorDialog(ApiError apiError) {
        // A device-limit error is not shown here; the presenter's validateDeviceLimitError takes
        // it over.
        if (ApiError.STREAM_DEVICE_LIMIT.equals(apiError)) {
            baseActivityPresenter.validateDeviceLimitError(apiError);
        } else if(apiError.equals(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)){
            try {
                // The start-over wording comes from the general configuration, which can throw
                // ApiException. In that case an empty message is shown with the same title and
                // button.
                showErrorDialog(generalConfigurationService.getWordingStartoverEventNotFound(),getString(apiError.getDefaultTitleId()), getString(apiError.getDefaultButtonId()));
            } catch (ApiException e) {
                showErrorDialog("",getString(apiError.getDefaultTitleId()), getString(apiError.getDefaultButtonId()));
                Logger.error(e);
            }
        } else {
            showErrorDialog(getString(apiError.getDefaultMessageId()),
                    getString(apiError.getDefaultTitleId()), getString(apiError.getDefaultButtonId()));
        }
    }

    @Override
    public void showProgress() {
        // The flag lets setContentView and onSaveInstanceState restore the overlay, and
        // bringToFront keeps it above the inflated content.
        isProgressBarShown = true;
        progressContainer.setVisibility(View.VISIBLE);
        progressContainer.bringToFront();
    }

    @Override
    public void showProgressMessage(String text) {
        // Shows the overlay first, then makes the text visible on it.
        showProgress();
        progressMessagesText.setText(text);
        progressMessagesText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Clears the message too, so a later plain showProgress does not bring back stale text.
        hideProgressMessage();
        isProgressBarShown = false;
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressMessage() {
        progressMessagesText.setText(null);
        progressMessagesText.setVisibility(View.GONE);
    }

    @Override
    public void closeCurrentView() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the key only when it is true; the restore defaults to false, so an absent key
        // means hidden.
        if (isProgressBarShown) {
            outState.putBoolean(IS_PROGRESSBAR_VISIBLE, isProgressBarShown);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The second button of the offline dialog opens the system settings; this check does not
        // stop the rest of onResume.
        if (!networkService.isNetworkAvailable()) {
            showDoubleButtonErrorDialog(
                    getString(R.string.error_no_network),
                    getString(R.string.error_title),
                    getString(R.string.error_no_network_button),
                    getString(R.string.error_parameters_button),
                    () -> startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0));
        }

        // Recreates when the mode needed now differs from the one set in onCreate. Example:
        // automatic mode set light in onCreate (currentMode = MODE_NIGHT_NO), and by resume
        // shouldChangeThemeToDark is true. MODE_NIGHT_YES != currentMode, so the screen is
        // recreated and its onCreate applies dark.
        switch (settingPreferences.getThemeMode()) {
            case 0:
                if (themeModesUtils.shouldChangeThemeToDark() && AppCompatDelegate.MODE_NIGHT_YES != currentMode) {
                    recreateActivity();
                } else if(themeModesUtils.shouldChangeThemeToLight() && AppCompatDelegate.MODE_NIGHT_NO != currentMode){
                    recreateActivity();
                }
                break;
            case 1:
                // Fixed modes compare against the global default night mode, which any
                // BaseActivity's onCreate may have changed since this one was created.
                if (AppCompatDelegate.getDefaultNightMode() != currentMode) {
                    recreateActivity();
                }
                break;
            case 2:
                if (AppCompatDelegate.getDefaultNightMode() != currentMode) {
                    recreateActivity();
                }
                break;
        }

        // Checked before register, because register makes an activity available and
        // isApplicationInBackground would then return false.
        if (activityContextProvider.isApplicationInBackground()) {
            onApplicationResumedFromBackground();
        }
        activityContextProvider.register(this);

        // Notification intents are rerouted through SplashActivity with all extras kept; the
        // finishing activity goes no further.
        if (!(this instanceof SplashActivity) && getIntent().getExtras() != null && getIntent().getExtras().containsKey(NOTIFICATION_TYPE)) {
            // SplashActivity is excluded from this check, otherwise it would keep relaunching
            // itself.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
            return;
        }

        // Redirects to SplashActivity without extras when data must be loaded first;
        // SplashActivity and InterstitialActivity are exempt. Returning early skips the EventBus
        // registration and service start below for the finishing activity.
        if (epgSyncDateService.shouldDisplaySplashScreenToLoadData()
                && !(this instanceof SplashActivity)
                && !(this instanceof InterstitialActivity)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        playerWidgetInstanceManager.handleAppResumed();
        // EventBus rejects registering the same subscriber twice, so it registers only when not
        // already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        startGuosOutsideAppService();
        // Gives the rate-us service this activity's fragment manager on each resume.
        rateUsDialogService.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Hook called from onResume when the app returns from background, before this activity is
     * registered.
     */
    protected void onApplicationResumedFromBackground() {
        //Do nothing as default.
    }

    /**
     * recreate runs the whole lifecycle again, so onCreate applies the new night mode and resets
     * currentMode.
     */
    private void recreateActivity() {
        Logger.debug("RECREATE CURRENT ACTIVITY DUE TO NIGHT MODE PROBLEM!");
        recreate();
    }

    /**
     * Called from every onResume that is not redirected.
     */
    public void startGuosOutsideAppService() {
        if (alertWindowPermissionManager.isAlertWindowPermissionGranted()) { // Start the guos service only when the overlay permission is granted
            startService(new Intent(this, GuosAndroidService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters first, so isApplicationInBackground can become true while no activity is
        // resumed.
        activityContextProvider.unregister(this);
        playerWidgetInstanceManager.handleAppPaused();
        // Any exception from unregistering is logged only, so onPause still completes.
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * All three subscribers run on the main thread, as dialogs need, and only while registered
     * between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PfsProxyModeChanged event) {
        // Empty by default; subclasses may override it
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowRoamingErrorEvent event) {
        // The roaming dialog's button finishes the activity.
        showErrorDialog(
                getString(R.string.error_no_roaming),
                getString(R.string.error_title),
                getString(R.string.error_no_roaming_button),
                this::finish);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkChangedErrorEvent event) {
        // The same offline dialog as in onResume, shown when a network change is reported while
        // this activity is registered.
        showDoubleButtonErrorDialog(
                getString(R.string.error_no_network),
                getString(R.string.error_title),
                getString(R.string.error_no_network_button),
                getString(R.string.error_parameters_button),
                () -> startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0));
    }

    /**
     * Subclasses perform field injection here; onCreate calls it right after super.onCreate,
     * before any injected field is read.
     */
    protected abstract void injectDependencies();
}
