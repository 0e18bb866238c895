/*
 * Starts home so the programme data is in place, then reads the programme with event id 1001 from
 * the database through a new repository. It launches the full-screen player with that programme as
 * an extra. After the controls view is found, the test looks up the suggestions fragment by its
 * tag in the player's fragment manager and checks the tabs of its pager.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The full-screen player, opened on a programme of the guide as the guide list opens it, shows the suggestions bar. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsFragmentTest {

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
    public void theFullScreenPlayerShowsTheSuggestionTabs() {
        app.home();
        EpgPreferences epgPreferences = new EpgPreferences(AppDriver.app(), new Gson());
        // get(0) takes the first entry for the event and throws IndexOutOfBoundsException if the
        // database holds none.
        EpgEntry programme = new EpgEntryRepository(new DatabaseHelper(AppDriver.app(), epgPreferences)).getEpgEntrieBaseOnEventId(1001).get(0);
        // A static flag on the activity class, set before the launch below so the started activity
        // sees it.
        FullScreenPlayerActivity.shouldLoadOldUrl = true;
        app.driver.launch(new Intent(AppDriver.app(), FullScreenPlayerActivity.class).putExtra(FullScreenPlayerActivity.EPG_ENTRY_KEY, programme));
        // Finding the controls view first means the player's layout is up before the fragment is
        // looked up.
        app.find("full_screen_controls");
        SuggestionsFragment bar = (SuggestionsFragment) ((FullScreenPlayerActivity) app.front)
                .getSupportFragmentManager().findFragmentByTag("SuggestionsFragment");
        ViewPager tabs = bar.getView().findViewById(R.id.suggestion_view_pager);
        // Two suggestion tabs, with the first one titled "En ce moment".
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("En ce moment", tabs.getAdapter().getPageTitle(0).toString());
    }
}
