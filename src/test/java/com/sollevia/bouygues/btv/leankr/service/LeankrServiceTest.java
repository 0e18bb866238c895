/*
 * Serves the /players/leankr resources from a new server for each test and wires LeankrService and
 * LeankReplayService by hand. Both sit on a real GeneralConfigurationService whose configuration
 * is fetched in setUp, before any service call. The first test reads the channels and a replay
 * channel's sections, and checks the last request path. The second calls isForceFlagChange twice
 * to turn the hidden switch off and then on, and checks that while it is off the replay channels
 * are not requested.
 */
package com.sollevia.bouygues.btv.leankr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.replay.model.Section;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The Leankr API: the "for you" channels (configuration url_api_leankr) and a replay channel's sections
 * (url_replay_api_leankr, through the replay part's LeankReplayService), and
 * the settings screen's hidden switch that forces Leankr off and on again.
 */
@RunWith(RobolectricTestRunner.class)
public class LeankrServiceTest {

    private StandInServer server;
    private LeankrService leankrService;
    private LeankReplayService leankReplayService;

    @Before
    public void setUp() throws Exception {
        // The served folder is found on the test classpath.
        server = AppDriver.serve(new File(getClass().getResource("/players/leankr").toURI()));
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        OrientationConfigService orientationConfigService = new OrientationConfigService(context);
        // One OkHttp factory is shared by the configuration client and the Leankr clients.
        CustomOkHttpClientFactory okHttp = new CustomOkHttpClientFactory(
                new DeviceUtils(orientationConfigService, context, new SettingPreferences(context, gson)));
        GeneralConfigPreferences configPreferences = new GeneralConfigPreferences(context, gson);
        GeneralConfigurationService configuration = new GeneralConfigurationService(configPreferences,
                new GeneralConfigApiClientFactory(gson, okHttp), orientationConfigService);
        // Fetched before the services are built. The Leankr factory gets this same configuration,
        // and LeankrService gets the same preferences object.
        configuration.getGeneralConfiguration();
        LeankrApiClientFactory leankrApiClientFactory = new LeankrApiClientFactory(gson, okHttp, configuration);
        LeankrReplayPreferences leankrReplayPreferences = new LeankrReplayPreferences(context, gson);
        leankrService = new LeankrService(configPreferences, new LeankrPreferences(context, gson), leankrApiClientFactory,
                null, gson, leankrReplayPreferences);
        leankReplayService = new LeankReplayService(leankrService, leankrApiClientFactory, leankrReplayPreferences, configuration);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theChannelsAndSectionsComeFromTheConfiguredApis() throws Exception {
        List<ChannelItem> channels = leankrService.getChannels();
        assertEquals(1, channels.size());
        assertEquals("Cuisine du jour", channels.get(0).getTitle());
        // The logo URL points at this test's server.
        assertEquals(server.url() + "/img/cuisine.png", channels.get(0).getLogoUrl());

        List<Section> sections = leankReplayService.getReplaySections("12");

        assertEquals(2, sections.size());
        assertEquals("Les plus vus", sections.get(0).getLabel());
        assertEquals("Séries", sections.get(1).getLabel());
        // The newest request is the sections call just made.
        StandInServer.Request last = server.requests().get(server.requests().size() - 1);
        // The sections are asked for channel 12, with its capa query as sent.
        assertEquals("/leankr/channels/12/sections?capa=4327", last.path);
    }

    @Test
    public void theHiddenSwitchForcesLeankrOffThenOnAgain() throws Exception {
        // Active at first, before any switch.
        assertTrue(leankrService.isLeankerActive());

        // The first call turns Leankr off, and both the active state and the force flag read
        // false.
        assertTrue(leankrService.isForceFlagChange());
        assertFalse(leankrService.isLeankerActive());
        assertFalse(leankrService.getForceFlag());
        int requests = server.requests().size();
        assertNull(leankReplayService.getReplayChannels());
        // While off, getReplayChannels returns null without sending a request, so the count is
        // unchanged.
        assertEquals(requests, server.requests().size());

        // A second call turns it back on.
        assertTrue(leankrService.isForceFlagChange());
        assertTrue(leankrService.isLeankerActive());
        assertTrue(leankrService.getForceFlag());
    }
}
