/*
 * Stand-in for Salesforce Marketing Cloud's PushMessageManager (see MarketingCloudSdk). Keeps whether push
 * is on; handleMessage is where a push message arrives (the app's messaging service, or a test, hands it
 * the message data): with push on it posts a system notification whose tap opens the PendingIntent of the
 * app's launch intent provider. Keys "alert" and "title" are the text; every other key is a custom key.
 */
package com.salesforce.marketingcloud.messages.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.HashMap;
import java.util.Map;

public final class PushMessageManager {

    private static final String CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private final Context context;
    private final MarketingCloudConfig config;
    private boolean pushEnabled;
    private int notificationId;

    public PushMessageManager(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
    }

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }

    /**
     * Returns false, and shows nothing, while push is off.
     */
    public boolean handleMessage(Map<String, String> data) {
        if (!pushEnabled) {
            return false;
        }
        Map<String, String> customKeys = new HashMap<>(data);
        String alert = customKeys.remove("alert");
        String title = customKeys.remove("title");
        NotificationMessage message = new NotificationMessage(alert, customKeys);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    config.notificationChannelName == null ? "Push" : config.notificationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(alert)
                .setAutoCancel(true);
        if (config.launchIntentProvider != null) {
            PendingIntent intent = config.launchIntentProvider.getNotificationPendingIntent(context, message);
            builder.setContentIntent(intent);
        }
        manager.notify(++notificationId, builder.build());
        return true;
    }
}
