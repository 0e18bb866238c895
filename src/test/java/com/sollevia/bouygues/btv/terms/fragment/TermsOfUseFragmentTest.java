/*
 * The first test starts from the launcher on wifi with the phone-state permission granted. It
 * unticks the push opt-in and accepts the terms, toggles one consent switch and validates, and
 * checks what was stored along with arriving at the tutorial. The second test opens the terms from
 * settings as a dialog holding a web view and closes it with done.
 */
package com.sollevia.bouygues.btv.terms.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The splash's terms gate (the agreement with the push opt-in, then the consent page, then the app
 * goes on), and the terms shown from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseFragmentTest {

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
    public void acceptingStoresTheTermsThePushOptInAndTheConsents() {
        AppDriver.onWifi();
        // Granted before launch, so the start runs with the permission already held.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.driver.launch(AppDriver.launcherIntent());
        // The push opt-in starts checked, so the tap below unticks it.
        assertTrue(((CheckBox) app.find("terms_of_use_notification_check_box")).isChecked());
        app.tap("terms_of_use_notification_check_box");
        app.tap("terms_of_use_accept_button");
        Gson gson = new Gson();
        assertTrue(new TermsOfUsePreferences(AppDriver.app(), gson).isTermsOfUseAccepted());
        // The unticked box is stored as notifications disabled.
        assertFalse(new NotificationPreferences(AppDriver.app(), gson).isNotificationEnabled());

        app.tap("consent_audience_report_switch");
        app.tap("consent_validate_button");
        // Built with null as its second argument, as the presenter test builds it; only its three
        // getters are used.
        ConsentDataProvider consents = new ConsentDataProvider(new ConsentPreferences(AppDriver.app(), gson), null);
        // Only the audience switch was toggled, so in the order personal data, advertising,
        // audience, only the last is true.
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(consents.isPersonalDataEnabled(), consents.isAdvertisingEnabled(), consents.isAudienceEnabled()));
        // Finding the close button waits for the tutorial to be in front.
        app.find("tutorial_close_button");
        assertTrue(app.front instanceof TutorialActivity);
    }

    @Test
    public void settingsShowTheTermsUntilClosed() {
        app.home();
        app.tap("top_player_image_view_settings");
        app.find("terms_of_use_button").performClick();
        app.find("terms_of_use_web_view");
        app.tap("done_button");
        // The dialog is still the latest one but no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
