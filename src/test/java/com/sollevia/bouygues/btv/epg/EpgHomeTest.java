/*
 * Drives the app from launch to the TV home through EpgApp, with the clock fixed and the server
 * serving the EPG resources, then reads the guide pager's lists by view id. Each test gets its own
 * EpgApp and starts home afresh, while one server serves the whole class. The helpers at the end
 * pick the Now or Tonight page by whether it holds the evening toggle. They collect its visible
 * event titles in order, so assertions compare programme lists after taps on items, filters or the
 * toggle.
 */
package com.sollevia.bouygues.btv.epg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.AnimationViewHolder;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The TV home's guide pager (now, tonight, for you) and its filter screen, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgHomeTest {

    private static StandInServer server;
    /**
     * JUnit makes a new test instance per test, so each test gets a new EpgApp and AppDriver.
     */
    private final EpgApp app = new EpgApp();

    @BeforeClass
    public static void serve() throws Exception {
        server = EpgApp.serve();
    }

    @AfterClass
    public static void stop() {
        // Puts back the system clock and the saved time zones, then closes the server.
        EpgApp.stop(server);
    }

    @Test
    public void nowListsOneProgrammeAChannelAndATapPlaysIt() {
        Activity home = app.home();
        // One title per channel, ordered by channel number, for the fixed time.
        assertEquals(Arrays.asList("Dessins animés", "Western", "Le Journal", "Football"), nowTitles(home));
        // The player opens the channel and stops at its sign-in gate.
        home = app.tap(home, "Football");
        // The only visible auth_error_text is the sign-in message.
        assertEquals(Collections.singletonList("Connectez-vous pour regarder cette chaîne en direct."),
                EpgApp.texts(home.getWindow().getDecorView(), R.id.auth_error_text));
    }

    @Test
    public void aTappedLivePromoOfAChannelWithoutProgrammeHidesTheProgressAgain() {
        Activity home = app.home();
        // An animation file downloaded later, with a live promo of channel 999 on the Now page, shown once a filter reloads it.
        new AnimationPreferences(AppDriver.app(), new Gson()).setAnimation(new Gson().fromJson("{\"default\": {\"home\": [{\"name\": \"En ce moment\", \"zones\": [{\"elements\": "
                + "[{\"img\": \"promo.png\", \"type\": \"tvLive\", \"data\": \"999\", \"position\": 0}]}]}]}}", AnimationResponse.class));
        // tap returns the front activity after running a second, so this opens the filter screen
        // first and then taps Sport on it.
        home = app.tap(app.tap(home, "Filtrer"), "Sport");
        home.onBackPressed();
        // Back leaves the filter screen, and the extra second lets home reload its lists, now with
        // the stored animation.
        home = app.run(1000);
        // Among the Now list's laid-out children, the promo is found by view holder type. The last
        // match wins.
        RecyclerView list = listWith(home, false).findViewById(R.id.epg_recycler_view);
        View promo = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof AnimationViewHolder) {
                promo = list.getChildAt(i);
            }
        }
        // If no AnimationViewHolder was laid out, promo is still null and this click fails the
        // test.
        promo.performClick();
        home = app.run(1000);
        // The channel has no programme, so the progress shown for the tap must be gone after a
        // second.
        assertEquals(View.GONE, home.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void tonightTogglesToTheSecondPartOfTheEvening() {
        Activity home = app.home();
        // The first evening part is the default. The two first channels keep their programmes when
        // the toggle switches, while the others change.
        assertEquals(Arrays.asList("Série policière", "Comédie", "La Grande Course", "Rugby"), tonightTitles(home));
        home = app.tap(home, "Deuxième partie de soirée");
        assertEquals(Arrays.asList("Série policière", "Comédie", "Le Magazine", "Tennis"), tonightTitles(home));
    }

    @Test
    public void forYouShowsThePromoSectionsOfTheAnimationFile() {
        Activity home = app.tap(app.home(), "Pour vous");
        // Exactly one visible section header on the For You page.
        assertEquals(Collections.singletonList("À la une"), EpgApp.texts(home.getWindow().getDecorView(), R.id.animation_header_textview));
    }

    @Test
    public void theFilterScreenAppliesTheChannelTypeOnBack() {
        Activity home = app.tap(app.home(), "Filtrer");
        // No favourite channel yet: no favourites heading.
        assertNull(EpgApp.shown(home.getWindow().getDecorView(), "Favoris"));
        home = app.tap(home, "Sport");
        // The toolbar has no id for its back button, so the last clickable child is taken as the
        // navigation button.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).isClickable()) {
                back = toolbar.getChildAt(i);
            }
        }
        assertNotNull(back);
        // The toolbar's back, not the system back, is what applies the filter here.
        back.performClick();
        home = app.run(1000);
        // With the Sport type applied, only that channel's programme stays in Now.
        assertEquals(Collections.singletonList("Football"), nowTitles(home));
    }

    private static List<String> nowTitles(Activity home) {
        return EpgApp.texts(listWith(home, false), R.id.event_title_text);
    }

    private static List<String> tonightTitles(Activity home) {
        return EpgApp.texts(listWith(home, true), R.id.event_title_text);
    }

    /** The Now list or the Tonight list (the one with the evening toggle) of the home's pager. */
    private static View listWith(Activity home, boolean eveningToggle) {
        // Only pages the pager currently holds as children are searched. A page not yet created is
        // not found.
        android.view.ViewGroup pager = home.findViewById(R.id.viewPager_epg);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page qualifies if it has the recycler view and its having the first-evening-part
            // button matches the flag.
            if (page.findViewById(R.id.epg_recycler_view) != null
                    && (page.findViewById(R.id.first_evening_part_button) != null) == eveningToggle) {
                return page;
            }
        }
        // Neither page matched, so the helper fails the test rather than returning null.
        throw new AssertionError("no such list");
    }
}
