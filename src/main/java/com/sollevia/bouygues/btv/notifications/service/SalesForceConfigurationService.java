/*
 * Initialises the Marketing Cloud SDK, builds the launch intents for tapped notifications,
 * registers the contract id with SalesForce and switches push delivery on or off.
 * isSalesForceConfigured is set only by the init callback on SUCCESS, and enablePushNotifications
 * reaches the SDK only after that; earlier calls are logged and dropped. On success, the flag
 * stored in NotificationPreferences is applied, so a choice saved before setup still takes effect.
 * setAttributes does its work inside a requestSdk callback that receives the SDK instance.
 */
package com.sollevia.bouygues.btv.notifications.service;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SalesForceConfigurationService {

    /**
     * One constant serves as both the attribute key and the log label, so the two always match.
     */
    private static final String ID_CONTRAT = "ID_CONTRAT";

    private final NotificationPreferences notificationPreferences;
    private final SettingPreferences settingPreferences;

    /**
     * Starts false, is set to true only when initialisation reports SUCCESS, and is never reset.
     */
    private boolean isSalesForceConfigured;

    @Inject
    public SalesForceConfigurationService(NotificationPreferences notificationPreferences, SettingPreferences settingPreferences) {
        this.notificationPreferences = notificationPreferences;
        this.settingPreferences = settingPreferences;
    }

    /**
     * Push toggling has no effect on the SDK until this call's init callback reports SUCCESS.
     */
    public void configureSalesForceSdk(Application context) {
        Logger.debug("SalesForceConfigurationService applicationId= YOUR_SALESFORCE_APPLICATION_ID gcmSenderId= YOUR_GCM_SENDER_ID");
        MarketingCloudSdk.init(
                context,
                MarketingCloudConfig.builder()
                        .setApplicationId("YOUR_SALESFORCE_APPLICATION_ID")
                        .setAccessToken("YOUR_SALESFORCE_ACCESS_TOKEN")
                        .setGcmSenderId("YOUR_GCM_SENDER_ID")
                        .setAnalyticsEnabled(true)
                        .setNotificationChannelName("b.tv notification channel")
                        .setNotificationLaunchIntentProvider((notificationContext, notificationMessage) -> {

                            // Every notification opens SplashActivity. Each of the four custom
                            // keys is copied as an extra only when it is present, so the activity
                            // may receive any subset of them.
                            Intent intent = new Intent(context, SplashActivity.class);
                            if (notificationMessage.customKeys().containsKey("type")) {
                                intent.putExtra("type", notificationMessage.customKeys().get("type"));
                            }

                            if (notificationMessage.customKeys().containsKey("data")) {
                                intent.putExtra("data", notificationMessage.customKeys().get("data"));
                            }

                            if (notificationMessage.customKeys().containsKey("sub_type")) {
                                intent.putExtra("sub_type", notificationMessage.customKeys().get("sub_type"));
                            }

                            if (notificationMessage.customKeys().containsKey("sub_data")) {
                                intent.putExtra("sub_data", notificationMessage.customKeys().get("sub_data"));
                            }

                            // a unique action keeps each notification's intent distinct
                            intent.setAction(Long.toString(System.currentTimeMillis()));

                            // The request code is random from 1 to 10,000,000. Together with the
                            // time-based action, it keeps PendingIntents for different
                            // notifications distinct. FLAG_CANCEL_CURRENT cancels any matching
                            // PendingIntent before the new one is created.
                            PendingIntent notificationIntent = PendingIntent.getActivity(
                                    context,
                                    new Random().nextInt(10000000) + 1,
                                    intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT);

                            return notificationIntent;
                        })
                        .build(), status -> {

                    // When the start is usable but degraded by a location error, Google Play
                    // services shows its own error notification for the reported status code.
                    if (status.isUsable() && status.status() == InitializationStatus.Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY && status.locationsError()) {
                        GoogleApiAvailability.getInstance().showErrorNotification(context.getApplicationContext(), status.locationPlayServicesStatus());
                    }
                    // Only a full SUCCESS marks the SDK as configured. A degraded or failed start
                    // leaves the flag false, so later push toggles keep logging errors.
                    if (status.status().equals(InitializationStatus.Status.SUCCESS)) {
                        isSalesForceConfigured = true;
                        // Applies the stored preference, which defaults to enabled, now that
                        // getSalesForceInstance returns the SDK.
                        enablePushNotifications(notificationPreferences.isNotificationEnabled());
                    }
                });
        MarketingCloudSdk.setLogLevel(6);
    }

    /**
     * Package-private static helper that writes all four arguments into one debug line; a null
     * throwable prints as "null".
     */
    static void logSdkMessage(int lvl, String tag, String msg, Throwable error) {
        Logger.debug("SalesForceConfigurationService lvl " + lvl + " tag " + tag + " message " + msg + " throwable " + error);
    }

    public void setAttributes(String idContrat) {
        // The contract id is saved locally and registered only inside the requestSdk callback, so
        // neither step happens before the SDK instance is handed over.
        MarketingCloudSdk.requestSdk(sdk -> {
            RegistrationManager registrationManager = sdk.getRegistrationManager();

            Logger.debug("SalesForceConfigurationService " + ID_CONTRAT + " " + idContrat);
            settingPreferences.setContractID(idContrat);
            // The same id becomes both the ID_CONTRAT attribute and the contact key, and a single
            // commit applies both.
            registrationManager.edit().setAttribute(ID_CONTRAT, idContrat).setContactKey(idContrat).commit();
        });
    }

    /**
     * Package-private. In this code it is called by PushNotificationService and by the init
     * callback. Any exception, including the not-configured case, is logged and swallowed, so
     * callers never see a failure.
     */
    void enablePushNotifications(boolean isEnable) {
        try {
            if (isEnable) {
                getSalesForceInstance().getPushMessageManager().enablePush();
            } else {
                getSalesForceInstance().getPushMessageManager().disablePush();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Turns a call made before successful setup into an exception, instead of asking
     * MarketingCloudSdk for its instance.
     */
    private MarketingCloudSdk getSalesForceInstance() throws Exception {
        if (isSalesForceConfigured) {
            return MarketingCloudSdk.getInstance();
        } else {
            throw new Exception("SalesForce was not configured yet.");
        }
    }
}
