package com.sollevia.bouygues.btv.replay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sollevia.bouygues.btv.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/** The home's Replay tab: the catch-up channels (config url_replay_json) with an app, by zap number, with search. */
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

    private static List<String> channels(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).findViewById(R.id.replay_image_view).getContentDescription().toString());
        }
        return names;
    }

    @Test
    public void theChannelsAreSortedAndSearchedAndOneWithoutInAppReplayOpensItsStorePage() {
        AppDriver driver = new AppDriver();
        Activity home = AppHome.open(driver);
        AppHome.tap(driver, R.id.replay_button);
        RecyclerView list = home.findViewById(R.id.recycler_view_replay);
        AppHome.until(driver, () -> list.getChildCount() > 0);
        assertEquals(List.of("Chaine Deux", "Chaine Cinq", "Replay Onze"), channels(list));

        ((EditText) home.findViewById(R.id.edit_text_search)).setText(" chaine ");
        AppHome.until(driver, () -> list.getChildCount() == 2);
        assertEquals(List.of("Chaine Deux", "Chaine Cinq"), channels(list));

        list.getChildAt(1).findViewById(R.id.replay_image_view).performClick();
        Intent store = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("market://details?id=org.example.cinq", store.getDataString());
    }
}
