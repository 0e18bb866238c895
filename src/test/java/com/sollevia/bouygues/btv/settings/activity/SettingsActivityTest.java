/*
 * Three tests open the settings screen from the TV home and check what its rows change. They cover
 * switches stored in EpgPreferences and SettingPreferences, a toast after five taps on the
 * version, the overlay switch after its dialog is confirmed, and the logout, theme, support mail
 * and tutorial rows. Preferences are read back through new instances on the app context, so the
 * checks see what was written rather than the screen's own state.
 */
package com.sollevia.bouygues.btv.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.tv.HomeStart;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivity;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppDriver;
import standin.StandInServer;

/** Settings, opened from the TV home's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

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
    public void switchesAreStoredAndFiveTapsOnTheVersionForceLeankr() {
        app.home();
        assertTrue(app.tap("top_player_image_view_settings") instanceof SettingPhoneActivity);

        // Each tap flips a switch from its starting value: autoplay ends with keep player true,
        // and full screen on rotation ends false.
        app.tap("autoplay");
        app.tap("full_screen_on_rotation");
        assertTrue(new EpgPreferences(AppDriver.app(), new Gson()).getKeepPlayer());
        assertFalse(new SettingPreferences(AppDriver.app(), new Gson()).isFullScreenEnabled());

        // Exactly five taps are made, and only the latest toast is read.
        for (int i = 0; i < 5; i++) {
            app.tap("settings_version_number_linear");
        }
        assertEquals(AppDriver.app().getString(R.string.settings_leankr_force_enable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingTheOverlayPermissionKeepsTheFloatingPlayerOn() {
        app.home();
        app.tap("top_player_image_view_settings");
        app.tap("guos");
        // android:id/button1 is the positive button of a platform AlertDialog.
        app.tap("android:id/button1");

        assertTrue(new SettingPreferences(AppDriver.app(), new Gson()).isGuosOutsideAppEnabled());
        assertTrue(((Switch) app.find("guos")).isChecked());
    }

    @Test
    public void logoutThemeSupportMailAndTutorialRows() {
        app.home();
        app.tap("top_player_image_view_settings");
        app.tap("login_fixed_button");
        ((EditText) app.find("authentication_login")).setText("client@example.com");
        ((EditText) app.find("authentication_password")).setText("secret1");
        app.find("authentication_button").performClick();
        // Waits up to 10000 ms for the login to return to settings before the status row is
        // tapped.
        app.driver.runUntil(front -> front instanceof SettingPhoneActivity, 10000);
        app.tap("login_fixed_status");
        // Confirms the logout dialog; the login button showing again marks the logged-out state.
        app.tap("android:id/button1");
        assertEquals(View.VISIBLE, app.find("login_fixed_button").getVisibility());

        app.tap("theme_dark");
        assertEquals(ThemeModesUtils.THEME_DARK, new SettingPreferences(AppDriver.app(), new Gson()).getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        app.tap("theme_light"); // the night mode outlives the test

        app.find("email_send").performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // mail is read from inside it.
        Intent mail = shadowOf(AppDriver.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Runs the app for 100 ms after the mail step, before the tutorial row is tapped.
        app.driver.run(100);

        assertTrue(app.tap("review_tutorial") instanceof TutorialActivity);
    }
}
