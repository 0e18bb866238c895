/*
 * Schedules a reminder for a programme and follows it through the alarm it sets, the broadcast
 * receiver and the notification it posts. The alarm is read from the shadow AlarmManager, and its
 * saved intent is handed to the receiver by hand.
 */
package fr.allano.tv.v2.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.receivers.ReminderBroadcastReceiver;
import fr.allano.tv.v2.android.ui.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RemindersUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The reminder's alarm rings five minutes before the start; its notification opens the home screen. */
    @Test
    public void alarmFiveMinutesBeforeThenNotification() throws Exception {
        TvProgram program = new TvProgram();
        program.mProgramId = "5002";
        program.mTitle = "Le film";
        // Start time in epoch milliseconds, so the alarm is expected at 1_773_147_600_000 -
        // 300_000 = 1_773_147_300_000.
        program.mStartTime = 1_773_147_600_000L;

        RemindersUtils.addReminder(app, program);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(program.mStartTime - 5 * 60 * 1000, alarm.triggerAtTime);
        // RTC_WAKEUP means wall-clock time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        // The alarm's PendingIntent keeps the intent it was built from, and that intent names the
        // receiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        // The receiver is run directly with the alarm's intent instead of waiting for the alarm to
        // fire.
        new ReminderBroadcastReceiver().onReceive(app, fired);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5002);
        assertEquals(app.getString(R.string.program_alerte_notification_title), shadowOf(notification).getContentTitle());
        assertEquals("Le film", shadowOf(notification).getContentText());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
