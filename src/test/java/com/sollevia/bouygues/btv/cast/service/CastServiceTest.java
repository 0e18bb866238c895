package com.sollevia.bouygues.btv.cast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.media.MediaRouter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.dialog.BtvMediaRouteChooserDialog;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.home.fragment.HomeFragment;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.player.PlayerApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

/**
 * Casting from the TV page's player: with one cast device on the network, the cast button connects to it at
 * once; the programme's HLS stream (no DRM) is asked and loaded on the receiver, and the mini controller shows
 * the device, which opens to full size and closes again on a tap. The cast button then offers to disconnect,
 * which ends the session and leaves the TV page's programmes in sight. The opened mini controller's seek bar
 * can be dragged and released while casting. A mini controller recreated for another programme shows that one.
 */
@RunWith(RobolectricTestRunner.class)
public class CastServiceTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(CastServiceTest.class.getResource("/players/app").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void theCastButtonCastsTheProgrammeAndThenDisconnects() {
        AppDriver driver = PlayerApp.start();
        SessionManager sessions = CastContext.getSharedInstance(AppDriver.app()).getSessionManager();
        Activity home = castToSalon(driver);

        // The path asked of the server (/live/192.m3u8) differs from the content id the receiver
        // holds (/streams/192.m3u8 under the server's URL), so both sides are checked.
        assertTrue(PlayerApp.asked(server, "/live/192.m3u8"));
        assertEquals(server.url() + "/streams/192.m3u8",
                sessions.getCurrentCastSession().getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals("Salon", PlayerApp.shown(home, R.id.cast_device_name));
        // Each click gets 500 ms of driving, so the controller finishes opening before the second
        // click closes it.
        home.findViewById(R.id.open).performClick();
        driver.run(500);
        home.findViewById(R.id.open).performClick();
        driver.run(500);

        // While a session is live, the cast button opens a disconnect confirmation instead of the
        // chooser. The wait runs until the latest dialog is an AlertDialog.
        home.findViewById(R.id.chromecast_button).performClick();
        driver.runUntil(front -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        AlertDialog disconnect = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.vous_allez, "Salon"), ((TextView) disconnect.findViewById(android.R.id.message)).getText().toString());
        disconnect.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The session ends asynchronously, so the test drives until the current session is null
        // before asserting.
        driver.runUntil(front -> sessions.getCurrentCastSession() == null, 5000);

        assertNull(sessions.getCurrentCastSession());
        driver.run(500);
        View programme = home.findViewById(R.id.epg_item_relative_layout);
        // getGlobalVisibleRect is true only when some part of the programme item lies in the
        // visible area.
        assertTrue(programme != null && programme.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void withTwoDevicesOfTheSameNameTheChooserCastsToTheOnePicked() {
        AppDriver driver = PlayerApp.start();
        MediaRouter router = MediaRouter.getInstance(AppDriver.app());
        List<String> categories = CastContext.getSharedInstance(AppDriver.app()).getMergedSelector().getControlCategories();
        // The two routes share the name Salon and differ only by id, so the pick has to go by
        // position in the list, not by name.
        router.publishRoute("salon-1", "Salon", categories);
        router.publishRoute("salon-2", "Salon", categories);
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        // Waits for the player's error text view, the same sign castToSalon waits for before it
        // taps the cast button.
        PlayerApp.waitFor(driver, R.id.player_error_text_view);

        PlayerApp.tap(driver, R.id.chromecast_button);
        // With these two routes published, the cast button opens the app's own chooser dialog
        // instead of connecting directly.
        driver.runUntil(front -> ShadowDialog.getLatestDialog() instanceof BtvMediaRouteChooserDialog, 5000);
        Dialog chooser = ShadowDialog.getLatestDialog();
        RadioGroup devices = chooser.findViewById(R.id.mr_chooser_list);
        // Child 1 is the second entry. The OK button confirms it, and the selected route's id
        // shows which of the two same-named devices was chosen.
        devices.getChildAt(1).performClick();
        chooser.findViewById(R.id.mr_chooser_ok).performClick();

        assertEquals("salon-2", router.getSelectedRoute().getId());
    }

    @Test
    public void theOpenMiniControllersSeekBarCanBeDraggedWhileCasting() {
        AppDriver driver = PlayerApp.start();
        SessionManager sessions = CastContext.getSharedInstance(AppDriver.app()).getSessionManager();
        Activity home = castToSalon(driver);
        home.findViewById(R.id.open).performClick();
        driver.run(500);

        SeekBar seekBar = home.findViewById(R.id.cast_controller_container).findViewById(R.id.positionSlider1);
        // The shadow gives back the listener the seek bar holds, so a drag can be played as start
        // tracking, a progress change and stop tracking, in that order.
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax());
        drag.onStopTrackingTouch(seekBar);
        driver.run(500);

        assertTrue(seekBar.isShown());
        // The media is unchanged after the seek, so releasing the bar did not load another stream.
        assertEquals(server.url() + "/streams/192.m3u8",
                sessions.getCurrentCastSession().getRemoteMediaClient().getMediaInfo().getContentId());
    }

    @Test
    public void aRecreatedMiniControllerShowsTheNewProgramme() {
        AppDriver driver = PlayerApp.start();
        Activity home = castToSalon(driver);
        HomeFragment homeFragment = (HomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment");
        EpgEntry other = EpgEntry.builder().title("Un autre programme").build();

        // The play item carries only the new EpgEntry, with its other arguments null, and the
        // controller's title must still come from that entry.
        homeFragment.recreateMiniController(new HssPlayItem(null, other, null, null, null, null));
        driver.run(500);

        assertEquals("Un autre programme", PlayerApp.shown(home, R.id.cast_title));
    }

    /**
     * Publishes the "Salon" device, plays the first programme and casts it there; returns the
     * screen that shows the cast bar.
     */
    private static Activity castToSalon(AppDriver driver) {
        MediaRouter.getInstance(AppDriver.app()).publishRoute("salon", "Salon",
                CastContext.getSharedInstance(AppDriver.app()).getMergedSelector().getControlCategories());
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        PlayerApp.waitFor(driver, R.id.player_error_text_view);
        PlayerApp.tap(driver, R.id.chromecast_button);
        // The device name view showing marks the connection as made, and the screen showing it is
        // returned.
        return PlayerApp.waitFor(driver, R.id.cast_device_name);
    }
}
