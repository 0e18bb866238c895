/*
 * Goes from the TV home to the guide and then to its search screen. It checks that an empty submit
 * shows the nothing-found text, then searches for sport and picks the single result. The pick must
 * finish the search activity with RESULT_OK and the chosen PdsEntry in the pdsEntry extra.
 */
package com.sollevia.bouygues.btv.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** Search from the guide: channels of the local guide by name; nothing for an empty query; the pick goes back as "pdsEntry". */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void theGuideGetsTheChannelPickedInTheResults() {
        app.home();
        app.tap("guide_button");
        Activity search = app.tap("search_button");
        assertTrue(search instanceof SearchActivityPhone);

        app.tap("search_submit_button");
        assertEquals(View.VISIBLE, app.find("search_nothing_found_text").getVisibility());

        ((EditText) app.find("search_edit_text")).setText("sport");
        app.tap("search_submit_button");
        ViewGroup results = (ViewGroup) app.find("search_results_container");
        // Exactly one channel matches sport, so the first child is that channel.
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();

        // isFinishing is true once finish() has been called, even before the activity is
        // destroyed.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Sport Plus", ((PdsEntry) shadowOf(search).getResultIntent().getSerializableExtra("pdsEntry")).getTitle());
    }
}
