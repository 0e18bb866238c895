/*
 * Checks each place where the splash stops and shows its own dialog. Each test points the app at
 * one served configuration file through the btv.configUrl system property, stores a terms choice,
 * launches the launcher intent, and waits until the front activity's screen contains an expected
 * string. That string serves both as the wait condition and as the thing asserted. Network state
 * is set per test through the connectivity shadow or AppDriver.onWifi. The two update tests then
 * press the dialog's button and check where it leads.
 */
package com.sollevia.bouygues.btv.splash.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The splash flow's stops, each shown in the splash's own dialog: no network, a country outside the
 * configuration's list, a configuration that can't be had, and the forced and the suggested update.
 * The terms gate is in SplashActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    private static StandInServer server;

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File("src/test/resources/start"));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /** Starts the launcher on the given configuration file until the splash shows the given text. */
    private Activity splashOn(String configuration, boolean termsAccepted, int text) {
        // Set before launch, so this run fetches the given file from the server's /tv path.
        System.setProperty("btv.configUrl", server.url() + "/tv/" + configuration);
        // The stored terms choice is part of the starting state; the roaming and update stops are
        // reached with it true, the others with it false.
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(termsAccepted);
        driver.launch(AppDriver.launcherIntent());
        // Resolved from the app's own resources, so it matches the text the splash displays.
        String shown = AppDriver.app().getString(text);
        // Returns the front activity once its screen text contains the string, or stops waiting
        // after 20000 ms.
        return driver.runUntil(front -> AppDriver.screen(front).contains(shown), 20000);
    }

    private static void tapDialogButton() {
        // Finds the button in the most recent dialog and clicks it directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_button).performClick();
    }

    @Test
    public void withoutNetworkTheSplashSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network simulates having no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = splashOn("tv_config.json", false, R.string.error_no_network);

        assertTrue(AppDriver.screen(splash).contains(splash.getString(R.string.error_no_network)));
    }

    @Test
    public void aCountryOutsideTheConfigurationsListStopsAtTheRoamingError() {
        AppDriver.onWifi();
        Activity splash = splashOn("roaming.json", true, R.string.error_no_roaming);

        assertTrue(AppDriver.screen(splash).contains(splash.getString(R.string.error_no_roaming)));
    }

    @Test
    public void aMissingConfigurationShowsTheSplashsError() {
        AppDriver.onWifi();
        Activity splash = splashOn("missing.json", false, R.string.general_config_not_available);

        assertTrue(AppDriver.screen(splash).contains(splash.getString(R.string.general_config_not_available)));
    }

    @Test
    public void aNewerMajorVersionForcesTheUpdateFromTheStore() {
        AppDriver.onWifi();
        Activity splash = splashOn("update_major.json", true, R.string.splash_update_button);
        assertTrue(AppDriver.screen(splash).contains("installez la mise à jour"));

        tapDialogButton();
        Intent store = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The forced update opens the store through a market URI built from the package name, and
        // the splash finishes, so the app cannot go on.
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewerMinorVersionSuggestsTheUpdateAndGoesOnHome() {
        AppDriver.onWifi();
        Activity splash = splashOn("update_minor.json", true, R.string.splash_continue_button);
        assertTrue(AppDriver.screen(splash).contains("Une nouvelle version est disponible."));

        tapDialogButton();
        // The suggested update's continue button leads on to phone home.
        assertTrue(driver.runUntil(front -> front instanceof HomeActivityPhone, 20000) instanceof HomeActivityPhone);
    }
}
