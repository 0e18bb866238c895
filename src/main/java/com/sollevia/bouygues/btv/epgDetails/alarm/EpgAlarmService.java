/*
 * Posts a notification whose text comes from the starting intent's extra under
 * NOTIFICATION_MESSAGE_TAG, on the epg_reminders channel. onCreate asks the application component
 * to inject activityClassProvider. onHandleIntent then runs on IntentService's worker thread: it
 * builds the notification, and a tap on it opens the home activity on top of that activity's
 * parent stack. Errors in both steps are logged, not thrown.
 */
package com.sollevia.bouygues.btv.epgDetails.alarm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;

public class EpgAlarmService extends IntentService {

    /**
     * Extra key that the starting intent must use for the message; EpgNotificationReceiver copies
     * its own extra into this key.
     */
    public static final String NOTIFICATION_MESSAGE_TAG = "EpgAlarmService.NOTIFICATION_MESSAGE";
    private static final String CHANNEL_ID = "epg_reminders";

    @Inject
    ActivityClassProvider activityClassProvider;

    public EpgAlarmService() {
        super(EpgAlarmService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If injection fails, activityClassProvider stays null, and the exception from its later
        // use in onHandleIntent is caught and logged there.
        try {
            BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // A null intent, or one without extras, throws here and ends in the catch below, so no
            // notification is posted.
            String notificationMessage = intent.getExtras().getString(NOTIFICATION_MESSAGE_TAG);
            NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // From Android 8 a notification shows only in a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.epg_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage))
                    .setContentText(notificationMessage);

            Intent resultIntent = new Intent(this, activityClassProvider.getHomeActivityClass());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // addParentStack puts the parents declared for the home activity below resultIntent,
            // so Back walks up that hierarchy.
            stackBuilder.addParentStack(activityClassProvider.getHomeActivityClass());
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every run,
            // updated in place.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            // The notification id is always 0, so a new reminder replaces one still showing
            // instead of adding a second.
            mNotificationManager.notify(0, mBuilder.build());

        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
