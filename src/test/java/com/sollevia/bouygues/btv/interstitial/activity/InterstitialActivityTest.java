/*
 * Points the app's configuration at interstitial.json through the btv.configUrl system property
 * and marks terms and tutorial done. It launches from the launcher until the interstitial activity
 * is in front. A tap on its image must bring the phone home to the front, on the radio page.
 */
package com.sollevia.bouygues.btv.interstitial.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/** The campaign's interstitial after the splash: a tap on it leads home, to the page it links to. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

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
    public void aTapOnTheInterstitialOpensHomeOnItsLinkedPage() {
        // Set before the launch, so the address is in place when the start reads the
        // configuration.
        System.setProperty("btv.configUrl", server.url() + "/tv/interstitial.json");
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(true);
        new TutorialPreferences(AppDriver.app(), new Gson()).setTutorialDisplayed(true);
        AppDriver driver = new AppDriver();
        AppDriver.onWifi();
        driver.launch(AppDriver.launcherIntent());
        // Waits up to 20 000 ms for the interstitial to come after the splash.
        Activity interstitial = driver.runUntil(front -> front instanceof InterstitialActivity, 20000);

        AppDriver.tap(interstitial, "interstitial_image");
        // Waits for both the home and its radio page, since the page can change after the home
        // first shows.
        Activity home = driver.runUntil(front -> front instanceof HomeActivityPhone
                && ((ViewPager) front.findViewById(R.id.view_pager)).getCurrentItem() == PageType.RADIO.ordinal(), 20000);
        assertEquals(PageType.RADIO.ordinal(), ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
