package com.sollevia.bouygues.btv.epg.alarm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevia.bouygues.btv.epg.EpgApp;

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
import static org.junit.Assert.assertTrue;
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
        app.home();
        Intent started = syncStartedByHome();
        nextDayOnMobileNetwork();
        long before = requestsFor(NEXT_MORNING);
        Robolectric.buildIntentService(EpgSyncIntentService.class, started).create().handleIntent();
        assertEquals(before + 1, requestsFor(NEXT_MORNING));
    }

    @Test
    public void withoutTheForceFlagTheSyncWaitsForWifi() {
        app.home();
        Intent unforced = syncStartedByHome();
        unforced.removeExtra(EpgSyncIntentService.FORCE_SYNC_OVER_MOBILE_NETWORK);
        nextDayOnMobileNetwork();
        long before = requestsFor(NEXT_MORNING);
        Robolectric.buildIntentService(EpgSyncIntentService.class, unforced).create().handleIntent();
        assertEquals(before, requestsFor(NEXT_MORNING));

        AppDriver.onWifi();
        Robolectric.buildIntentService(EpgSyncIntentService.class, unforced).create().handleIntent();
        assertEquals(before + 1, requestsFor(NEXT_MORNING));
    }

    private static Intent syncStartedByHome() {
        ComponentName sync = new ComponentName(AppDriver.app(), EpgSyncIntentService.class);
        for (Intent intent = shadowOf(AppDriver.app()).getNextStartedService(); intent != null;
             intent = shadowOf(AppDriver.app()).getNextStartedService()) {
            if (sync.equals(intent.getComponent())) {
                assertTrue(intent.getBooleanExtra(EpgSyncIntentService.FORCE_SYNC_OVER_MOBILE_NETWORK, false));
                return intent;
            }
        }
        throw new AssertionError("home did not start the EPG sync");
    }

    private static void nextDayOnMobileNetwork() {
        DateTimeUtils.setCurrentMillisFixed(EpgApp.NOW.plusDays(1).getMillis());
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    private static long requestsFor(String query) {
        return server.requests().stream().filter(request -> request.toString().contains(query)).count();
    }
}
