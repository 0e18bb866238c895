/*
 * Starts the app from its launcher intent on wifi, with the server serving the start resources. It
 * then follows the first run by waiting on the front activity: the terms page and the consent page
 * inside the splash, then the portrait tutorial, then phone home. Each runUntil tests its
 * predicate against the current front activity for up to the given milliseconds and returns that
 * activity. The test ends on home's tab buttons and its pager.
 */
package com.sollevia.bouygues.btv.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.tutorial.activity.TutorialActivityPortrait;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/** The app started from its launcher on a first run: the terms, the tutorial, then home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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
    public void theLauncherLeadsThroughTheTermsAndTheTutorialToHomeWithItsFiveTabs() {
        AppDriver driver = new AppDriver();
        AppDriver.onWifi();
        driver.launch(AppDriver.launcherIntent());
        // The activity returned here is the splash, which hosts the terms fragment under the
        // fragment's tag.
        Activity splash = driver.runUntil(front -> front.findViewById(R.id.terms_of_use_accept_button) != null, 20000);
        assertNotNull(((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag(TermsOfUseFragment.TAG));

        AppDriver.tap(splash, "terms_of_use_accept_button");
        // The consent page also comes up inside the splash, so its button is tapped on the same
        // activity.
        driver.runUntil(front -> front.findViewById(R.id.consent_validate_button) != null, 20000);
        AppDriver.tap(splash, "consent_validate_button");
        Activity tutorial = driver.runUntil(front -> front instanceof TutorialActivityPortrait, 20000);
        AppDriver.tap(tutorial, "tutorial_close_button");
        Activity home = driver.runUntil(front -> front instanceof HomeActivityPhone, 20000);

        // Each of the five tab buttons must be shown, not merely present in the layout.
        for (int tab : new int[]{R.id.replay_button, R.id.radio_button, R.id.tv_button, R.id.guide_button, R.id.remote_button}) {
            assertTrue(home.findViewById(tab).isShown());
        }
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The pager holds one page per tab, and it must open on the TV home page, whose index is
        // that PageType's ordinal.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(PageType.TV_HOME.ordinal(), pager.getCurrentItem());
    }
}
