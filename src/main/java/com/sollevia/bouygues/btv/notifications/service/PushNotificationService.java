/*
 * Turns push notifications on or off by saving the choice locally and then passing it to the
 * SalesForce configuration service.
 */
package com.sollevia.bouygues.btv.notifications.service;

import javax.inject.Inject;

public class PushNotificationService {

    private final NotificationPreferences notificationPreferences;
    private final SalesForceConfigurationService salesForceConfigurationService;

    @Inject
    PushNotificationService(NotificationPreferences notificationPreferences,
                            SalesForceConfigurationService salesForceConfigurationService) {
        this.notificationPreferences = notificationPreferences;
        this.salesForceConfigurationService = salesForceConfigurationService;
    }

    /**
     * The preference is written first. If the SDK is not configured yet, the SalesForce call only
     * logs an error, but the saved choice is applied later, once SDK setup reports SUCCESS.
     */
    public void enablePushNotifications(boolean enable) {
        notificationPreferences.setNotificationPreferences(enable);
        salesForceConfigurationService.enablePushNotifications(enable);
    }
}
