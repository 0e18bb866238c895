/*
 * Stores a campaign in AnimationPreferences and builds InterstitialService over it with new
 * InterstitialPreferences. The campaign allows two displays at most, 60 minutes apart, from an
 * hour ago to a day ahead. Tests record displays through the service, and edit the stored stats
 * directly to move the last display date back. They then read the service's display checks.
 */
package com.sollevia.bouygues.btv.interstitial.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.animation.model.DefaultData;
import com.sollevia.bouygues.btv.animation.model.interstitial.InterstitialData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.gson.GsonFactory;
import com.sollevia.bouygues.btv.interstitial.model.InterstitialStats;
import com.sollevia.bouygues.btv.utils.TimeUtils;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The interstitial's display rules: shown at most max_number_of_displays times, at least min_delay
 * minutes apart, and the first time at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialServiceTest {

    private InterstitialPreferences interstitialPreferences;
    private InterstitialService interstitialService;

    @Before
    public void campaignOfTwoDisplaysAnHourApart() {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new GsonFactory().buildGson();
        // Seconds since the epoch, the unit that dateBegin and dateEnd take here: now - 3600 is an
        // hour ago and now + 86400 is a day ahead.
        long now = System.currentTimeMillis() / 1000;
        AnimationPreferences animationPreferences = new AnimationPreferences(context, gson);
        animationPreferences.setAnimation(AnimationResponse.builder()
                .defaultData(DefaultData.builder()
                        .interstitialData(InterstitialData.builder()
                                .portaitImage("http://127.0.0.1/portrait.png")
                                .landscapeImage("http://127.0.0.1/landscape.png")
                                .type("externalUrl").data("http://127.0.0.1/offer")
                                .duration(5).maxNumberOfDisplays(2).minDelayMinutes(60)
                                .dateBegin(now - 3600).dateEnd(now + 86400)
                                .build())
                        .build())
                .build());
        interstitialPreferences = new InterstitialPreferences(context, gson);
        interstitialService = new InterstitialService(interstitialPreferences, new OrientationConfigService(context),
                animationPreferences, new BackgroundTimeService(), new TimeUtils());
    }

    @Test
    public void firstDisplayIsAllowedThenWaitsForTheDelay() {
        // With no display recorded, all three checks pass, so the first display comes at once.
        assertTrue(interstitialService.shouldOpenInterstitial());
        assertTrue(interstitialService.shouldDisplayInterstitial());
        assertTrue(interstitialService.isPeriodSinceLastInterstitialDisplayLongEnough());

        interstitialService.recordInterstitialDisplayDate();
        // Right after a display, fewer than 60 minutes have passed.
        assertFalse(interstitialService.isPeriodSinceLastInterstitialDisplayLongEnough());

        InterstitialStats stats = interstitialPreferences.getInterstitialStats();
        // Moving the last display back 61 minutes, one past the delay, makes the period long
        // enough. The stats must be written back before the service reads them.
        stats.setLastDisplayDate(DateTime.now().minusMinutes(61));
        interstitialPreferences.setInterstitialStats(stats);
        assertTrue(interstitialService.isPeriodSinceLastInterstitialDisplayLongEnough());
    }

    @Test
    public void displayCountStopsAtTheMaximum() {
        interstitialService.recordInterstitialDisplayDate();
        // One display of the two allowed is recorded, so display is still allowed.
        assertTrue(interstitialService.shouldDisplayInterstitial());

        interstitialService.recordInterstitialDisplayDate();
        // The second display reaches the maximum of 2.
        assertFalse(interstitialService.shouldDisplayInterstitial());
    }
}
