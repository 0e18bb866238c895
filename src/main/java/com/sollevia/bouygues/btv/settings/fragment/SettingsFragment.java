/*
 * Runs the settings screen: it shows stored preferences on switches and a theme radio group,
 * writes changes back, and shows the fixed and mobile login rows with log-in or log-out actions.
 * initLayout wires the presenter to this view and fills every control from the preference stores,
 * then attaches the listeners. Each onResume refreshes the login rows, starts the presenter and
 * subscribes to the event bus; onPause unsubscribes. The presenter reports back through the
 * SettingsView methods near the end, such as de-authentication done, the overlay permission prompt
 * and debug text. Tapping the version number five times within five seconds asks the presenter to
 * toggle a forced flag.
 */
package com.sollevia.bouygues.btv.settings.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.LoginPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.ConfirmationCallback;
import com.sollevia.bouygues.btv.core.async.ConfirmationDeclinedCallback;
import com.sollevia.bouygues.btv.core.event.PfsProxyModeChanged;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.event.LanguageSettingsPickedEvent;
import com.sollevia.bouygues.btv.settings.event.StartPlayingAfterEnablingKeepPlayerOptionEvent;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;
import com.sollevia.bouygues.btv.settings.presenter.SettingsPresenter;
import com.sollevia.bouygues.btv.settings.presenter.SettingsView;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.EmailSendingUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SettingsView so the presenter can push results, such as dialogs, toasts and switch
 * resets, back to this fragment.
 */
public class SettingsFragment extends BaseChildFragment<SettingsFragmentActionListener> implements SettingsView {

    /**
     * Scheme for the Uri handed to the overlay permission screen, giving "package:" followed by
     * this app's package name.
     */
    public static final String PACKAGE = "package";
    /**
     * Milliseconds after the first version-number tap before the tap counter is reset.
     */
    private static final int ON_CLICK_DELAY = 5000;
    /**
     * Taps needed inside that window to toggle the presenter's forced flag.
     */
    private static final int NUMBER_OF_CLICK_REQUIRE_TO_CHANGE = 5;
    public static final String SETTINGS_FRAGMENT = "SettingsFragment";

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public Class<SettingsFragmentActionListener> getActionListenerClass() {
        return SettingsFragmentActionListener.class;
    }

    @Inject
    AuthModePreferences authModePreferences;
    @Inject
    PfsProxyService pfsProxyService;

    @Inject
    LoginPreferences loginPreferences;

    @Inject
    EpgPreferences epgPreferences;

    @Inject
    SettingsPresenter settingsPresenter;

