package com.sollevia.bouygues.btv.hssplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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
 * The subscription web view is declared and nothing in the app starts it; started after a programme was
 * asked on the fixed line (signed in on the operator's network), it opens that line's offers page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeChannelActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(SubscribeChannelActivityTest.class.getResource("/players/app").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void itOpensTheOffersPageOfTheLineInUse() {
        AppDriver driver = PlayerApp.start();
        PlayerApp.tap(driver, R.id.epg_item_relative_layout);
        PlayerApp.waitFor(driver, R.id.player_error_text_view);

        WebView webView = driver.launch(AppDriver.intentFor(SubscribeChannelActivity.class.getName())).findViewById(R.id.web_view);

        assertEquals(server.url() + "/offres/fixe", shadowOf(webView).getLastLoadedUrl());
    }
}
