package com.sollevia.bouygues.btv.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.player.PlayerApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The TV page's top player: a programme tapped in the "now" list plays there (its DASH stream asked through the
 * proxy) up to the player SDK's licence refusal, which the player shows. A cast session that ends while
 * another screen is in front plays the programme there again only once home is back in front (from the
 * stream address kept for it or a new one, whichever of home's calls comes first).
 */
@RunWith(RobolectricTestRunner.class)
public class TopPlayerFragmentTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(TopPlayerFragmentTest.class.getResource("/players/app").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void aProgrammeTappedOnTheTvPagePlaysInItsTopPlayer() {
        AppDriver driver = PlayerApp.start();
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        Activity home = PlayerApp.waitFor(driver, R.id.player_error_text_view);

        assertTrue(PlayerApp.asked(server, "/live/192.mpd"));
        assertEquals(home.getString(R.string.player_error_text), PlayerApp.shown(home, R.id.player_error_text_view));
    }

    @Test
    public void aCastSessionEndingWhileSettingsAreOpenPlaysTheProgrammeAgainOnlyBackOnHome() {
        AppDriver driver = PlayerApp.start();
        MediaRouter.getInstance(AppDriver.app()).publishRoute("salon", "Salon",
                CastContext.getSharedInstance(AppDriver.app()).getMergedSelector().getControlCategories());
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        PlayerApp.waitFor(driver, R.id.player_error_text_view);
        PlayerApp.tap(driver, R.id.chromecast_button);
        PlayerApp.waitFor(driver, R.id.cast_device_name);
        PlayerApp.tap(driver, R.id.top_player_image_view_settings);
        Activity settings = driver.run(1000);

        int asked = server.requests().size();
        CastContext.getSharedInstance(AppDriver.app()).getSessionManager().endCurrentSession(true);
        driver.run(2000);
        assertFalse(server.requests().stream().skip(asked).anyMatch(request -> request.path.equals("/live/192.mpd")));

        settings.onBackPressed();
        Activity home = PlayerApp.waitFor(driver, R.id.player_error_text_view);
        assertEquals(home.getString(R.string.player_error_text), PlayerApp.shown(home, R.id.player_error_text_view));
    }
}
