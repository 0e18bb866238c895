/*
 * Starts home so the programme data is in place, then reads the programme with event id 1003 from
 * the database. It launches the phone trailer activity with that programme as its extra. The
 * player's status view must begin with the playback error text, the programme's title must be
 * shown, and closing must take the activity out of play.
 */
package com.sollevia.bouygues.btv.trailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The trailer screen, opened on a programme with a trailer as the programme details open it, plays it in the SDK's view. */
@RunWith(RobolectricTestRunner.class)
public class TrailerPlayerActivityTest {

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
    public void theTrailerRunsUpToTheLicenceRefusal() {
        app.home();
        EpgPreferences epgPreferences = new EpgPreferences(AppDriver.app(), new Gson());
        // get(0) needs at least one entry for the event, or it throws IndexOutOfBoundsException.
        EpgEntry programme = new EpgEntryRepository(new DatabaseHelper(AppDriver.app(), epgPreferences)).getEpgEntrieBaseOnEventId(1003).get(0);
        app.driver.launch(new Intent(AppDriver.app(), TrailerPlayerActivityPhone.class).putExtra(TrailerPlayerActivity.TRAILER_EPG, programme));
        // Playback stops at the licence step, so the status text begins with the error prefix,
        // while the title is still filled from the programme.
        assertTrue(((TextView) app.find("statusView")).getText().toString().startsWith("Erreur de lecture"));
        assertEquals("La Grande Course", ((TextView) app.find("trailer_title")).getText().toString());
        app.tap("trailer_close_button");
        // Either the trailer activity is still in front but finishing, or the front has already
        // moved to another activity; both outcomes are accepted.
        assertTrue(app.front.isFinishing() || !(app.front instanceof TrailerPlayerActivity));
    }
}
