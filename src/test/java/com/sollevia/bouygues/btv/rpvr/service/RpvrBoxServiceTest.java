/*
 * Tests RpvrBoxService against a local HttpServer that PfsProxyService reaches through the
 * btv.pfsUrl system property. The handler picks its JSON answer from the request path or body: a
 * session for getCustomerInfoWS, the scheduled list for getScheduledChannelListWS, and, for
 * schedule orders, the conflict answer while conflictsLeft is above zero. It logs schedule and
 * cancel orders into orders so each test can assert the exact sequence. The fields conflict and
 * recordings let a test change those answers before calling the service.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyErrorResolverService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyCallListener;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.gson.GsonFactory;
import com.sollevia.bouygues.btv.core.pfsproxy.ProxyFactory;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.rpvr.exception.StbRecordConflictException;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Recordings on the box, through the proxy to a fake of the operator's R-PVR web services that
 * answers by request: planned check, and scheduling that cancels the conflicting recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class RpvrBoxServiceTest {

    /**
     * The plain success answer, errorCode 0 with nothing else; every request not matched by the
     * handler gets it, cancels included.
     */
    private static final String OK = "{\"response\":{\"check\":{\"errorCode\":\"0\"}}}";
    private static final String SESSION = "{\"response\":{\"customerId\":\"BTV\",\"check\":{\"errorCode\":\"0\"},"
            + "\"network\":{\"$\":\"FTTH\"},\"publicGatewayIp\":{\"$\":\"203.0.113.5\"},"
            + "\"setTopBoxList\":{\"setTopBox\":{\"id\":\"stb1\",\"model\":\"M1\",\"$\":\"Salon\"}}}}";
    private static final String RECORDING = "{\"id\":\"r1\",\"programTitle\":{\"$\":\"Le film\"},\"EPGId\":{\"id\":\"12\"},"
            + "\"beginRecord\":{\"$\":\"29000000\"},\"endRecord\":{\"$\":\"29000090\"},\"periodicity\":{\"$\":\"00\"},"
            + "\"lock\":{\"$\":\"00\"},\"priority\":{\"$\":\"3\"}}";
    /**
     * With one recording, program is a single object rather than an array; one test swaps in an
     * array of two.
     */
    private static final String RECORDINGS = "{\"response\":{\"check\":{\"errorCode\":\"0\"},\"result\":{\"scheduledChannelList\":{\"program\":"
            + RECORDING + "}}}}";
    /**
     * errorCode 2 at both the response level and the program level, with a conflictList that names
     * r1 as the recording in the way.
     */
    private static final String CONFLICT = "{\"response\":{\"check\":{\"errorCode\":\"2\"},\"result\":{\"scheduledChannelList\":{\"program\":"
            + "{\"check\":{\"errorCode\":\"2\",\"conflictList\":{\"program\":" + RECORDING + "}}}}}}}";
    /**
     * The same errorCode 2 without a conflictList, so the service has nothing to cancel.
     */
    private static final String CONFLICT_WITHOUT_LIST = "{\"response\":{\"check\":{\"errorCode\":\"2\"}}}";

    private HttpServer box;
    /**
     * The handler appends from the server's dispatch thread while the test reads on its own
     * thread, hence the copy-on-write list.
     */
    private final List<String> orders = new CopyOnWriteArrayList<>();
    /**
     * The number of schedule orders still to answer with the conflict; each one decrements it.
     * JUnit builds a new instance for each test, so it starts at zero every time.
     */
    private int conflictsLeft;
    private String conflict = CONFLICT;
    private String recordings = RECORDINGS;
    private RpvrBoxService rpvrBoxService;
    private EpgEntryRepository epgEntryRepository;
    private PdsEntryRepository pdsEntryRepository;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for btv.pfsUrl.
        box = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        box.createContext("/", exchange -> {
            // The body is read in full first, because cancel and schedule orders are told apart
            // only by their XML.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String answer = OK;
            if (path.endsWith("getCustomerInfoWS")) {
                answer = SESSION;
            } else if (path.endsWith("getScheduledChannelListWS")) {
                answer = recordings;
            } else if (body.contains("<channelListToDeleteSchedule><program")) {
                // Keeps the program id and the priority: a body with program id r1 and priority 3
                // is logged as "cancel r1 priority 3".
                orders.add("cancel " + body.replaceAll(".*<program id=\"(\\w+)\">.*<priority>(\\w+)</priority>.*", "$1 priority $2"));
            } else if (body.contains("<channelListToSchedule><program>")) {
                orders.add("schedule");
                if (conflictsLeft > 0) {
                    conflictsLeft--;
                    answer = conflict;
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The response length is declared before writing, so exactly these bytes must be
            // written before the stream closes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        box.start();
        System.setProperty("btv.pfsUrl", "http://127.0.0.1:" + box.getAddress().getPort());

        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new GsonFactory().buildGson();
        ProxyFactory proxyFactory = new ProxyFactory();
        PfsProxyService pfsProxyService = new PfsProxyService(context, proxyFactory.buildPfsProxy(), proxyFactory.buildPfsLogger(),
                proxyFactory.buildPfsSecureStorage(), new ProxyCallListener(), new PfsProxyErrorResolverService(gson), new EventBus(),
                new AuthModePreferences(context, gson),
                new DeviceUtils(new OrientationConfigService(context), context, new SettingPreferences(context, gson)));
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new EpgPreferences(context, gson));
        epgEntryRepository = new EpgEntryRepository(databaseHelper);
        pdsEntryRepository = new PdsEntryRepository(databaseHelper);
        rpvrBoxService = new RpvrBoxService(pfsProxyService, new RpvrBoxErrorResolver(gson), gson, epgEntryRepository,
                new RpvrBoxRequestService(), pdsEntryRepository);
    }

    @After
    public void tearDown() {
        box.stop(0);
    }

    /**
     * Minutes become epoch milliseconds: 29000000 times 60000 gives 1,740,000,000,000. Channel
     * numbers of 12 match EPGId 12 in RECORDING.
     */
    private static EpgEntry programme(String id, int startMinute, int endMinute) {
        return EpgEntry.builder().compositeId(id).title(id).epgChannelNumber(12).epgRpvrNumber(12)
                .startDate(new DateTime(startMinute * 60_000L)).endDate(new DateTime(endMinute * 60_000L)).build();
    }

    @Test
    public void aProgrammeCountsAsPlannedOnlyWhenTheBoxRecordsThatProgramme() throws Exception {
        pdsEntryRepository.createOrUpdate(PdsEntry.builder().compositeId("12").epgChannelNumber(12).epgRpvrNumber(12).title("Chaine 12").build());
        // recorded has the same begin and end as RECORDING, while later starts exactly at its end
        // and must not count as planned.
        EpgEntry recorded = programme("film", 29000000, 29000090);
        EpgEntry later = programme("magazine", 29000090, 29000150);
        epgEntryRepository.createOrUpdate(recorded);
        epgEntryRepository.createOrUpdate(later);

        assertTrue(rpvrBoxService.checkEpgPlannedForRecording(recorded));
        assertFalse(rpvrBoxService.checkEpgPlannedForRecording(later));
    }

    @Test
    public void aConflictCancelsTheConflictingRecordingsThenSchedulesAgainOnce() throws Exception {
        // With one conflict, the service schedules, cancels r1 at priority 3, and schedules again,
        // which now gets OK.
        conflictsLeft = 1;
        rpvrBoxService.scheduleEpgResolvingConflices(programme("film", 29000000, 29000090));
        assertEquals(List.of("schedule", "cancel r1 priority 3", "schedule"), orders);

        orders.clear();
        // With two conflicts the retry also gets the conflict. The service throws
        // StbRecordConflictException naming r1 and adds no second cancel to orders.
        conflictsLeft = 2;
        try {
            rpvrBoxService.scheduleEpgResolvingConflices(programme("film", 29000000, 29000090));
            fail("a second conflict must reach the caller");
        } catch (StbRecordConflictException e) {
            assertEquals("r1", e.getConflictingChannels().get(0).getId());
        }
        assertEquals(List.of("schedule", "cancel r1 priority 3", "schedule"), orders);
    }

    @Test
    public void aConflictCancelsTheConflictingRecordingNotAnEarlierOneOnItsChannel() throws Exception {
        // r0 is the same programme moved 1000 minutes earlier on channel 12. The conflictList
        // still names only r1, and only r1 may be cancelled.
        String earlier = RECORDING.replace("r1", "r0").replace("29000000", "28999000").replace("29000090", "28999090");
        recordings = RECORDINGS.replace(RECORDING, "[" + earlier + "," + RECORDING + "]");
        conflictsLeft = 1;
        rpvrBoxService.scheduleEpgResolvingConflices(programme("film", 29000000, 29000090));
        assertEquals(List.of("schedule", "cancel r1 priority 3", "schedule"), orders);
    }

    @Test
    public void aConflictWithoutItsListIsReportedNotTakenForSuccess() throws Exception {
        conflictsLeft = 1;
        // Without a conflictList the first schedule ends in ApiException STB_CONFLICT_CODE_2, with
        // nothing cancelled and no retry.
        conflict = CONFLICT_WITHOUT_LIST;
        try {
            rpvrBoxService.scheduleEpgResolvingConflices(programme("film", 29000000, 29000090));
            fail("the box's refusal must reach the caller");
        } catch (ApiException e) {
            assertEquals(ApiError.STB_CONFLICT_CODE_2, e.getApiError());
        }
        assertEquals(List.of("schedule"), orders);
    }
}
