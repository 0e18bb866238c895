/*
 * Reaches the home, then opens the recordings list the way the EPG tabs do, through
 * ActivityClassProvider, and checks its single row. It opens that recording's programme details
 * and cancels the recording from the record button. The cancel is checked twice: the button label
 * goes from already planned to record, and the server's logged requests hold the delete order for
 * recording r1.
 */
package com.sollevia.bouygues.btv.rpvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epgDetails.activity.EpgDetailsActivity;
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

/**
 * The box's planned recordings (R-PVR web services through the proxy), opened from the home as the EPG tabs open
 * it; a recording's programme details cancel it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppHome.serve();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void thePlannedRecordingsOfTheBoxAreListedAndOneIsCancelledFromItsProgramme() {
        AppDriver driver = new AppDriver();
        Activity home = AppHome.open(driver);
        // The activity class comes from ActivityClassProvider, built with an
        // OrientationConfigService, rather than being named directly.
        ActivityClassProvider classes = new ActivityClassProvider(home, new OrientationConfigService(home));
        Activity recordings = driver.launch(new Intent(home, classes.getRecordedChannelsListActivity()));
        RecyclerView list = recordings.findViewById(R.id.recorded_channels_list);
        AppHome.until(driver, () -> list.getChildCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.recorded_channel_title)).getText().toString());
        }
        assertEquals(List.of("La Grande Course"), shown);

        list.getChildAt(0).performClick();
        Activity details = AppHome.until(driver, () -> driver.front() instanceof EpgDetailsActivity);
        TextView record = details.findViewById(R.id.record_text);
        // The planned label is awaited first, so the tap on the container below acts on a
        // recording already known as planned.
        AppHome.until(driver, () -> record.getText().toString().equals(details.getString(R.string.already_planned_for_recording)));
        details.findViewById(R.id.details_record_container).performClick();
        AppHome.until(driver, () -> record.getText().toString().equals(details.getString(R.string.details_record)));
        assertEquals(details.getString(R.string.details_record), record.getText().toString());
        String cancel = null;
        // Every logged request is scanned and the last matching body is kept, so if there are
        // several cancels the newest one is checked.
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("sendScheduledChannelListCommandWS")) {
                cancel = request.body;
            }
        }
        // The (?s) flag lets .* run across the newlines of the XML body, and the body is the
        // failure message, so a mismatch shows what was sent.
        assertTrue(cancel, cancel.matches("(?s).*<channelListToDeleteSchedule><program id=\"r1\">.*<priority>3</priority>.*"));
    }
}