    @BindView(R.id.autoplay)
    Switch autoplaySwitch;
    @BindView(R.id.full_screen_on_rotation)
    Switch fullScreenOnRotationSwitch;
    @BindView(R.id.guos)
    Switch guosSwitch;
    @BindView(R.id.bandwidth)
    Switch bandwidthSwitch;
    @BindView(R.id.notifications)
    Switch notificationsSwitch;
    @BindView(R.id.resize_player_switch)
    Switch resizePlayerSwitch;
    @BindView(R.id.theme_chooser)
    RadioGroup themeChooser;
    @BindView(R.id.fixed_login)
    TextView fixedLogin;
    @BindView(R.id.mobile_login)
    TextView mobileLogin;
    @BindView(R.id.login_fixed_button)
    LinearLayout loginFixedButton;
    @BindView(R.id.login_fixed_status)
    LinearLayout loginFixedStatus;
    @BindView(R.id.login_mobile_status)
    LinearLayout loginMobileStatus;
    @BindView(R.id.login_mobile_button)
    LinearLayout loginMobileButton;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.settings_debug_text_linear)
    LinearLayout debugText;
    @BindView(R.id.settings_faq_linear)
    LinearLayout faqText;
    @BindView(R.id.language_preference)
    View languagePreference;
    @BindView(R.id.language_audio_setting_icon)
    ImageView audioIcon;
    @BindView(R.id.language_subtitle_setting_icon)
    ImageView subtitleIcon;
    @BindView(R.id.language_plus)
    View languagePlusView;
    @BindView(R.id.language_audio_setting_text)
    TextView subtitleText;

    @Inject
    SettingPreferences settingPreferences;

    @Inject
    NotificationPreferences notificationPreferences;

    @Inject
    ActivityClassProvider activityClassProvider;

    @Inject
    EventBus eventBus;

    @Inject
    PushNotificationService pushNotificationService;

    @Inject
    AtInternetTracker atInternetTracker;

    @Inject
    ThemeModesUtils themeModesUtils;

    @Inject
    EmailSendingUtils emailSendingUtils;

    @Inject
    GeneralConfigurationService generalConfigurationService;

    /**
     * Taps counted in the current window; it is reset to 0 by the runnable on timeout or after a
     * successful toggle.
     */
    private int numberOfClicks;
    /**
     * Non-null only while a tap window is open; a null value tells onVersionNumberClick to start a
     * new window.
     */
    Handler versionClickDelay;

    /**
     * Timeout action for the tap window: it clears both the count and the handler, so the next tap
     * starts counting from one.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            numberOfClicks = 0;
            versionClickDelay = null;
        }
    };
    /**
     * Set in onStart. Until then the theme listener ignores checked changes, so no theme is
     * written and the activity is not recreated during setup.
     */
    private boolean isInitialized = false;

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields from the application component; every other method here reads
        // them.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initLayout() {
        // Registers this fragment as the presenter's view before any presenter call, so callbacks
        // such as onDeAuthFinished land here.
        settingsPresenter.setSettingsView(this);
        versionNumber.setText(BuildConfig.VERSION_NAME);
        setupSwitches();
        debugText.setVisibility(View.GONE);
        // An ApiException from the configuration service skips the rest of this block and is only
        // logged, so the language icons also stay unset. FAQ visibility has its own try so that
        // one failure does not hide the other.
        try {
            languagePreference.setVisibility(generalConfigurationService.isFeatureLangsSubtitles() ? View.VISIBLE : View.GONE);
            detetmineLanguageSettingsIcons(settingPreferences.getAudioLanguageSetting(), settingPreferences.getSubtitleLanguageSetting());
        } catch (ApiException e) {
            Logger.error(e);
        }
        try {
            faqText.setVisibility(generalConfigurationService.getFeatureFaq() ? View.VISIBLE : View.GONE);
        } catch (ApiException e) {
            Logger.error(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isInitialized = true;
    }

    /**
     * Each control is given its stored value before its listener is attached, so the initial
     * setChecked or check call does not write the same value back or fire side effects.
     */
    private void setupSwitches() {
        notificationsSwitch.setChecked(notificationPreferences.isNotificationEnabled());
        notificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                pushNotificationService.enablePushNotifications(isChecked));

        autoplaySwitch.setChecked(epgPreferences.getKeepPlayer());
        // The event is posted on every toggle, on or off, and before the new keep-player value is
        // saved.
        autoplaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            eventBus.post(new StartPlayingAfterEnablingKeepPlayerOptionEvent());
            epgPreferences.setKeepPlayer(isChecked);
        });

        fullScreenOnRotationSwitch.setChecked(settingPreferences.isFullScreenEnabled());
        fullScreenOnRotationSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                settingPreferences.setFullScreenEnabled(isChecked));

        guosSwitch.setChecked(settingPreferences.isGuosOutsideAppEnabled());
        // Enabling goes through the presenter instead of being saved directly; see
        // setGuosPreference.
        guosSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setGuosPreference(isChecked));

        resizePlayerSwitch.setChecked(settingPreferences.isResizePlayerEnabled());
        resizePlayerSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                settingPreferences.setIsResizePlayerEnabled(isChecked));

        bandwidthSwitch.setChecked(settingPreferences.isBandwidthLimitEnabled());
        // The bandwidth preference is not written here; the presenter receives the new state and
        // handles it.
        bandwidthSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                settingsPresenter.changeBandwidthLimit(isChecked));

        themeChooser.check(themeModesUtils.resolveThemeSettingsButtonCheckedId(settingPreferences.getThemeMode()));
        themeChooser.setOnCheckedChangeListener((group, checkedId) -> {
            if (isInitialized) {
                settingPreferences.setThemeMode(themeModesUtils.resolveIdToMode(checkedId));
                // Recreating the activity is what applies the newly saved theme mode to the
                // screen.
                getActivity().recreate();
            }
        });
    }

    /**
     * Turning the option off saves false at once. Turning it on only asks the presenter, which
     * answers through deactivateGuosPermission or notifyUserAboutOverlayPermission below.
     */
    private void setGuosPreference(boolean isChecked) {
        if (isChecked) {
            settingsPresenter.enableGuosOutSideApp();
        } else {
            settingPreferences.setGuosOutsideApp(isChecked);
        }
    }

    @OnClick({R.id.settings_send_email_text, R.id.settings_send_email_linear})
    public void sendEmail() {
        // Any exception raised while starting the support email is logged and does not crash the
        // screen.
        try {
            emailSendingUtils.sendEmailToSupport(getActivity());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The login button row is shown only when no fixed auth mode is stored; see
     * setLoginStatusVisibility.
     */
    @OnClick(R.id.login_fixed_button)
    public void loginAsFixed() {
        startAuthenticationActivity(PfsProxyService.AuthenticationLoginMode.FIXED);
    }

    @OnClick(R.id.login_mobile_button)
    public void loginAsMobile() {
        startAuthenticationActivity(PfsProxyService.AuthenticationLoginMode.MOBILE);
    }

    /**
     * The status row replaces the button once logged in; tapping it asks for confirmation before
     * logging out of that mode.
     */
    @OnClick(R.id.login_fixed_status)
    public void logOutFixed() {
        showLogOutDialog(PfsProxy.MODE_FIXED);
    }

    @OnClick(R.id.login_mobile_status)
    public void logOutMobile() {
        showLogOutDialog(PfsProxy.MODE_MOBILE);
    }

    @OnClick(R.id.language_preference)
    public void openLanguagePreferenceDialog() {
        LanguageSettingDialog languageSettingDialog = LanguageSettingDialog.newInstance();
        // The picked values are not saved here. The callback only announces the change on the bus
        // and redraws the icons from the picked values.
        languageSettingDialog.setOnAudioSubtitlesPicked((audioLanguagesEnum, subtitlesLanguagesEnum) -> {
            eventBus.post(new LanguageSettingsPickedEvent());
            detetmineLanguageSettingsIcons(audioLanguagesEnum, subtitlesLanguagesEnum);
        });
        languageSettingDialog.show(getFragmentManager(), LanguageSettingDialog.TAG);
    }

    @OnClick(R.id.settings_debug_text_linear)
    public void onDebugTextClick() {
        settingsPresenter.getDebugInfo();
    }


    /**
     * Audio picks one of three drawables; a value matching no case leaves the previous image.
     * Tinting is opaque black in light mode and opaque white otherwise. Subtitle NO hides the plus
     * sign and both indicators. FRENCH shows only the text view, and DEAF shows only the deaf
     * icon. For example, ORIGINAL with DEAF in dark mode gives a white vo icon, a plus and a white
     * deaf icon. A null argument throws NullPointerException from the enum switch.
     */
    private void detetmineLanguageSettingsIcons(AudioLanguagesEnum audioLanguagesEnum, SubtitlesLanguagesEnum subtitlesLanguagesEnum) {
        boolean isLightMode = themeModesUtils.isLightMode();
        switch (audioLanguagesEnum) {
            case FRENCH:
                audioIcon.setImageResource(R.drawable.ic_vf);
                break;
            case ORIGINAL:
                audioIcon.setImageResource(R.drawable.ic_vo);
                break;
            case AUDIO_DESCRIPTION:
                audioIcon.setImageResource(R.drawable.ic_ad);
                break;
        }
        if (isLightMode) {
            audioIcon.setColorFilter(Color.argb(255, 0, 0, 0));
        } else {
            audioIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        }

        switch (subtitlesLanguagesEnum) {
            case NO:
                languagePlusView.setVisibility(View.GONE);
                // INVISIBLE, not GONE, so the icon keeps its space while hidden.
                subtitleIcon.setVisibility(View.INVISIBLE);
                subtitleText.setVisibility(View.GONE);
                break;
            case FRENCH:
                languagePlusView.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                subtitleIcon.setVisibility(View.GONE);
                break;
            case DEAF:
                languagePlusView.setVisibility(View.VISIBLE);
                subtitleIcon.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.GONE);
                subtitleIcon.setImageResource(R.drawable.ic_settings_language_deaf);
                break;
        }
        if (isLightMode) {
            subtitleIcon.setColorFilter(Color.argb(255, 0, 0, 0));
        } else {
            subtitleIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * mode is a PfsProxy mode constant passed unchanged to the presenter on "yes"; "no" only
     * closes the dialog.
     */
    private void showLogOutDialog(int mode) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.se_desc))
                .setPositiveButton(getString(R.string.yes), (di, which) -> deAuthenticate(mode))
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show();
    }

    private void deAuthenticate(int mode) {
        settingsPresenter.deAuthenticate(mode);
    }

    /**
     * Both rows are refreshed together on resume, on a successful login result, after
     * de-authentication and when the proxy mode changes.
     */
    private void updateLoginLabelText() {
        updateFixedLoginLabelText();

        updateMobileLoginLabelText();
    }

    /**
     * NO_AUTH_MODE shows the login button; any other mode shows the status row. An implicit fixed
     * mode shows a fixed text instead of the stored login. The label is highlighted light blue
     * only when fixed auth mode is active and the proxy's last mode is fixed; otherwise it is dark
     * grey.
     */
    private void updateFixedLoginLabelText() {
        int authMode = authModePreferences.getLastFixedAuthMode();
        setLoginStatusVisibility(authMode != AuthModePreferences.NO_AUTH_MODE, loginFixedStatus, loginFixedButton);
        fixedLogin.setText(authMode == PfsProxy.MODE_FIXED_IMPLICIT
                ? getString(R.string.fixed_implicit_login_text)
                : loginPreferences.getLastFixedLogin());

        if (authModePreferences.isAuthFixedMode() && pfsProxyService.getLastMode() == PfsProxy.MODE_FIXED) {
            fixedLogin.setTextColor(getResources().getColor(R.color.lightBlue));
        } else {
            fixedLogin.setTextColor(getResources().getColor(R.color.darkGrey));
        }
    }

    /**
     * Mirrors the fixed row using the mobile mode, the mobile implicit text and the mobile login.
     */
    private void updateMobileLoginLabelText() {
        int authMode = authModePreferences.getLastMobileAuthMode();
        setLoginStatusVisibility(authMode != AuthModePreferences.NO_AUTH_MODE, loginMobileStatus, loginMobileButton);
        mobileLogin.setText(authMode == PfsProxy.MODE_MOBILE_IMPLICIT
                ? getString(R.string.mobile_implicit_login_text)
                : loginPreferences.getLastMobileLogin());

        if (authModePreferences.isAuthMobileMode() && pfsProxyService.getLastMode() == PfsProxy.MODE_MOBILE) {
            mobileLogin.setTextColor(getResources().getColor(R.color.lightBlue));
        } else {
            mobileLogin.setTextColor(getResources().getColor(R.color.darkGrey));
        }
    }

    /**
     * INVISIBLE keeps each view's space, so status and button swap in place without shifting the
     * layout.
     */
    private void setLoginStatusVisibility(boolean isLogged, View loginStatus, View loginButton) {
        loginStatus.setVisibility(isLogged ? View.VISIBLE : View.INVISIBLE);
        loginButton.setVisibility(isLogged ? View.INVISIBLE : View.VISIBLE);
    }

    private void startAuthenticationActivity(PfsProxyService.AuthenticationLoginMode authMode) {
        // The login mode travels as the "auth mode" extra; 2323 is the request code checked in
        // onActivityResult.
        Intent i = new Intent(getActivity(), activityClassProvider.getExplicitAuthenticationActivityClass());
        i.putExtra("auth mode", authMode);
        startActivityForResult(i, 2323);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 2323 refreshes the rows; a cancelled login leaves them as
        // they were.
        if (requestCode == 2323 && resultCode == Activity.RESULT_OK) {
            updateLoginLabelText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because login state can change while another screen is in
        // front.
        updateLoginLabelText();
        settingsPresenter.start();
        // Paired with unregister in onPause so events arrive only while resumed; EventBus throws
        // if the same subscriber is registered twice, so the pair must stay balanced.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Trace: the first tap opens a window and schedules the reset 5000 ms later. Taps two to five
     * raise the count, and at five the pending reset is cancelled, the presenter toggles the flag
     * and the count returns to 0. If only three taps come before the timeout, the runnable resets
     * the count and the next tap starts a new window.
     */
    @OnClick(R.id.version_number)
    public void onVersionNumberClick() {
        if (versionClickDelay == null) {
            createNewHandler();
        }
        this.numberOfClicks++;
        if (numberOfClicks >= NUMBER_OF_CLICK_REQUIRE_TO_CHANGE) {
            // Cancels the pending reset so it cannot later clear a count from a new window.
            versionClickDelay.removeCallbacks(runnable);
            versionClickDelay = null;
            settingsPresenter.changeLeankrForcedFlag();
            numberOfClicks = 0;
        }
    }

    private void createNewHandler() {
        versionClickDelay = new Handler();
        versionClickDelay.postDelayed(runnable, ON_CLICK_DELAY);
    }

    @Override
    public void onDeAuthFinished() {
        // Presenter callback after logging out; the rows then switch back to login buttons if no
        // auth mode remains stored.
        updateLoginLabelText();
    }

    @Override
    public void forceLeankerEnable() {
        // Feedback for the version-number toggle when the presenter turns the flag on.
        Toast.makeText(getContext(), getString(R.string.settings_leankr_force_enable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void forceLeankerDisable() {
        // Feedback for the version-number toggle when the presenter turns the flag off.
        Toast.makeText(getContext(), getString(R.string.settings_leankr_force_disable), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.settings_rate_us_linear)
    public void showRateUsDialog() {
        // Opens the rate dialog through the fragment manager under its TAG.
        RateUsFragmentDialog fragmentDialog = RateUsFragmentDialog.newInstance(false);
        fragmentDialog.show(getFragmentManager(), RateUsFragmentDialog.TAG);
    }

    @OnClick(R.id.settings_terms_of_use_linear)
    public void onTermsOfUseClick() {
        TermsOfUseFragmentDialog termsOfUseFragmentDialog = TermsOfUseFragmentDialog.newInstance();
        termsOfUseFragmentDialog.show(getFragmentManager(), TermsOfUseFragmentDialog.TAG);
    }

    @OnClick(R.id.settings_faq_linear)
    public void onFaqClick() {
        Intent intent = new Intent(getActivity(), activityClassProvider.getFaqActivity());
        startActivity(intent);
    }

    @OnClick(R.id.review_tutorial)
    public void reviewTutorial() {
        Intent tutorialIntent = new Intent(getActivity(), activityClassProvider.getTutorialActivity());
        // false is passed as the tutorial's goHomeAtEnd extra.
        tutorialIntent.putExtra("goHomeAtEnd", false);
        startActivity(tutorialIntent);
    }

    @OnClick(R.id.sub_header_back)
    public void onBackPress() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void deactivateGuosPermission() {
        // If the switch was on, setChecked fires its listener, which also saves false through
        // setGuosPreference; the explicit write below covers the case where it was already off.
        guosSwitch.setChecked(false);
        settingPreferences.setGuosOutsideApp(false);
    }

    @Override
    public void notifyUserAboutOverlayPermission(ConfirmationCallback confirmationCallback, ConfirmationDeclinedCallback confirmationDeclinedCallback) {
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.overlay_permission_title)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> confirmationCallback.onConfirmed())
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> confirmationDeclinedCallback.declined())
                .setOnCancelListener(dialogInterface -> confirmationDeclinedCallback.declined())
                .show();
    }

    @Override
    public void showDebugDialog(String debugDetails) {
        // Inflated with no parent because the AlertDialog hosts the view. The custom OK button
        // dismisses it, and back also closes it because the dialog is cancelable.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.debug_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog debugDialog = builder.setCancelable(true).create();
        debugDialog.setView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.debug_text_view);
        tv.setText(debugDetails);
        layout.findViewById(R.id.alert_ok).setOnClickListener(v -> {
            debugDialog.dismiss();
        });
        debugDialog.show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startSystemPermissionActivity() {
        // getContext is null when the fragment is detached, and then nothing is opened. Failures
        // to start the settings screen are logged only.
        if (getContext() != null) {
            try {
                // Opens the overlay permission page for this app
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // NEW_TASK is set because the activity is started from a Context and not from this
                // fragment.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts(PACKAGE, getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Delivered on the main thread because the handler changes views; a proxy mode change alters
     * which login label is highlighted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PfsProxyModeChanged event) {
        updateLoginLabelText();
    }
}
