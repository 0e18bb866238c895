package com.sollevia.bouygues.btv.connectivity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.connectivity.event.ConnectivityChangedEvent;
import com.sollevia.bouygues.btv.connectivity.event.ShowRoamingErrorEvent;
import com.sollevia.bouygues.btv.core.Graph;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateChangeListenerTest {

    private static StandInServer server;
    /**
     * Filled by the two subscriber methods in arrival order; the test reads or removes its first
     * entry.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(NetworkStateChangeListenerTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Subscribe
    public void onEvent(ConnectivityChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ShowRoamingErrorEvent event) {
        events.add(event);
    }

    @Test
    public void airplaneModeShowsTheNoNetworkDialogOnTheScreenInFront() {
        AppDriver driver = startTheApp();

        // Airplane mode is set in the global settings and then announced with a connectivity
        // broadcast.
        Settings.Global.putInt(AppDriver.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 500 ms of driving lets the front screen react and show its dialog before its text is
        // read.
        String screen = AppDriver.screen(driver.run(500));
        assertTrue(screen, screen.contains(AppDriver.app().getString(R.string.error_no_network)));
    }

    @Test
    public void theAuthorizedCountryGivesConnectedAndAnotherOneTheRoamingErrorAfterTwoSeconds() throws Exception {
        startTheApp();
        // Registered only after startup, so events raised during the launch itself are not
        // collected.
        Graph.<EventBus>get("eventBus").register(this);

        networkChanged();
        awaitEvent();
        // The first event is removed, so the roaming check below reads a fresh list.
        assertEquals(ConnectivityChangedEvent.class, events.remove(0).getClass());

        Context context = AppDriver.app();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("it");
        // Uptime is read before the change. The looper's clock moves only 10 ms per round inside
        // awaitEvent, so the gap measures the delay the app scheduled.
        long changed = SystemClock.uptimeMillis();
        networkChanged();
        awaitEvent();
        assertEquals(ShowRoamingErrorEvent.class, events.get(0).getClass());
        assertTrue(SystemClock.uptimeMillis() - changed >= 2000);
        Graph.<EventBus>get("eventBus").unregister(this);
    }

    /** The splash downloads the configuration with its authorized countries, then shows the terms; the screen in front watches the network. */
    private static AppDriver startTheApp() {
        AppDriver.onWifi();
        AppDriver driver = new AppDriver();
        driver.launch(AppDriver.launcherIntent());
        driver.runUntil(front -> AppDriver.screen(front).contains("terms_of_use_accept_button"), 10000);
        return driver;
    }

    private void networkChanged() {
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the check on its background thread, the main looper's clock running along. */
    private void awaitEvent() throws InterruptedException {
        // At most 1000 rounds of 10 ms real sleep plus 10 ms looper time, about 10 s in all,
        // stopping as soon as an event is recorded.
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
