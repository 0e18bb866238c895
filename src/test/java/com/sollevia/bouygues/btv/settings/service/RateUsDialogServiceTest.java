/*
 * Covers three ways into the rating popup. The first is a delayed show after home comes in front,
 * and the second is the rule in isTimeToShowRatingDialog that weighs the last not-now time against
 * the opt-out flag. The third is the button in settings. The test reaches the service the home
 * activity uses by reflection. Rather than wait out the postpone period, it writes the not-now
 * time straight into shared preferences at chosen offsets from now.
 */
package com.sollevia.bouygues.btv.settings.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The rate-us popup: a minute after home comes in front, then not for seven days after "not now"; once from settings. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogServiceTest {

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
    public void homeShowsThePopupAfterAMinuteAndLikeOpensTheStore() {
        app.home();
        // Home must be up, with its TV tab found, before the main looper's clock is advanced.
        assertFalse(app.find("tv_button") == null);
        // Advancing the main looper by one minute runs the delayed show, so the like button can be
        // found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        app.find("like").performClick();
        // The like tap starts a view intent whose data names the app's package, and it also stores
        // the never-show-again flag.
        Intent store = shadowOf(AppDriver.app()).getNextStartedActivity();
        app.driver.run(100);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains(AppDriver.app().getPackageName()));
        assertTrue(new RateUsPreferences(AppDriver.app(), new Gson()).isDontShowDialogAnyMore());
    }

    @Test
    public void notNowWaitsSevenDaysAndDontShowAgainForever() {
        app.home();
        // Read by reflection from the front activity so the checks run on the same service
        // instance that home schedules the popup with.
        RateUsDialogService service = ReflectionHelpers.getField(app.front, "rateUsDialogService");
        RateUsPreferences preferences = new RateUsPreferences(AppDriver.app(), new Gson());
        // With no not-now time and no opt-out stored, the popup is due.
        assertTrue(service.isTimeToShowRatingDialog());

        preferences.setRateUsDialogShowTimeFromNotNowPreferences();
        assertFalse(service.isTimeToShowRatingDialog());
        long now = System.currentTimeMillis();
        // With now = N, the stored time is N − period + 60000, so the elapsed time is the period
        // minus one minute and the popup stays hidden.
        notNowAt(preferences, now - RateUsDialogService.NOT_NOW_POSTPONE_MS + 60_000);
        assertFalse(service.isTimeToShowRatingDialog());
        // At exactly one period ago the elapsed time equals the period and the popup is due again,
        // so the boundary itself counts as reached.
        notNowAt(preferences, now - RateUsDialogService.NOT_NOW_POSTPONE_MS);
        assertTrue(service.isTimeToShowRatingDialog());

        // The opt-out flag wins even though the postpone period has passed.
        preferences.setDontShowDialogAnyMorePreferences(true);
        assertFalse(service.isTimeToShowRatingDialog());
    }

    @Test
    public void settingsShowThePopupWithItsCancelButtonOnly() {
        app.home();
        app.tap("top_player_image_view_settings");
        app.find("rate_us_button").performClick();
        // Opened from settings, the popup hides its variant buttons and leaves only cancel; the
        // lookup goes through cancel's root view because the id belongs to the popup's layout.
        assertEquals(View.GONE, app.find("cancel").getRootView().findViewById(com.sollevia.bouygues.btv.R.id.variant_buttons).getVisibility());
        app.tap("cancel");
        // Cancel does not store the opt-out, and the settings screen is still there behind the
        // popup.
        assertFalse(new RateUsPreferences(AppDriver.app(), new Gson()).isDontShowDialogAnyMore());
        assertNotNull(app.find("rate_us_button"));
    }

    /**
     * Writes the time as a string under the key the service reads. commit writes synchronously, so
     * the next isTimeToShowRatingDialog call sees the new value.
     */
    private static void notNowAt(RateUsPreferences preferences, long millis) {
        preferences.getSharedPreferences().edit().putString("rateUsNotNowTime", String.valueOf(millis)).commit();
    }
}
