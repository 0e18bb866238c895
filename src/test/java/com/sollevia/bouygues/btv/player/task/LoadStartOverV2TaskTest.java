/*
 * Builds LoadStartOverV2Task by hand from real services around a StandInServer that is started
 * fresh for each test. Each test signs lines in through PfsProxyService, sets an EPG entry with a
 * channel number and calls executeAction. The checks cover the result or the thrown ApiException,
 * which lines are still signed in, and the paths the server was asked after setup. Setup fetches
 * the general configuration and stores three PDS channels before recording configurationRequests,
 * so those calls are left out of the compared paths. The task, its player service and its auth
 * service share one PfsProxyService, one configuration and one database.
 */
package com.sollevia.bouygues.btv.player.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyErrorResolverService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyCallListener;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.injecting.ApplicationModule;
import com.sollevia.bouygues.btv.core.pfsproxy.ProxyFactory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.model.StartOverStreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.ErrorMessageParsingService_Factory;
import com.sollevia.bouygues.btv.player.service.PlayerService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxErrorResolver;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxRequestService;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/**
 * Start-over's provider order: the fixed line (5) first, then the mobile line (6), each only while signed in;
 * a line whose answer is a plain error is signed out and the next one is tried; off the operator's networks
 * nothing is left to try. The stand-in server answers the start-over events of channel 42 only.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadStartOverV2TaskTest {

    /**
     * Created in setUp and closed in tearDown, so each test gets its own request log.
     */
    private StandInServer server;
    /**
     * Kept as a field so a test can sign lines in, and read isAuthenticated, on the same instance
     * the task and AuthService use.
     */
    private PfsProxyService pfsProxyService;
    private LoadStartOverV2Task task;
    /**
     * Size of the request log when setUp ends; requestsOfTheTask skips this many entries, so only
     * the task's own requests are compared.
     */
    private int configurationRequests;

    @Before
    public void setUp() throws Exception {
        // The files under /players/startover are what this server answers with.
        server = AppDriver.serve(new File(getClass().getResource("/players/startover").toURI()));
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        EventBus eventBus = new EventBus();
        OrientationConfigService orientationConfigService = new OrientationConfigService(context);
        DeviceUtils deviceUtils = new DeviceUtils(orientationConfigService, context, new SettingPreferences(context, gson));
        CustomOkHttpClientFactory okHttp = new CustomOkHttpClientFactory(deviceUtils);
        AuthModePreferences authModePreferences = new AuthModePreferences(context, gson);
        ProxyFactory proxyFactory = new ProxyFactory();
        pfsProxyService = new PfsProxyService(context, proxyFactory.buildPfsProxy(), proxyFactory.buildPfsLogger(),
                proxyFactory.buildPfsSecureStorage(), new ProxyCallListener(), new PfsProxyErrorResolverService(gson), eventBus,
                authModePreferences, deviceUtils);
        GeneralConfigurationService configuration = new GeneralConfigurationService(new GeneralConfigPreferences(context, gson),
                new GeneralConfigApiClientFactory(gson, okHttp), orientationConfigService);
        // Loads the configuration from the server before the task exists; these requests come
        // before the count taken at the end of setUp.
        configuration.getGeneralConfiguration();
        EpgPreferences epgPreferences = new EpgPreferences(context, gson);
        // Both repositories share this DatabaseHelper, so the PDS entries stored below are the
        // ones EpgToPdsConvertTask resolves EPG channel numbers against.
        DatabaseHelper database = new DatabaseHelper(context, epgPreferences);
        PdsEntryRepository pdsEntryRepository = new PdsEntryRepository(database);
        EpgEntryRepository epgEntryRepository = new EpgEntryRepository(database);
        // Channels 9 and 42 each have one DASH channel whose DRM id equals the number. Channel 43
        // has two HLS channels that both carry DRM id 42, so a start-over of 43 asks for
        // drmChannelId=42.
        pdsEntryRepository.createOrUpdateAll(Arrays.asList(channel(9, "9"), channel(42, "42"), hlsChannel(43, "42")));
        NetworkService networkService = new NetworkService(context,
                new ApplicationModule(context).bouyguesNetworkVerificationClient(new ApiClientFactory(gson, okHttp)), gson);
        // AuthService and RpvrBoxService get the same pfsProxyService, so any sign-out the task
        // makes through them shows up in the test's isAuthenticated checks.
        AuthService authService = new AuthService(pfsProxyService, networkService, authModePreferences, eventBus,
                new RpvrBoxService(pfsProxyService, new RpvrBoxErrorResolver(gson), gson, epgEntryRepository,
                        new RpvrBoxRequestService(), pdsEntryRepository));
        GeneralApiErrorResponseResolver resolver = new GeneralApiErrorResponseResolver();
        PlayerService playerService = new PlayerService(pfsProxyService, null, authService, gson, null, configuration,
                orientationConfigService, ErrorMessageParsingService_Factory.create(() -> gson).get(), null, epgPreferences, resolver, null);
        task = new LoadStartOverV2Task(authService, pfsProxyService, networkService, new EpgToPdsConvertTask(pdsEntryRepository),
                playerService, configuration, resolver, new EpgAndPdsDiffSyncTriggerService(context, epgPreferences, authService),
                gson, epgEntryRepository);
        // Taken last, after every setup call that reaches the server.
        configurationRequests = server.requests().size();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aLineWhoseAnswerFailsIsSignedOutAndTheNextOneIsTried() throws Exception {
        // Both lines are signed in. Channel 9's events request fails on each of them, because the
        // server answers only for channel 42.
        pfsProxyService.authenticateFixedImplicit();
        pfsProxyService.authenticateMobileImplicit();
        task.setEpgEntry(EpgEntry.builder().epgChannelNumber(9).build());

        try {
            // Expected to throw; if it returns instead, fail ends the test.
            task.executeAction();
            fail("no line can give the start-over stream");
        } catch (ApiException e) {
            // With both lines tried and failed, the task gives up with SHOW_OAUTH_ERROR.
            assertEquals(ApiError.SHOW_OAUTH_ERROR, e.getApiError());
        }

        // Both the fixed line (5) and the mobile line (6) were signed out by their failed answers.
        assertFalse(pfsProxyService.isAuthenticated(2, 5));
        assertFalse(pfsProxyService.isAuthenticated(2, 6));
        // Trace: the fixed line asks for the events of 9, fails and is signed out; the mobile line
        // asks the same path and fails too; only then is /api/network asked. Paths include their
        // query.
        assertEquals(Arrays.asList("/startover/events?drmChannelId=9", "/startover/events?drmChannelId=9", "/api/network"),
                requestsOfTheTask());
    }

    @Test
    public void aLineNotSignedInIsSkippedAndTheLatestEventThatCanPlayIsChosen() throws Exception {
        // Only the mobile line is signed in. The fixed line is skipped without a request, so the
        // first logged request is the mobile line's.
        pfsProxyService.authenticateMobileImplicit();
        task.setEpgEntry(EpgEntry.builder().epgChannelNumber(42).build());

        // The result carries the play address of the chosen event, the proxy's answer to it (the
        // manifest address) and the delivery protocol.
        StartOverStreamUrlRequestResult result = task.executeAction();

        assertEquals(server.url() + "/startover/play/meteo", result.getStreamUrl());
        assertEquals(server.url() + "/streams/meteo.mpd", result.getStreamUrlRequestResult().getPfsProxyResult().getResultBody());
        assertEquals("DASH", result.getStreamUrlRequestResult().getDeliveryProtocol());
        assertEquals("La météo", result.getEpgEntry().getTitle());
        // The mobile line stays signed in because its answer succeeded.
        assertTrue(pfsProxyService.isAuthenticated(2, 6));
        // Just two requests, events then play, with no network check when a line succeeds.
        assertEquals(Arrays.asList("/startover/events?drmChannelId=42", "/startover/play/meteo"), requestsOfTheTask());
    }

    @Test
    public void aProgrammeWithSeveralChannelsNoneOverDashStartsOverOnTheFirst() throws Exception {
        pfsProxyService.authenticateMobileImplicit();
        // Channel 43 has no DASH channel. The start-over uses its first physical channel, whose
        // DRM id 42 sets the events query.
        task.setEpgEntry(EpgEntry.builder().epgChannelNumber(43).build());

        StartOverStreamUrlRequestResult result = task.executeAction();

        assertEquals(server.url() + "/startover/play/meteo", result.getStreamUrl());
        // HLS is the protocol of that first physical channel.
        assertEquals("HLS", result.getStreamUrlRequestResult().getDeliveryProtocol());
        assertEquals(Arrays.asList("/startover/events?drmChannelId=42", "/startover/play/meteo"), requestsOfTheTask());
    }

    /**
     * Builds a displayable PDS entry with one DASH physical channel; for example, channel(42,
     * "42") gives compositeId "c42", title "Chaîne 42" and url "/live/42".
     */
    private static PdsEntry channel(int number, String drmChannelId) {
        LinkedList<PhysicalChannel> channels = new LinkedList<>();
        channels.add(PhysicalChannel.builder().name("Chaîne " + number).url("/live/" + number).deliveryProtocol("DASH")
                .drmChannelId(drmChannelId).build());
        return PdsEntry.builder().compositeId("c" + number).epgChannelNumber(number).title("Chaîne " + number)
                .displayable(true).channels(channels).build();
    }

    /**
     * Builds an entry with two HLS physical channels, the main one and then "secours", both on the
     * same DRM id; which one comes first decides the channel a start-over uses.
     */
    private static PdsEntry hlsChannel(int number, String drmChannelId) {
        LinkedList<PhysicalChannel> channels = new LinkedList<>();
        channels.add(PhysicalChannel.builder().name("Chaîne " + number).url("/live/" + number + ".m3u8").deliveryProtocol("HLS")
                .drmChannelId(drmChannelId).build());
        channels.add(PhysicalChannel.builder().name("Chaîne " + number + " secours").url("/live/" + number + "b.m3u8")
                .deliveryProtocol("HLS").drmChannelId(drmChannelId).build());
        return PdsEntry.builder().compositeId("c" + number).epgChannelNumber(number).title("Chaîne " + number)
                .displayable(true).channels(channels).build();
    }

    /**
     * Returns the paths, with their queries, asked since setUp ended, in the order the server
     * logged them.
     */
    private List<String> requestsOfTheTask() {
        List<String> paths = new LinkedList<>();
        List<StandInServer.Request> requests = server.requests();
        // Empty when the task made no request.
        for (StandInServer.Request request : requests.subList(configurationRequests, requests.size())) {
            paths.add(request.path);
        }
        return paths;
    }
}
