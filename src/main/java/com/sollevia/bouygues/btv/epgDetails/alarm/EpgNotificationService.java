/*
 * Schedules and cancels reminder alarms for EPG entries through AlarmManager. createNotification
 * sets an alarm five minutes before the entry's start; the alarm broadcasts the message to
 * EpgNotificationReceiver. removeNotification rebuilds the same PendingIntent to cancel that
 * alarm. Both methods key the PendingIntent by the hash of the entry's composite id, so the entry
 * passed to cancel must match the one that was scheduled.
 */
package com.sollevia.bouygues.btv.epgDetails.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class EpgNotificationService {

    private static final int FIVE_MINUTE_WINDOW = 5;

    private final Context context;

    @Inject
    public EpgNotificationService(Context context) {
        this.context = context;
    }

    public void createNotification(final EpgEntry epgEntry, final String notificationMessage) {
        // For example, a programme starting at 20:00 gets an alarm at 19:55; if that time has
        // already passed, AlarmManager fires the alarm at once.
        DateTime notificationTime = epgEntry.getStartDate().minusMinutes(FIVE_MINUTE_WINDOW);
        Intent myIntent = new Intent(context, EpgNotificationReceiver.class);
        myIntent.putExtra(EpgNotificationReceiver.NOTIFICATION_MESSAGE_TAG, notificationMessage);
        // Extras play no part in matching, so each programme gets its own request code: two
        // reminders on one channel keep two alarms, each with its message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, epgEntry.getCompositeId().hashCode(), myIntent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device; the alarm is delivered
        // when the device next wakes.
        alarmManager.set(AlarmManager.RTC, notificationTime.getMillis(), pendingIntent);
    }

    public void removeNotification(final EpgEntry epgEntry, final String notificationMessage) {
        Intent myIntent = new Intent(context, EpgNotificationReceiver.class);
        myIntent.putExtra(EpgNotificationReceiver.NOTIFICATION_MESSAGE_TAG, notificationMessage);
        // Cancel finds the alarm by the same receiver and request code as createNotification, so
        // the message passed here need not equal the scheduled one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, epgEntry.getCompositeId().hashCode(), myIntent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
