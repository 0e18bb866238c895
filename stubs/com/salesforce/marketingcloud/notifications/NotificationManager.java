/*
 * Stand-in for Salesforce Marketing Cloud's notification hook (see MarketingCloudSdk): the app's provider
 * of the PendingIntent that a tapped notification opens.
 */
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

public final class NotificationManager {

    private NotificationManager() {
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage);
    }
}
