/*
 * Opens the app through AppHome, goes to the Radio tab and follows one path: the station grid, the
 * category filter, then a station's details and one of its podcast groups. Before each read,
 * AppHome.until runs the app until a condition on the views holds. The server is started once for
 * the class, and names reads the texts of the rows that are laid out.
 */
package com.sollevia.bouygues.btv.radio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.radio.activity.RadioFilterActivity;
import com.sollevia.bouygues.btv.replay.AppHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/** The home's Radio tab: the station grid (config url_radio), the category filter, a station's details, a group's podcasts. */
@RunWith(RobolectricTestRunner.class)
public class RadioTabTest {

    /**
     * Started before the class's test and closed after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppHome.serve();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Reads only the rows attached to the RecyclerView, in layout order, not the adapter's full
     * data. Each row must hold a TextView with nameId; otherwise the read throws.
     */
    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void theStationsAreFilteredByCategoryAndAStationShowsItsOnAirTitleGroupsAndPodcasts() {
        AppDriver driver = new AppDriver();
        Activity home = AppHome.open(driver);
        AppHome.tap(driver, R.id.radio_button);
        RecyclerView grid = home.findViewById(R.id.radio_list);
        // Waits for exactly three rows before reading, so a partly laid out grid is not compared.
        AppHome.until(driver, () -> grid.getChildCount() == 3);
        assertEquals(List.of("Classique FM", "Info Continue", "Jazz Nuit"), names(grid, R.id.radio_item_name));

        // The filter button is looked up inside radio_container so that the Radio tab's own button
        // is clicked.
        home.findViewById(R.id.radio_container).findViewById(R.id.filter_button).performClick();
        Activity filter = AppHome.until(driver, () -> driver.front() instanceof RadioFilterActivity);
        ViewGroup categories = filter.findViewById(R.id.radio_filter_categories);
        // Waits for both category boxes before checking the second one.
        AppHome.until(driver, () -> categories.getChildCount() == 2);
        ((CheckBox) categories.getChildAt(1)).setChecked(true);
        AppHome.tap(driver, R.id.radio_filter_apply);
        // After apply, the grid drops to two rows and "Info Continue" is filtered out.
        AppHome.until(driver, () -> grid.getChildCount() == 2);
        assertEquals(List.of("Classique FM", "Jazz Nuit"), names(grid, R.id.radio_item_name));

        // After filtering, the second row is "Jazz Nuit".
        grid.getChildAt(1).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.live_title) != null);
        assertEquals("Jazz Nuit", ((TextView) home.findViewById(R.id.radio_name)).getText().toString());
        assertEquals("Le journal de midi", ((TextView) home.findViewById(R.id.live_title)).getText().toString());
        RecyclerView groups = home.findViewById(R.id.podcast_groups);
        AppHome.until(driver, () -> groups.getChildCount() == 2);
        // The second group is the one whose name is then expected to be "Le débat".
        groups.getChildAt(1).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.podcast_list) != null);
        // Looked up only once the list exists; an earlier findViewById would have returned null.
        RecyclerView podcasts = home.findViewById(R.id.podcast_list);
        AppHome.until(driver, () -> podcasts.getChildCount() == 2);
        assertEquals("Le débat", ((TextView) home.findViewById(R.id.podcast_group_name)).getText().toString());
        assertEquals(List.of("Entretien du lundi", "Entretien du mardi"), names(podcasts, R.id.podcast_item_name));
    }
}
