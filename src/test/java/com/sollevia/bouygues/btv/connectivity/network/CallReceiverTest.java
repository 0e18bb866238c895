/*
 * Plays a radio stream through the Graph's RadioPlayerService, with Robolectric's media player
 * told the stream lasts 600000 ms. It then sends phone-state broadcasts: ringing pauses the radio
 * and idle resumes it.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    @Test
    public void aCallPausesTheRadioUntilItEnds() {
        String stream = "http://127.0.0.1/radio/stream.mp3";
        // Without media info registered for this data source, Robolectric's shadow media player
        // cannot prepare it, so playback would never start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        RadioPlayerService radio = Graph.get("radioPlayerService");
        radio.playRadio(RadioPdsEntry.builder().name("Radio Une").unicast(stream).build());
        // Runs the main looper so the asynchronous prepare completes and playback begins before
        // isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio.isPlaying());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(radio.isPlaying());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(radio.isPlaying());
    }

    /** The system's broadcast, delivered to the receiver that the manifest declares. */
    private static void phoneState(String state) {
        AppDriver.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        // Idling delivers the broadcast, and whatever the receiver posts, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
