/*
 * Launches the app with terms accepted, against the server serving the core resources, and waits
 * for the splash to leave. It then checks that the splash sent HEAD /time and stored a
 * device-to-platform clock difference. Next it registers a listener that records button states and
 * replays one programme through three updates. The objects come from Graph by name, and the test
 * relies on the service reading the same preferences and channel it changes.
 */
package com.sollevia.bouygues.btv.startOver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartOverServiceTest {

    private static StandInServer server;
    private final List<String> buttonStates = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        // The served directory is the /core resource on the test classpath.
        server = AppDriver.serve(new File(StartOverServiceTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void theSplashMeasuresThePlatformClockThatStartOverAvailabilityFollows() {
        AppDriver.onWifi();
        // Accepted terms are stored before launch so the splash does not stop at the terms gate.
        Graph.<TermsOfUsePreferences>get("termsOfUsePreferences").setTermsOfUseAccepted(true);
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.launcherIntent());
        // the splash leaves once the initial data is in
        driver.runUntil(activity -> activity != splash, 10000);

        StartOverPreferences startOverPreferences = Graph.get("startOverPreferences");
        assertTrue(server.requests().toString().contains("HEAD /time"));
        // The measured difference must be under two seconds in either direction.
        assertTrue(Math.abs(startOverPreferences.getTimeDifference()) < 2000);

        StartOverService startOverService = Graph.get("startOverService");
        // Each callback appends one word, so the list keeps the order in which the service called
        // them.
        startOverService.registerStartOverInterfaceListener(new StartOverServiceInterface() {
            public void showStartOver() { buttonStates.add("shown"); }
            public void hideStartOver() { buttonStates.add("hidden"); }
            public void disableStartOver() { buttonStates.add("disabled"); }
            public void startTimerToShowStartOver() { buttonStates.add("later"); }
        });
        // the downloaded channel has the right; the programme started 3 minutes ago, the configuration asks for 5
        PdsEntry channel = Graph.<PdsEntryRepository>get("pdsEntryRepository").getDisplayable().get(0);
        // The service judges availability from the last played channel, so the downloaded channel
        // is set as last played.
        Graph.<PlayerService>get("playerService").setLastPlayedPds(channel);
        EpgEntry programme = EpgEntry.builder().epgChannelNumber(192)
                .startDate(DateTime.now().minusMinutes(3)).endDate(DateTime.now().plusMinutes(60)).build();
        // At 3 minutes elapsed against the 5 asked for, the button is scheduled for later and the
        // message says the programme started too recently.
        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);
        assertEquals("Programme commencé depuis trop peu de temps", startOverService.getErrorMessage(programme));

        // by the platform's clock, 3 minutes ahead of the device's, it started 6 minutes ago
        startOverPreferences.setTimeDifference(3 * 60 * 1000);
        // Now 3 + 3 = 6 minutes have elapsed, at least the 5 asked for, so the button is shown.
        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);

        // Without the channel's right, the button is disabled whatever the time.
        channel.setSoTvRight(false);
        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);
        assertEquals("Chaîne non disponible en revoir depuis le début", startOverService.getErrorMessage(programme));
        // Exactly one state is recorded per update, in the order the updates ran.
        assertEquals("[later, shown, disabled]", buttonStates.toString());
    }
}
