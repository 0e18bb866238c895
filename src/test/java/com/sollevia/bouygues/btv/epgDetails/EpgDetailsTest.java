/*
 * Drives the app through EpgApp against a server started once for the class: it taps tonight's
 * list on the home screen, then checks the details screen, the tablet layout and the reminders.
 * Each test starts from app.home() and moves on by tapping visible text. app.tap returns the
 * activity in front after the tap, so each later step acts on that activity. The reminder test
 * reads the alarms Robolectric recorded, fires the first one and waits for the notification it
 * leads to.
 */
package com.sollevia.bouygues.btv.epgDetails;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.EpgApp;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivityPhone;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.home.activity.HomeActivityTablet;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Programme details opened from tonight's list, and the reminders set there.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgDetailsTest {

    /**
     * Shared by every test in the class: serve sets it and stop closes it, so no test may close
     * it.
     */
    private static StandInServer server;
    /**
     * JUnit builds a new instance for each test method, so every test gets its own EpgApp.
     */
    private final EpgApp app = new EpgApp();

    @BeforeClass
    public static void serve() throws Exception {
        server = EpgApp.serve();
    }

    @AfterClass
    public static void stop() {
        EpgApp.stop(server);
    }

    @Test
    public void aTapOnTonightsListOpensTheProgrammeWithWhatFollowsOnItsChannel() {
        // On a phone the tap brings the details activity to the front.
        Activity details = app.tap(app.home(), "La Grande Course");
        assertTrue(details instanceof EpgDetailsActivityPhone);
        // A list of one element: the title shows exactly once under the details window.
        assertEquals(Collections.singletonList("La Grande Course"), EpgApp.texts(details.getWindow().getDecorView(), R.id.details_epg_title));
        // Start and end times are written with "h" between hours and minutes and joined by " - ".
        assertEquals(Collections.singletonList("21h00 - 22h45"), EpgApp.texts(details.getWindow().getDecorView(), R.id.details_duration_text));
        // The "play now" list holds what follows on the same channel, here the programme after La
        // Grande Course.
        assertNotNull(EpgApp.shown(details.findViewById(R.id.details_play_now_recycler_view), "Le Magazine"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void onATabletTheDetailsOpenBesideTheList() {
        // On a tablet the home stays in front and the details fill its details_container.
        Activity home = app.tap(app.home(), "La Grande Course");
        assertTrue(home instanceof HomeActivityTablet);
        assertEquals(Collections.singletonList("La Grande Course"),
                EpgApp.texts(home.findViewById(R.id.details_container), R.id.details_epg_title));
    }

    @Test
    public void eachReminderRingsFiveMinutesBeforeItsProgrammeAndItsNotificationOpensTheApp() {
        Activity details = app.tap(app.home(), "La Grande Course");
        details = app.tap(details, "Me rappeler");
        // The next programme on the same channel gets its own alarm.
        details = app.tap(details, "Le Magazine");
        app.tap(details, "Me rappeler");

        AlarmManager alarmManager = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        // Robolectric's shadow keeps the alarms in the order they were set, so index 0 is La
        // Grande Course's and index 1 is Le Magazine's.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        // Each alarm is five minutes before its start: 21:00 gives 20:55, and Le Magazine, which
        // starts at 22:45, gives 22:40.
        assertEquals(Arrays.asList(at(20, 55), at(22, 40)),
                Arrays.asList(alarms.get(0).getTriggerAtMs(), alarms.get(1).getTriggerAtMs()));

        // The alarm goes off: its receiver starts the service that shows the notification.
        try {
            // Fires the PendingIntent as the alarm would. Its checked exception becomes an
            // AssertionError, so the test fails and keeps the cause.
            alarms.get(0).operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        NotificationManager notifications = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted later, so the driver runs for up to 5000 ms until there is at
        // least one.
        app.driver.runUntil(front -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's channel id must name a channel registered with the
        // NotificationManager.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertTrue(shadowOf(notification).getContentText().toString().contains("La Grande Course"));
        // The content intent targets the phone home activity, not the details screen.
        assertEquals(HomeActivityPhone.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Turns a time of day on EpgApp.NOW's date into epoch millis. For example, at(20, 55) adds
     * 1255 minutes to the start of that day.
     */
    private static long at(int hour, int minute) {
        DateTime now = EpgApp.NOW;
        return now.withTimeAtStartOfDay().plusMinutes(hour * 60 + minute).getMillis();
    }
}
