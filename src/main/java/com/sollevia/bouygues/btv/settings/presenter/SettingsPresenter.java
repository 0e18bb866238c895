/*
 * Presenter that connects the settings screen, reached through SettingsView, to stored
 * preferences, the de-authentication and network-information tasks, and the EventBus. The view
 * must be attached with setSettingsView before the view-driven calls run, since most of them call
 * it directly. Changes that other components must see are written to the preferences and then
 * announced on the bus. The two tasks report back through AsyncCallbackWrapper, which gets one
 * lambda for success and one for errors.
 */
package com.sollevia.bouygues.btv.settings.presenter;

import android.content.Context;
import android.os.Build;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.connectivity.model.NetworkServiceResponse;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.player.event.BandwidthLimitUpdateEvent;
import com.sollevia.bouygues.btv.settings.event.LeankrStatusChangedEvent;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.settings.task.GetNetworkInformationTask;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class SettingsPresenter {

    private final EventBus eventBus;
    private final SettingPreferences settingPreferences;
    private final LeankrService leankrService;
    private final AlertWindowPermissionManager alertWindowPermissionManager;
    private final DeAuthenticateTask deAuthenticateTask;
    private final NetworkService networkService;
    private final Context context;
    private final DeviceUtils deviceUtils;
    private final LeankrPreferences leankrPreferences;
    private final GetNetworkInformationTask getNetworkInformationTask;
    /**
     * Null until setSettingsView is called; only changeBandwidthLimit and the setter leave it
     * untouched.
     */
    SettingsView settingsView;

    public void setSettingsView(SettingsView view) {
        this.settingsView = view;
    }

    @Inject
    public SettingsPresenter(EventBus eventBus, SettingPreferences settingPreferences,
                             LeankrService leankrService,
                             AlertWindowPermissionManager alertWindowPermissionManager,
                             DeAuthenticateTask deAuthenticateTask,
                             NetworkService networkService,
                             Context context,
                             DeviceUtils deviceUtils,
                             LeankrPreferences leankrPreferences,
                             GetNetworkInformationTask getNetworkInformationTask) {
        this.eventBus = eventBus;
        this.settingPreferences = settingPreferences;
        this.leankrService = leankrService;
        this.alertWindowPermissionManager = alertWindowPermissionManager;
        this.deAuthenticateTask = deAuthenticateTask;
        this.networkService = networkService;
        this.context = context;
        this.deviceUtils = deviceUtils;
        this.leankrPreferences = leankrPreferences;
        this.getNetworkInformationTask = getNetworkInformationTask;
    }

    /**
     * Only turns the overlay switch off when permission is missing; it never turns it on, so a
     * granted permission leaves the view as it is.
     */
    public void start() {
        if (!alertWindowPermissionManager.isAlertWindowPermissionGranted()) {
            settingsView.deactivateGuosPermission();
        }
    }

    /**
     * Mode and callback are set before execute so the task has both when it runs. On success
     * handleDeAuthResult closes the flow; on failure the exception goes to the view's
     * handleExceptionWithoutClosingView.
     */
    public void deAuthenticate(int code) {
        settingsView.showProgress();
        deAuthenticateTask.setMode(code);
        deAuthenticateTask.setCallback(new AsyncCallbackWrapper<>(
                (Object response) -> handleDeAuthResult(),
                settingsView::handleExceptionWithoutClosingView));
        deAuthenticateTask.execute();
    }

    /**
     * The view hears that de-authentication finished before its progress indicator is hidden.
     */
    private void handleDeAuthResult() {
        settingsView.onDeAuthFinished();
        settingsView.hideProgress();
    }

    /**
     * The preference is written before the event is posted, so a subscriber that reads the
     * preference on BandwidthLimitUpdateEvent sees the new value.
     */
    public void changeBandwidthLimit(boolean isChecked) {
        settingPreferences.setBandwidthLimitEnabled(isChecked);
        eventBus.post(new BandwidthLimitUpdateEvent());
    }

    /**
     * Does nothing unless the service reports a change of the forced flag. When it does, the view
     * follows the flag's current value and LeankrStatusChangedEvent is posted once.
     */
    public void changeLeankrForcedFlag() {
        if (leankrService.isForceFlagChange()) {
            if (leankrService.getForceFlag()) {
                settingsView.forceLeankerEnable();
            } else {
                settingsView.forceLeankerDisable();
            }
            eventBus.post(new LeankrStatusChangedEvent());
        }
    }

    public void enableGuosOutSideApp() {
        // Below API 23 (M) the flag is set directly with no overlay-permission check. From M on, a
        // missing permission goes through a prompt first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            settingPreferences.setGuosOutsideApp(true);
        } else {
            if (!alertWindowPermissionManager.isAlertWindowPermissionGranted()) {
                // On confirmation the system permission screen is opened and the flag is set to
                // true at once, before any result from that screen. On decline the view switch is
                // turned off and the flag stays unchanged.
                settingsView.notifyUserAboutOverlayPermission(() -> {
                    settingsView.startSystemPermissionActivity();
                    settingPreferences.setGuosOutsideApp(true);
                }, () -> settingsView.deactivateGuosPermission());

            } else {
                settingPreferences.setGuosOutsideApp(true);
            }
        }
    }

    /**
     * The Wi-Fi branch fetches network details asynchronously and shows the dialog from the
     * callback. The other branch builds it synchronously with the mobile type. Example: on Wi-Fi
     * with a null network type, the third format argument becomes "---".
     */
    public void getDebugInfo() {
        if (networkService.isWifiConnected()) {
            getNetworkInformationTask.setCallback(new AsyncCallbackWrapper<>(response -> {
                NetworkServiceResponse result = (NetworkServiceResponse) response;
                StringBuilder message = new StringBuilder();
                message.append(context.getString(R.string.debug_network_details,
                        context.getString(R.string.debug_wifi_type),
                        result.isBouyguesNetwork() ? context.getString(R.string.debug_bouygues_type) : context.getString(R.string.debug_not_bouygues_type),
                        result.getNetworkType() == null ? "---" : result.getNetworkType()));
                message.append(getRestOfDebugData());
                settingsView.showDebugDialog(message.toString());
            }, exception -> settingsView.handleExceptionWithoutClosingView(exception)));
            getNetworkInformationTask.execute();
        } else {
            StringBuilder message = new StringBuilder();
            message.append(context.getString(R.string.debug_network_details,
                    context.getString(R.string.debug_mobile_type),
                    networkService.isBouyguesMobileNetwork() ? context.getString(R.string.debug_bouygues_type) : context.getString(R.string.debug_not_bouygues_type),
                    "---"));
            message.append(getRestOfDebugData());
            settingsView.showDebugDialog(message.toString());
        }
    }

    /**
     * Builds the zone section (country code, today's local date as yyyy-MM-dd, NTP delta) and the
     * id section (UUID, user agent, MarketingCloudSdk device id, contract id, Leankr value). Both
     * are appended to the network line by each branch of getDebugInfo.
     */
    private String getRestOfDebugData() {
        StringBuilder message = new StringBuilder();
        message.append(context.getString(R.string.debug_zones_inforamtion,
                settingPreferences.getCountryCode(),
                DateTime.now().toLocalDate().toString(),
                settingPreferences.getNTPDelta()));
        message.append(context.getString(R.string.debug_ids_inforamtion,
                deviceUtils.getUUID(),
                deviceUtils.getUserAgent(),
                MarketingCloudSdk.getInstance().getRegistrationManager().getDeviceId(),
                settingPreferences.getContractID(),
                "" + leankrPreferences.getUserLeankrValue()));
        return message.toString();
    }
}
