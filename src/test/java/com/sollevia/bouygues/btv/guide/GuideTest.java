/*
 * Opens the home's guide tab through EpgApp against a class-wide server and reads the programme
 * titles of each channel page from the guide's ViewPager. page and pages keep only pager children
 * that show titles, so index 0 is the first such child, not necessarily the first channel. Tests
 * change the day with the header's picker and the genre with its dialog. They then check both the
 * views and the server's requests, whose startTime names each downloaded slice.
 */
package com.sollevia.bouygues.btv.guide;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.EpgApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home's TV guide tab: one page a channel, the day header and its picker, the genre filter and
 * the channel picked in the search.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static StandInServer server;
    private final EpgApp app = new EpgApp();

    @BeforeClass
    public static void serve() throws Exception {
        server = EpgApp.serve();
    }

    @AfterClass
    public static void stop() {
        EpgApp.stop(server);
    }

    @Test
    public void theGuideShowsAChannelAPageAndLoadsTheDayPickedInItsHeader() {
        Activity home = app.tap(app.home(), "Guide TV");
        // The first page lists its channel's programmes in broadcast order.
        assertEquals(Arrays.asList("Le Journal", "Jeu du soir", "La Grande Course", "Le Magazine"), page(home, 0));
        assertEquals(Arrays.asList("Dessins animés", "Série policière"), page(home, 1));

        home.findViewById(R.id.day_time_button).performClick();
        // Gives the picker 500 ms to show before a day is tapped.
        app.run(500);
        // Picks "Mercredi" and confirms with "Valider"; each tap returns the activity then in
        // front.
        home = app.tap(app.tap(home, "Mercredi"), "Valider");
        assertEquals(Collections.singletonList("Mercredi"), EpgApp.texts(home.getWindow().getDecorView(), R.id.day_time_button));
        // The next day's evening is downloaded for the channels' pages.
        assertTrue(server.requests().stream().anyMatch(request -> request.toString().contains("startTime=2030-03-13T17%3A00%3A00Z")));
    }

    @Test
    public void aChannelPageListsAProgrammeAcrossTwoPartsOfTheDayOnce() {
        Activity home = app.tap(app.home(), "Guide TV");
        // The clock runs on, as a device's does: each download dates its programmes anew.
        org.joda.time.DateTimeUtils.setCurrentMillisOffset(EpgApp.NOW.getMillis() - System.currentTimeMillis());
        home.findViewById(R.id.day_time_button).performClick();
        app.run(500);
        home = app.tap(app.tap(home, "Mercredi"), "Valider");
        // Wednesday's "Le Journal" (17:30-18:30) comes with the evening, then with the afternoon before it.
        assertTrue(server.requests().stream().anyMatch(request -> request.toString().contains("startTime=2030-03-13T11%3A00%3A00Z")));
        // Although the programme came in two downloads, the page lists it once.
        assertEquals(Collections.singletonList("Le Journal"), page(home, 0));
    }

    @Test
    public void aSearchedChannelOpensItsPageAndTheGenreFilterKeepsItsChannels() {
        Activity home = app.tap(app.home(), "Guide TV");
        Activity search = app.tap(home, "Rechercher");
        AppDriver.type(search, "search_edit_text", "Ciné");
        // The second "Rechercher" tap runs the search for "Ciné"; tapping "Ciné Max" in the
        // results returns to the home.
        app.tap(app.tap(search, "Rechercher"), "Ciné Max");
        // Ciné Max is the fourth page of the pager, at index 3.
        assertEquals(3, guidePager(home).getCurrentItem());

        home = app.tap(app.tap(app.tap(home, "Genres"), "Sport"), "Valider");
        // With the Sport genre only one page shows titles, that channel's three programmes.
        assertEquals(Collections.singletonList(Arrays.asList("Football", "Rugby", "Tennis")), pages(home));
    }

    /**
     * The index counts only pages with titles, and it throws when fewer exist.
     */
    private static List<String> page(Activity home, int index) {
        return pages(home).get(index);
    }

    /**
     * getChildCount covers only the pages the ViewPager has created, not every channel. Pages with
     * no title are skipped.
     */
    private static List<List<String>> pages(Activity home) {
        ViewPager pager = guidePager(home);
        List<List<String>> pages = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> titles = EpgApp.texts(pager.getChildAt(i), R.id.guide_epg_title_text);
            if (!titles.isEmpty()) {
                pages.add(titles);
            }
        }
        return pages;
    }

    /**
     * Finds the pager next to the guide header, so the guide's view_pager is found and not the
     * home's own view_pager.
     */
    private static ViewPager guidePager(Activity home) {
        View header = home.findViewById(R.id.guide_header);
        android.view.ViewGroup parent = (android.view.ViewGroup) header.getParent();
        return (ViewPager) parent.findViewById(R.id.view_pager);
    }
}
