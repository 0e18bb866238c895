/*
 * Runs the whole app from its launcher against the server that AppDriver.serve starts on the /core
 * test resources. It then inspects the channel-list request the splash made: its path, its GET
 * method and its JSON Accept header. Last, it checks that the reply reached the repository in the
 * object graph. The server lives for the whole class, started before any test and closed after all
 * of them.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
/**
 * Requests to the operator's platforms go through PfsProxy (its native side is ShadowPfsProxy, which sends them to
 * the stand-in server).
 */
public class PfsProxyServiceTest {

    /**
     * Shared by the class. Its requests() list records what the app sent, so assertions run after
     * the fact.
     */
    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // The /core folder is found on the test classpath and turned into a directory File for the
        // server.
        server = AppDriver.serve(new File(PfsProxyServiceTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void theSplashLoadsTheChannelListThroughTheProxy() throws Exception {
        AppDriver.onWifi();
        // Set before launch, so the splash reads them when it starts.
        Graph.<TermsOfUsePreferences>get("termsOfUsePreferences").setTermsOfUseAccepted(true);

        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.launcherIntent());
        // the splash leaves once the initial data is in
        driver.runUntil(activity -> activity != splash, 10000);

        // findFirst().get() throws if pds.json was never requested, failing the test at this line.
        StandInServer.Request request = server.requests().stream()
                .filter(r -> r.path.equals("/pds/pds.json")).findFirst().get();
        assertEquals("GET", request.method);
        assertEquals("application/json;charset=utf-8", request.header("Accept"));
        // Read back through the graph, so this passes only if the reply was parsed and stored,
        // with this title first among the displayable entries.
        assertEquals("Canal Un", Graph.<PdsEntryRepository>get("pdsEntryRepository").getDisplayable().get(0).getTitle());
    }
}
