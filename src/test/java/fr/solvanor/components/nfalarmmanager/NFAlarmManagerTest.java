/*
 * Checks that alarms scheduled through NFAlarmManager reach Robolectric's shadow AlarmManager with
 * their trigger time, that the saved PendingIntent carries the extras to the receiver, and that a
 * BOOT_COMPLETED broadcast to a manager built with no context schedules the saved alarms again.
 * Each test first schedules, then empties the shadow schedule, then sends the boot intent, so only
 * alarms restored from what the managers saved can show up afterwards.
 */
package fr.solvanor.components.nfalarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NFAlarmManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from the runner's application, so each test sees its own alarm schedule.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Each alarm targets NFAlarmReceiverTest and carries a "title" extra; the first test expects
     * that title to come back as the toast text.
     */
    private NFAlarm alarm(int id, long at) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("title", "Journal de 20h");
        return new NFAlarm(NFAlarmReceiverTest.class, id, AlarmManager.RTC_WAKEUP, at, extras);
    }

    @Test
    public void scheduledAlarmFiresItsReceiverAndSurvivesARestart() throws Exception {
        long at = System.currentTimeMillis() + 60_000;
        new NFAlarmManager(app).scheduleAlarm(alarm(7, at));

        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
        assertEquals(at, scheduled.getTriggerAtMs());
        // The saved intent is what the PendingIntent would deliver, so handing it to a new
        // receiver stands for the alarm firing.
        Intent fired = shadowOf(scheduled.operation).getSavedIntent();
        new NFAlarmReceiverTest().onReceive(app, fired);
        assertEquals("Journal de 20h", ShadowToast.getTextOfLatestToast());

        // After a reboot the system builds the receiver, which schedules the saved alarm again.
        new NFAlarmManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(at, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void alarmsScheduledFromSeparateManagersAreAllRestored() {
        // As the reminders do: a new manager for each alarm.
        long at = System.currentTimeMillis() + 60_000;
        new NFAlarmManager(app).scheduleAlarm(alarm(1, at));
        new NFAlarmManager(app).scheduleAlarm(alarm(2, at + 60_000));

        while (alarms.getNextScheduledAlarm() != null) {
            // getNextScheduledAlarm takes the alarm off the schedule
        }
        new NFAlarmManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two means alarm 1 and alarm 2 were both saved, although each came from its own manager.
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void cancelledAndPastAlarmsAreNotRestored() {
        NFAlarmManager manager = new NFAlarmManager(app);
        NFAlarm kept = alarm(1, System.currentTimeMillis() + 60_000);
        manager.scheduleAlarm(kept);
        // Its trigger time is 1 ms in the past.
        manager.scheduleAlarm(alarm(2, System.currentTimeMillis() - 1));
        manager.cancelAlarm(kept);
        // Cancelling alarm 1 leaves only alarm 2 saved, hence one.
        assertEquals(1, manager.getSavedAlarms().size());

        while (alarms.getNextScheduledAlarm() != null) {
            // getNextScheduledAlarm takes the alarm off the schedule
        }
        new NFAlarmManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The one saved alarm is already past, so the boot schedules nothing.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
