/*
 * Checks the EPG sync that home launches by counting server requests whose text carries the next
 * morning's start, a range only the full sync asks for. Each test brings home up and waits until
 * the graph's EpgSyncService reports no sync in progress. It then moves the fixed clock a day
 * ahead and makes the active network mobile. A sync started by home still downloads the range. An
 * intent without the force flag downloads nothing until wifi returns.
 */
package com.sollevia.bouygues.btv.epg.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.epg.EpgApp;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;

import org.joda.time.DateTimeUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.AppDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The EPG sync that home starts: the next programmes and the rest of the guide day into the database.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgSyncIntentServiceTest {

    /** The first part (06:00-12:00 Paris) of the next day's guide, which only the full sync asks for. */
    private static final String NEXT_MORNING = "startTime=2030-03-13T05%3A00%3A00Z";
    private static StandInServer server;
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
    public void homeStartsTheSyncThatDownloadsTheNextGuideDayEvenOffWifi() {
        // The first day's sync is over before counting, so only next-day requests can raise the
        // count.
        Activity home = homeAfterItsSync();
        nextDayOnMobileNetwork();
        long before = requestsFor(NEXT_MORNING);
        // home, opened again the next day, starts its sync, which the driver runs as Android does
        app.driver.launch(new Intent(home, home.getClass()));
        // Waits up to 5 s for the count to grow. The assertion below then checks it grew by
        // exactly one.
        app.driver.runUntil(front -> requestsFor(NEXT_MORNING) > before, 5000);
        assertEquals(before + 1, requestsFor(NEXT_MORNING));
    }

    @Test
    public void withoutTheForceFlagTheSyncWaitsForWifi() {
        // A bare intent with no extras, hence no force flag.
        Intent unforced = new Intent(homeAfterItsSync(), EpgSyncIntentService.class);
        nextDayOnMobileNetwork();
        long before = requestsFor(NEXT_MORNING);
        // Runs the service's intent handling directly on the test thread, so the count can be read
        // right after.
        Robolectric.buildIntentService(EpgSyncIntentService.class, unforced).create().handleIntent();
        assertEquals(before, requestsFor(NEXT_MORNING));

        // The same unforced intent again, now on wifi, must make exactly one request.
        AppDriver.onWifi();
        Robolectric.buildIntentService(EpgSyncIntentService.class, unforced).create().handleIntent();
        assertEquals(before + 1, requestsFor(NEXT_MORNING));
    }

    /** Home, once the sync that it started on opening is over. */
    private Activity homeAfterItsSync() {
        app.home();
        EpgSyncService sync = Graph.get("epgSyncService");
        // runUntil returns the front activity once the condition holds, giving up after 5 s.
        return app.driver.runUntil(front -> !sync.isSyncInProgress(), 5000);
    }

    private static void nextDayOnMobileNetwork() {
        // One day after NOW, so a full sync is due again.
        DateTimeUtils.setCurrentMillisFixed(EpgApp.NOW.plusDays(1).getMillis());
        // A connected mobile network, not wifi, as the active one.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    private static long requestsFor(String query) {
        // Matches on each request's toString, which includes the query string.
        return server.requests().stream().filter(request -> request.toString().contains(query)).count();
    }
}
