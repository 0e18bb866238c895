package com.sollevia.bouygues.btv.configuration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sollevia.bouygues.btv.core.Graph;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GeneralConfigurationServiceTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(GeneralConfigurationServiceTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void eachStartDownloadsTheConfigurationOnceThenOnlyIfModified() throws Exception {
        AppDriver.onWifi();
        AppDriver driver = new AppDriver();
        driver.launch(AppDriver.launcherIntent());
        // The terms-of-use accept button showing marks the end of the first start.
        driver.runUntil(GeneralConfigurationServiceTest::showsTheTermsOfUse, 10000);
        Activity second = driver.launch(AppDriver.launcherIntent());
        // the second start, answered 304, goes on with the stored copy to the terms of use
        assertTrue(showsTheTermsOfUse(driver.runUntil(front -> front == second && showsTheTermsOfUse(front), 10000)));

        // The server is shared by the whole class, so only the last two downloads are checked: the
        // first start's, then the second start's.
        List<StandInServer.Request> downloads = server.requests().stream()
                .filter(request -> request.path.equals("/tv/tv_config.json")).collect(java.util.stream.Collectors.toList());
        // The first start has no stored copy yet, so it sends no date.
        assertNull(downloads.get(downloads.size() - 2).header("If-Modified-Since"));
        assertNotNull(downloads.get(downloads.size() - 1).header("If-Modified-Since"));
    }

    private static boolean showsTheTermsOfUse(Activity activity) {
        return AppDriver.screen(activity).contains("terms_of_use_accept_button");
    }

    @Test
    public void deviceValuesOverrideTheDefaultOnesUnlessEmpty() throws Exception {
        GeneralConfigurationService service = Graph.get("generalConfigurationService");
        // Loads the configuration before the getters below read it.
        service.getGeneralConfiguration();
        String server = GeneralConfigurationServiceTest.server.url();

        assertEquals(server + "/faq/phone.html", service.getUrlFaq());
        assertEquals("Identifiez-vous pour regarder la TV en direct", service.getWordingAuthLive());
        assertTrue(service.getFeatureReplayAuthRestriction());
        assertTrue(service.isFeatureStartover());
        // keys the configuration lacks fall back to the code's defaults
        assertEquals(7, service.getConfigEpgDepth());
        assertTrue(service.getConfigLiveReadingStep());
        assertNull(service.getConfigRateShaping());
        assertEquals(0, service.getConfigMainFilters().size());

        // Adding the sw600dp qualifier makes the same service return the tablet FAQ without
        // loading the configuration again.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        assertEquals(server + "/faq/tablet.html", service.getUrlFaq());
    }
}
