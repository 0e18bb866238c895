/*
 * Launches the app from its launcher intent against a server fed from src/test/resources/start. It
 * checks each tab's page against its PageType ordinal and the screen report sent for the radio
 * tab. It then follows back from each page to TV home, and from TV home to the end of the
 * activity.
 */
package com.sollevia.bouygues.btv.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/** Home's bottom tab bar: a tab opens its page (and reports it), back returns to TV home, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File("src/test/resources/start"));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void theTabsOpenTheirPagesAndBackReturnsToTvHome() {
        // Terms and tutorial are marked done before the launch, so the start can reach the phone
        // home.
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(true);
        new TutorialPreferences(AppDriver.app(), new Gson()).setTutorialDisplayed(true);
        AppDriver driver = new AppDriver();
        AppDriver.onWifi();
        driver.launch(AppDriver.launcherIntent());
        // Waits up to 20 000 ms for the phone home to come to the front.
        Activity home = driver.runUntil(front -> front instanceof HomeActivityPhone, 20000);
        ViewPager pager = home.findViewById(R.id.view_pager);

        AppDriver.tap(home, "radio_button");
        // Runs the queued main-thread work, so the page change is done before the pager is read.
        ShadowLooper.idleMainLooper();
        assertEquals(PageType.RADIO.ordinal(), pager.getCurrentItem());
        // The radio tab reports its screen with p=radio and s2=3.
        assertTrue(server.requests().stream().anyMatch(request -> request.toString().contains("type=screen&p=radio&s2=3")));
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(PageType.TV_HOME.ordinal(), pager.getCurrentItem());

        AppDriver.tap(home, "remote_button");
        ShadowLooper.idleMainLooper();
        assertEquals(PageType.REMOTE.ordinal(), pager.getCurrentItem());
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(PageType.TV_HOME.ordinal(), pager.getCurrentItem());

        // Back on TV home leaves the app: the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
