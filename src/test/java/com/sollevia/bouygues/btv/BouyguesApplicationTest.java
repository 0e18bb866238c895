package com.sollevia.bouygues.btv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sollevia.bouygues.btv.splash.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import standin.AppDriver;
import standin.StandInServer;

/** The "application active" report: every 25 minutes while a screen of the app is shown, none in background. */
@RunWith(RobolectricTestRunner.class)
public class BouyguesApplicationTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File("src/test/resources/start"));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static long reports() {
        // Counts every request the server has seen since the class started, so each assertion
        // checks a running total: 0, then 1, then 2.
        return server.requests().stream().filter(request -> request.toString().contains("p=application_active")).count();
    }

    private static void minutes(int minutes) {
        // Runs the main looper's tasks as its clock moves forward, which fires delayed posts that
        // fall due within those minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void theApplicationActiveReportGoesEvery25MinutesOnlyWhileAScreenIsShown() {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        minutes(10);
        splash.pause().stop();
        // Sixty minutes is more than 25, yet no report has gone out, because the screen is
        // stopped.
        minutes(60);
        assertEquals(0, reports());

        splash.restart().resume();
        minutes(25);
        assertEquals(1, reports());
        minutes(25);
        assertEquals(2, reports());
        splash.pause().stop();
        // Another 60 minutes with the screen stopped leave the total at 2.
        minutes(60);
        assertEquals(2, reports());
    }
}
