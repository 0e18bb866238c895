/*
 * Walks the Replay tab end to end in one test. It lists the channels and checks that a channel
 * without in-app replay starts a market intent. It then searches for one with in-app replay and
 * goes down through programmes, broadcasts and details to the player intent, then back once. Each
 * step waits with AppHome.until for the next view. An until that runs out returns without failing,
 * so the next assertion is the one that reports a timeout.
 */
package com.sollevia.bouygues.btv.replay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The home's Replay tab: the catch-up channels (config url_replay_json) by zap number, with search; one without
 * in-app replay opens its store page, one with it (Leankr API, url_replay_api_leankr) its sections, a programme's
 * broadcasts, a broadcast's details and play.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTabTest {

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
     * Names come from each row's image content description, and only the rows laid out as children
     * are read, not the whole adapter.
     */
    private static List<String> channels(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).findViewById(R.id.replay_image_view).getContentDescription().toString());
        }
        return names;
    }

    private static TextView text(View view, int id) {
        return view.findViewById(id);
    }

    @Test
    public void theChannelsAreSortedAndSearchedAndOpenTheStoreOrTheInAppReplayDownToABroadcastToPlay() {
        AppDriver driver = new AppDriver();
        Activity home = AppHome.open(driver);
        AppHome.tap(driver, R.id.replay_button);
        RecyclerView list = home.findViewById(R.id.recycler_view_replay);
        // More than two rows are awaited because subList(0, 3) needs at least three; rows after
        // the third are not checked.
        AppHome.until(driver, () -> list.getChildCount() > 2);
        assertEquals(List.of("Chaine Deux", "Chaine Cinq", "Chaine Sept"), channels(list).subList(0, 3));

        list.getChildAt(0).findViewById(R.id.replay_image_view).performClick();
        // getNextStartedActivity consumes the intent it returns, so the later player check reads
        // the next intent started.
        assertEquals("market://details?id=org.example.deux", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());

        ((EditText) home.findViewById(R.id.edit_text_search)).setText(" onze ");
        // The query " onze " carries spaces and is lower case, so matching Replay Onze requires
        // the search to trim the query and ignore case.
        AppHome.until(driver, () -> list.getChildCount() == 1);
        assertEquals(List.of("Replay Onze"), channels(list));
        list.getChildAt(0).findViewById(R.id.replay_image_view).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.recycler_view_program) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view_program)).getChildCount() > 0);
        RecyclerView programs = home.findViewById(R.id.recycler_view_program);
        assertEquals("La Ferme", text(programs.getChildAt(0), R.id.title_text).getText().toString());

        programs.getChildAt(0).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.recycler_view_broadcasts) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view_broadcasts)).getChildCount() > 0);
        RecyclerView broadcasts = home.findViewById(R.id.recycler_view_broadcasts);
        // The adapter count is used rather than the child count, so broadcasts not yet laid out
        // are still counted.
        assertEquals(2, broadcasts.getAdapter().getItemCount());
        assertEquals("La Ferme, épisode 2", text(broadcasts.getChildAt(0), R.id.title_text).getText().toString());

        broadcasts.getChildAt(0).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.details_trailer_play) != null);
        assertEquals("La première récolte.", ((TextView) home.findViewById(R.id.details_description_text)).getText().toString());
        home.findViewById(R.id.details_trailer_play).performClick();
        Intent play = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(FullScreenPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The broadcast reaches the player as a Serializable extra under this key; 9002 is the id
        // of the first broadcast row.
        assertEquals(9002, ((Broadcast) play.getSerializableExtra("FullScreenPlayerActivity.broadcastEntryKey")).getId().intValue());

        // One press of the back key goes back to the broadcast list, and the broadcast without a link shows its details.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both down and up are sent, so the activity receives a whole key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Waiting for the play button to disappear makes sure the details are gone before the list
        // is read.
        AppHome.until(driver, () -> home.findViewById(R.id.details_trailer_play) == null);
        RecyclerView back = home.findViewById(R.id.recycler_view_broadcasts);
        // Child 1 is the second row, episode 1, because episode 2 is listed first.
        assertEquals("La Ferme, épisode 1", text(back.getChildAt(1), R.id.title_text).getText().toString());
        back.getChildAt(1).performClick();
        AppHome.until(driver, () -> home.findViewById(R.id.details_trailer_play) != null);
        assertEquals("Le premier jour à la ferme.", ((TextView) home.findViewById(R.id.details_description_text)).getText().toString());
    }
}
