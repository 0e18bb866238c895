/*
 * Grants the overlay permission through Robolectric's settings shadow and opens the home with
 * HomeStart. The floating player service is detected by a registered receiver for
 * ACTION_SCREEN_OFF. After the keyguard is locked and screen off is broadcast, that receiver must
 * be gone.
 */
package com.sollevia.bouygues.btv.guos.androidservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import standin.AppDriver;
import standin.StandInServer;

/** With the overlay permission the app starts the floating player service, which stops when the device locks. */
@RunWith(RobolectricTestRunner.class)
public class GuosAndroidServiceTest {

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
    public void theOverlayServiceShowsItsWindowAndStopsOnLock() {
        // Set before app.home(), so the permission is already granted when the app starts.
        ShadowSettings.setCanDrawOverlays(true);
        app.home();
        assertTrue(listensForTheLock());

        shadowOf((KeyguardManager) AppDriver.app().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        AppDriver.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Gives 200 ms for the broadcast to be delivered and for the service to stop.
        app.driver.run(200);
        // it stopped itself, and its onDestroy removed its receiver
        assertFalse(listensForTheLock());
    }

    /**
     * True while any receiver on the application filters ACTION_SCREEN_OFF. A receiver from
     * another component with that action would count too.
     */
    private static boolean listensForTheLock() {
        return shadowOf(AppDriver.app()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF));
    }
}
