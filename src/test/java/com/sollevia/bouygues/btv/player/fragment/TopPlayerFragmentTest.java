package com.sollevia.bouygues.btv.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sollevia.bouygues.btv.R;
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
 * The TV page's top player: a programme tapped in the "now" list plays there (its DASH stream asked through the
 * proxy) up to the player SDK's licence refusal, which the player shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TopPlayerFragmentTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(TopPlayerFragmentTest.class.getResource("/players/app").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void aProgrammeTappedOnTheTvPagePlaysInItsTopPlayer() {
        AppDriver driver = PlayerApp.start();
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        Activity home = PlayerApp.waitFor(driver, R.id.player_error_text_view);

        assertTrue(PlayerApp.asked(server, "/live/192.mpd"));
        assertEquals(home.getString(R.string.player_error_text), PlayerApp.shown(home, R.id.player_error_text_view));
    }
}
