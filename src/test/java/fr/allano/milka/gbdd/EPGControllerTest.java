/*
 * Exercises EPGController of the older guide library against a local server on
 * src/test/resources/oldlibs, with the library's content provider registered so that fetched guide
 * slices are cached in a table. setUp writes the server's URLs into the preferences before the
 * controller is built with them. Results come on listener callbacks from other threads, so each
 * test polls with Await.until, which also drains the main looper, then asserts on the collected
 * lists, on the server's recorded requests or on the cache table's row count.
 */
package fr.allano.milka.gbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import fr.allano.Await;
import fr.allano.milka.gbdd.action.ChannelManager;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveEveningProgramsForChannelsAndDateListener;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveProgramsForChannelsListener;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.milka.gbdd.provider.content.RpvrCacheProgramsLoaded;
import fr.allano.milka.gbdd.tools.DateUtilsGBDD;
import fr.allano.tv.v2.android.data.providers.BuenoBytelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class EPGControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private EPGController controller;

    @Before
    public void setUp() throws Exception {
        // Puts the test device on Wi-Fi before any request is made.
        AppDriver.onWifi();
        server = StandInServer.start(new File("src/test/resources/oldlibs"));
        // Registers BuenoBytelProvider under the authority of the library's content URIs, so the
        // controller's cache writes and the queries of cachedSlices reach a provider.
        Robolectric.setupContentProvider(BuenoBytelProvider.class, AbstractBytelContent.AUTHORITY);
        SharedPreferences prefs = app.getSharedPreferences("fr.allano.tv.v2.android", 0);
        // Guide under /epg/, channel plan at /epg/pds.xml, box under /wanbox/, default plan number
        // 3; commit writes synchronously, so the controller built next sees all four values.
        prefs.edit().putString("configLiveEpgUrl", server.url() + "/epg/")
                .putString("configLivePdsUrlDefault", server.url() + "/epg/pds.xml")
                .putString("configWanboxUrl", server.url() + "/wanbox/")
                .putInt("configLiveNumeroPdsDefault", 3).commit();
        controller = new EPGController(app, prefs);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Fetches the channel plan and waits for a non-empty list; errors are ignored, so a failed
     * fetch shows up as the Await assertion failing after 20 seconds.
     */
    private List<TvChannel> channelPlan() throws InterruptedException {
        final List<TvChannel> channels = new ArrayList<>();
        controller.retrievePds(new PDSRetrieveChannelsListener() {
            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> themes, ArrayList<TvChannel> list) {
                channels.addAll(list);
            }

            @Override
            public void onEPGError(int code, String message, int channel) {
            }
        });
        assertTrue(Await.until(() -> !channels.isEmpty()));
        return channels;
    }

    /**
     * All rows of the cached-programmes table.
     */
    private int cachedSlices() {
        return cachedSlices(null);
    }

    /**
     * Counts the cached rows matching selection, or all rows when it is null; the cursor is closed
     * once counted.
     */
    private int cachedSlices(String selection) {
        android.database.Cursor cache = app.getContentResolver().query(RpvrCacheProgramsLoaded.CONTENT_URI,
                null, selection, null, null);
        int count = cache.getCount();
        cache.close();
        return count;
    }

    @Test
    public void channelPlanIsFetchedStoredAndTimedByTheServer() throws Exception {
        List<TvChannel> channels = channelPlan();

        // The plan holds two channels, in the order checked below.
        assertEquals(2, channels.size());
        assertEquals("Canal Un", channels.get(0).mName);
        assertEquals(102, channels.get(1).mEpgId);
        // The server's clock (12:30 UTC on 10 March 2026) is the guide's time.
        assertEquals(1773145800000L, controller.getServerTime(), 60_000);
    }

    @Test
    public void programmesOfTheDayComeSliceBySliceEachUnderItsChannel() throws Exception {
        List<TvChannel> channels = channelPlan();
        final Map<Integer, ArrayList<TvProgram>> programmes = new HashMap<>();
        controller.retrieveProgramsForChannels(new EPGRetrieveProgramsForChannelsListener() {
            @Override
            public void onEPGRetrieveProgramsForChannels(ArrayList<TvProgram> list, int channelEpgId) {
                programmes.put(channelEpgId, list);
            }

            @Override
            public void onEPGError(int code, String message, int channel) {
            }
        }, channels, 1773145800000L);
        // Waits until both channels, epg ids 101 and 102, have delivered a list; a later callback
        // for the same channel would replace its entry.
        assertTrue(Await.until(() -> programmes.size() == 2));

        // Six four-hour slices of the day were asked, each for both channels, and each is cached.
        long sliceRequests = server.requests().stream().filter(r -> r.path.startsWith("/epg/events.json?")).count();
        // Exactly six slice requests, none repeated per channel.
        assertEquals(6, sliceRequests);
        // The two channel ids travel comma-separated in one request, so channels are asked
        // together.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("&epgId=101,102")));
        // 6 slices × 2 channels = 12 rows; the cache may be written after the callbacks, so the
        // count is polled.
        assertTrue(Await.until(() -> cachedSlices() == 12));

        // Channel 101 gets two programmes whose first one's title and short summary come from the
        // server's data; 102 gets one.
        assertEquals(2, programmes.get(101).size());
        assertEquals("Le journal", programmes.get(101).get(0).mTitle);
        assertEquals("Les titres.", programmes.get(101).get(0).mSummaryShort);
        assertEquals(1, programmes.get(102).size());
        assertEquals("Flash info", programmes.get(102).get(0).mTitle);
    }

    @Test
    public void liveChannelsAskedTwiceDuringTheFirstLoadComeOnce() throws Exception {
        final List<Integer> sizes = new ArrayList<>();
        PDSRetrieveChannelsListener live = new PDSRetrieveChannelsListener() {
            @Override
            public void onPDSRetrievedListener(ArrayList<TvTheme> themes, ArrayList<TvChannel> list) {
                sizes.add(list.size());
            }

            @Override
            public void onEPGError(int code, String message, int channel) {
            }
        };
        // Two calls before the first load has answered; each must still get its callback.
        controller.retrieveLivePDS(live, ChannelManager.NetworkType.Wifi);
        controller.retrieveLivePDS(live, ChannelManager.NetworkType.Wifi);
        assertTrue(Await.until(() -> sizes.size() == 2));

        // A later request on the same network is answered from the live list kept in memory.
        controller.retrieveLivePDS(live, ChannelManager.NetworkType.Wifi);
        assertTrue(Await.until(() -> sizes.size() == 3));
        // The third answer holds both channels of the plan.
        assertEquals(2, (int) sizes.get(2));
    }

    @Test
    public void programmesOfTheDayComeWhenItsEveningIsAlreadyLoaded() throws Exception {
        List<TvChannel> channels = channelPlan();
        final List<Integer> evenings = new ArrayList<>();
        // Loads the evening first so that its slice is in the cache before the whole day is asked.
        controller.retrieveEveningProgramsForChannelsAndDate(new EPGRetrieveEveningProgramsForChannelsAndDateListener() {
            @Override
            public void onEPGRetrieveEveningProgramsForChannelsAndDate(ArrayList<TvProgram> list, boolean isLast, int channelEpgId) {
                evenings.add(channelEpgId);
            }

            @Override
            public void onEPGError(int code, String message, int channel) {
            }
        }, channels, 1773145800000L);
        // Waits for one evening callback per channel.
        assertTrue(Await.until(() -> evenings.size() == 2));

        // The evening slice (20:00-24:00) is cached, so it answers before the day's five other
        // slices; the programmes come once those are stored, one row per channel and slice.
        final Map<Integer, ArrayList<TvProgram>> programmes = new HashMap<>();
        final List<Integer> slicesStored = new ArrayList<>();
        controller.retrieveProgramsForChannels(new EPGRetrieveProgramsForChannelsListener() {
            @Override
            public void onEPGRetrieveProgramsForChannels(ArrayList<TvProgram> list, int channelEpgId) {
                programmes.put(channelEpgId, list);
                // Counted at the moment of each callback: the day's cached rows with a slice index
                // below 5, keyed by the same day value the library derives from the asked time.
                slicesStored.add(cachedSlices("slice < 5 AND date = " + DateUtilsGBDD.getDayTimestampFromTimestamp(1773145800000L, 0)));
            }

            @Override
            public void onEPGError(int code, String message, int channel) {
            }
        }, channels, 1773145800000L);
        assertTrue(Await.until(() -> programmes.size() == 2));
        // 10 = five other slices × two channels, so even the first callback comes only after all
        // those rows are stored.
        assertEquals(10, (int) slicesStored.get(0));
    }
}
