/*
 * Sends a Marketing Cloud push message through the SDK's push manager once the app is on home,
 * then checks three things: that a notification was posted, that opening its content intent brings
 * up SplashActivity, and that NotificationPreferences holds the message's type and data. One
 * server is started before the class's tests and closed after them, and a single HomeStart
 * instance drives the app.
 */
package com.sollevia.bouygues.btv.notifications.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.sollevia.bouygues.btv.animation.model.AnimationType;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.splash.activity.SplashActivity;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.AppDriver;
import standin.StandInServer;

/** A push message, with push on, becomes a notification whose tap opens the splash with its data. */
@RunWith(RobolectricTestRunner.class)
public class SalesForceConfigurationServiceTest {

    /**
     * Shared by every test in the class: set in serve before the first test and closed in stop
     * after the last.
     */
    private static StandInServer server;
    private final HomeStart app = new HomeStart();

    @BeforeClass
    public static void serve() throws Exception {
        server = HomeStart.serve();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void aNotificationTapOpensTheSplashWithTheMessageData() {
        app.home();
        Map<String, String> message = new HashMap<>();
        message.put("alert", "Le match commence");
        message.put("type", "homeNow");
        message.put("data", "192");
        // handleMessage must return true, meaning the SDK accepted the map as its push; the type
        // and data entries are what the asserts below expect to find stored.
        assertTrue(MarketingCloudSdk.getInstance().getPushMessageManager().handleMessage(message));

        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow keeps the posted notifications; get(0) throws
        // IndexOutOfBoundsException when none was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The intent saved in the notification's PendingIntent is launched as a tap would, and the
        // activity it opens must be the splash.
        assertTrue(app.driver.launch(shadowOf(notification.contentIntent).getSavedIntent()) instanceof SplashActivity);
        // A new NotificationPreferences reads what was stored, so the data must have been saved
        // where any instance can read it.
        AnimationElementData data = new NotificationPreferences(AppDriver.app(), new Gson()).getNotificationData();
        // The message's "homeNow" type comes back as HOME_NOW, and "192" comes back unchanged.
        assertEquals(AnimationType.HOME_NOW, data.getType());
        assertEquals("192", data.getData());
    }
}
