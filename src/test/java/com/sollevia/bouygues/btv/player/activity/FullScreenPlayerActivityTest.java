package com.sollevia.bouygues.btv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.player.PlayerApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The full-screen player as the programme guide opens it on a live programme: the channel's DASH stream URL
 * is asked through the proxy, and the player SDK, whose licence check refuses, shows the player's error.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayerActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(FullScreenPlayerActivityTest.class.getResource("/players/app").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void aLiveProgrammeAsksItsStreamAndStopsAtTheSdkLicence() {
        Activity player = play(PlayerApp.start(), 192, R.id.player_error_text_view);

        assertTrue(player instanceof FullScreenPlayerActivity);
        assertEquals("Le Journal", PlayerApp.shown(player, R.id.title_text));
        assertTrue(PlayerApp.asked(server, "/live/192.mpd"));
        assertEquals(player.getString(R.string.player_error_text), PlayerApp.shown(player, R.id.player_error_text_view));
    }

    /**
     * The stream's refusals: a channel out of the subscription (403, its button opens the fixed line's offers), the device limit (405, with the fixed
     * line's advice), and a stream that no line can give (signed out of each line: sign in).
     */
    @Test
    public void eachStreamRefusalShowsItsPanel() {
        AppDriver driver = PlayerApp.start();

        Activity player = play(driver, 193, R.id.subscribe_error_text);
        assertEquals(player.getString(R.string.channel_not_allowed_error), PlayerApp.shown(player, R.id.subscribe_error_text));
        assertNull(PlayerApp.shown(player, R.id.limit_device_error_text));
        player.findViewById(R.id.subscribe_button).performClick();
        assertEquals(server.url() + "/offres/fixe", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());

        player = play(driver, 194, R.id.limit_device_error_text);
        assertEquals(player.getString(R.string.error_message_stream_device_limit) + player.getString(R.string.error_message_device_limit_fix),
                PlayerApp.shown(player, R.id.limit_device_error_text));
        assertNull(PlayerApp.shown(player, R.id.subscribe_error_text));

        player = play(driver, 195, R.id.auth_error_text);
        assertNull(PlayerApp.shown(player, R.id.limit_device_error_text));
        assertEquals(player.getString(R.string.player_auth_error), PlayerApp.shown(player, R.id.auth_error_text));
    }

    /** The full-screen gestures: the slide's end height on the right half gives the volume, on the left the dimming. */
    @Test
    public void slidingUpOnTheRightRaisesTheVolumeAndDownOnTheLeftDimsTheScreen() {
        Activity player = play(PlayerApp.start(), 194, R.id.limit_device_error_text);
        View overlay = player.findViewById(R.id.player_container);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        slide(overlay, 0.75f, 0.9f, 0.1f);
        assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.9f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        slide(overlay, 0.25f, 0.1f, 0.9f);
        View dimming = player.findViewById(R.id.fake_brightness_overlay);
        assertTrue(dimming.isShown());
        assertEquals(0.72f, dimming.getAlpha(), 0.01f);
    }

    /** A vertical slide on the view at the given fraction of its width, from and to fractions of its height. */
    private static void slide(View view, float x, float fromY, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w * x, h * fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, w * x, h * (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, w * x, h * toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, w * x, h * toY, 0));
    }

    /** Opens the full-screen player on a channel's live programme, as the programme guide does, until it shows the view. */
    private static Activity play(AppDriver driver, int channel, int shownId) {
        FullScreenPlayerActivity.shouldLoadOldUrl = true;
        driver.launch(AppDriver.intentFor(FullScreenPlayerActivity.class.getName())
                .putExtra(FullScreenPlayerActivity.EPG_ENTRY_KEY, EpgEntry.builder().epgChannelNumber(channel).title("Le Journal").build()));
        return PlayerApp.waitFor(driver, shownId);
    }
}
