/*
 * Drives the app from home into settings and then the language bottom sheet. It checks which audio
 * button starts out checked and taps one audio choice and one subtitle choice. It reads both back
 * through a new SettingPreferences built on the application context, then cancels the sheet and
 * looks at the settings row. The server is started once for the class and closed after its tests,
 * while each test gets its own HomeStart.
 */
package com.sollevia.bouygues.btv.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.settings.model.AudioLanguagesEnum;
import com.sollevia.bouygues.btv.settings.model.SubtitlesLanguagesEnum;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.robolectric.shadows.ShadowDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The settings' default languages: the bottom sheet stores each pick and the row shows it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingDialogTest {

    /**
     * Static so that the static BeforeClass and AfterClass methods can start and close it.
     */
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
    public void picksAreStoredAndShownOnTheSettingsRow() {
        app.home();
        app.tap("top_player_image_view_settings");
        app.tap("language_preference");
        // Before any tap, French is expected as the checked audio choice, which is the state the
        // sheet opens with on a fresh run.
        assertTrue(((RadioButton) app.find("audio_french")).isChecked());
        app.tap("audio_original");
        app.tap("subtitles_deaf");
        // A separate SettingPreferences over the same application context is used, and the asserts
        // rely on it reading what the two taps stored while the sheet is still open.
        SettingPreferences preferences = new SettingPreferences(AppDriver.app(), new Gson());
        assertEquals(AudioLanguagesEnum.ORIGINAL, preferences.getAudioLanguageSetting());
        assertEquals(SubtitlesLanguagesEnum.DEAF, preferences.getSubtitleLanguageSetting());

        // Cancelling the latest dialog returns to the settings screen; with the deaf subtitles
        // choice stored, the row's subtitle icon is expected to be visible.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(View.VISIBLE, app.find("language_subtitle_setting_icon").getVisibility());
    }
}
