/*
 * Launches the app with AppDriver against a server on the /core test resources and checks two
 * splash behaviours. With the dark theme stored and no active network, the app switches AppCompat
 * to night mode, shows the no-network text, and the dialog's secondary button starts the system
 * settings. With wifi on and terms accepted, the splash asks for READ_PHONE_STATE and, once the
 * driver answers, leaves for the tutorial.
 */
package com.sollevia.bouygues.btv.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatDelegate;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * One server for all tests in the class, closed in stop.
     */
    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(BaseActivityTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @After
    public void backToTheSystemsNightMode() {
        // The default night mode is static and survives the test, so it is reset here to keep the
        // next test on the system mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void offlineInTheDarkThemeTheScreenIsDarkAndOffersTheNetworkSettings() {
        Graph.<SettingPreferences>get("settingPreferences").setThemeMode(ThemeModesUtils.THEME_DARK);
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.launcherIntent());
        // screen renders the front activity's text, passed as the assertion message so a failure
        // prints the whole screen.
        String screen = AppDriver.screen(driver.run(500));
        // The dark preference, set before launch, must have become MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(screen, screen.contains(AppDriver.app().getString(R.string.error_no_network)));

        // The latest dialog is the one shown for the missing network.
        ShadowDialog.getLatestDialog().findViewById(R.id.secondary_button).performClick();
        // The shadow records the intent the splash started instead of launching it.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void theAnswerToAPermissionRequestGoesBackToTheScreenThatAsked() {
        AppDriver.onWifi();
        Graph.<TermsOfUsePreferences>get("termsOfUsePreferences").setTermsOfUseAccepted(true);
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.launcherIntent());
        // the driver answers the system's permission dialog as the user does; the splash waits for that answer
        Activity front = driver.runUntil(activity -> activity != splash, 10000);
        // Exactly one permission was requested, in a one-element array.
        assertEquals("[android.permission.READ_PHONE_STATE]", Arrays.toString(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // The expected class comes from the graph's provider, so the check follows whatever
        // tutorial class it supplies.
        assertEquals(Graph.<ActivityClassProvider>get("activityClass").getTutorialActivity(), front.getClass());
    }
}
