package com.sollevia.bouygues.btv.startOver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartOverServiceTest {

    private final List<String> buttonStates = new ArrayList<>();
    private StandInServer server;
    private StartOverPreferences startOverPreferences;
    private SettingPreferences settingPreferences;
    private GeneralConfigurationService configurationService;
    private PlayerService playerService;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve(new File(getClass().getResource("/core").toURI()));
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        OrientationConfigService orientationConfigService = new OrientationConfigService(context);
        settingPreferences = new SettingPreferences(context, gson);
        configurationService = new GeneralConfigurationService(new GeneralConfigPreferences(context, gson),
                new GeneralConfigApiClientFactory(gson, new CustomOkHttpClientFactory(new DeviceUtils(orientationConfigService, context, settingPreferences))),
                orientationConfigService);
        configurationService.getGeneralConfiguration();
        startOverPreferences = new StartOverPreferences(context, gson);
        // only the last played channel is used here
        playerService = new PlayerService(null, null, null, gson, null, configurationService, orientationConfigService, null, null,
                new EpgPreferences(context, gson), null, null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theClockDifferenceIsMeasuredOnTheTimeServer() {
        int difference = new StartOverTimeDiffService(startOverPreferences, settingPreferences, configurationService).updateTimeDifference();
        assertTrue(Math.abs(difference) < 2000);
        assertEquals(difference, startOverPreferences.getTimeDifference());
        assertEquals(difference, settingPreferences.getNTPDelta());
        assertEquals("HEAD /time", server.requests().get(1).toString());
    }

    @Test
    public void availabilityFollowsTheChannelRightTheMinimumDurationAndThePlatformClock() {
        StartOverService startOverService = new StartOverService(startOverPreferences, configurationService, playerService);
        startOverService.registerStartOverInterfaceListener(new StartOverServiceInterface() {
            public void showStartOver() { buttonStates.add("shown"); }
            public void hideStartOver() { buttonStates.add("hidden"); }
            public void disableStartOver() { buttonStates.add("disabled"); }
            public void startTimerToShowStartOver() { buttonStates.add("later"); }
        });
        PdsEntry channel = new PdsEntry();
        channel.setEpgChannelNumber(42);
        channel.setSoTvRight(true);
        channel.setTrickModeOption("ALL");
        playerService.setLastPlayedPds(channel);
        // started 3 minutes ago; the configuration asks for 5
        EpgEntry programme = EpgEntry.builder().epgChannelNumber(42)
                .startDate(DateTime.now().minusMinutes(3)).endDate(DateTime.now().plusMinutes(60)).build();

        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);
        assertFalse(startOverService.canStartOverServiceBeActivated(programme));
        assertEquals("Programme commencé depuis trop peu de temps", startOverService.getErrorMessage(programme));

        // by the platform's clock, 3 minutes ahead of the device's, it started 6 minutes ago
        startOverPreferences.setTimeDifference(3 * 60 * 1000);
        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);
        assertTrue(startOverService.canStartOverServiceBeActivated(programme));
        assertTrue(startOverService.ifTrickModeEnable());

        channel.setSoTvRight(false);
        startOverService.updateStartOverButtonStatusViaInterfaceListeners(programme);
        assertEquals("Chaîne non disponible en revoir depuis le début", startOverService.getErrorMessage(programme));
        assertEquals("[later, shown, disabled]", buttonStates.toString());
    }
}
