/*
 * Runs under a smallest-width 720dp landscape configuration with terms accepted, so the launcher
 * leads to the landscape tutorial and then to tablet home. The test waits for the tutorial pager's
 * adapter to fill and expects three pages. It then presses back and expects tablet home, with the
 * tutorial stored as displayed.
 */
package com.sollevia.bouygues.btv.tutorial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.home.activity.HomeActivityTablet;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/** The tutorial on a landscape tablet: its own pages, and back leaves it for home once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class TutorialActivityTest {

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
    public void theLandscapeTutorialShowsItsPagesAndBackGoesHome() {
        // Stored before launch so the splash goes on past the terms gate to the tutorial.
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(true);
        AppDriver driver = new AppDriver();
        AppDriver.onWifi();
        driver.launch(AppDriver.launcherIntent());
        Activity tutorial = driver.runUntil(front -> front instanceof TutorialActivityLandscape, 20000);
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        // The pages arrive after the activity is up, so the test waits until the count is above
        // zero before checking it.
        driver.runUntil(front -> pager.getAdapter().getCount() > 0, 5000);
        assertEquals(3, pager.getAdapter().getCount());

        // Back leaves the tutorial for home rather than closing the app.
        tutorial.onBackPressed();
        assertTrue(driver.runUntil(front -> front instanceof HomeActivityTablet, 20000) instanceof HomeActivityTablet);
        // Leaving the tutorial stores that it has been displayed.
        assertTrue(new TutorialPreferences(AppDriver.app(), new Gson()).getTutorialDisplayed());
    }
}
