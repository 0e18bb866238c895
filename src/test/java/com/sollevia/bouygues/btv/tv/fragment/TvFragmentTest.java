/*
 * Drives the app through HomeStart from its launcher start to the home screen, on one server that
 * every test method of the class shares, then checks the TV page before and after the player is
 * kept. The server is opened once in serve and closed once in stop, while each test gets its own
 * HomeStart and so its own driver and front activity.
 */
package com.sollevia.bouygues.btv.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The TV home page: the placeholder until the user keeps the player, then the top player over the guide list. */
@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {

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
    public void keepingThePlayerReplacesThePlaceholderWithTheTopPlayer() {
        // home returns once tv_button is shown; before any choice, both the placeholder and the
        // guide list must be visible.
        app.home();
        app.find("placeholder_image_view");
        app.find("epg_recycler_view");

        // tap waits for the button, clicks it, then runs the app 500 ms so the choice is stored
        // and the page redrawn before the checks.
        app.tap("button_keep_player_yes");
        // The choice is read back from the stored preferences, not from the screen, so the test
        // proves that it was saved.
        assertTrue(new EpgPreferences(AppDriver.app(), new Gson()).getKeepPlayer());
        app.find("player_widget");
        assertEquals(View.GONE, app.front.findViewById(com.sollevia.bouygues.btv.R.id.placeholder_container).getVisibility());
    }
}
