/*
 * Decides whether an interstitial should be shown and records when it was shown or clicked. The
 * interstitial settings come from the stored animation response through getInterstitialData.
 * Display counters and dates live in an InterstitialStats object read from and written back to
 * InterstitialPreferences. The checks combine the date window, a per-interstitial display limit,
 * the delay since the last display and the time spent in background.
 */
package com.sollevia.bouygues.btv.interstitial.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.sollevia.bouygues.btv.animation.model.AnimationResponse;
import com.sollevia.bouygues.btv.animation.model.interstitial.InterstitialData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.interstitial.constants.InterstitialConstants;
import com.sollevia.bouygues.btv.interstitial.model.InterstitialStats;
import com.sollevia.bouygues.btv.utils.TimeUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Singleton
public class InterstitialService {

    private final InterstitialPreferences interstitialPreferences;
    private final OrientationConfigService orientationConfigService;
    private final AnimationPreferences animationPreferences;
    private final BackgroundTimeService backgroundTimeService;
    private final TimeUtils timeUtils;

    @Inject
    public InterstitialService(InterstitialPreferences interstitialPreferences, OrientationConfigService orientationConfigService, AnimationPreferences animationPreferences, BackgroundTimeService backgroundTimeService, TimeUtils timeUtils) {
        this.interstitialPreferences = interstitialPreferences;
        this.orientationConfigService = orientationConfigService;
        this.animationPreferences = animationPreferences;
        this.backgroundTimeService = backgroundTimeService;
        this.timeUtils = timeUtils;
    }

    /**
     * Requires stored data whose end date has not passed, an image for the current orientation, a
     * type that is neither empty nor the KO type, and a non-zero duration.
     */
    public boolean shouldOpenInterstitial() {
        InterstitialData interstitialData = getInterstitialData();

        // dateEnd is in seconds, so 5,000 becomes 5,000,000 ms before the comparison, and the long
        // literal keeps the product in long arithmetic. Each orientation clause is true when the
        // device is in the other orientation, so only the current orientation's image must be
        // non-empty.
        return interstitialData != null
                && System.currentTimeMillis() <= interstitialData.getDateEnd() * 1000L
                && (!orientationConfigService.isLandscape() || !TextUtils.isEmpty(interstitialData.getLandscapeImage()))
                && (orientationConfigService.isLandscape() || !TextUtils.isEmpty(interstitialData.getPortaitImage()))
                && !TextUtils.isEmpty(interstitialData.getType()) && !interstitialData.getType().equals(InterstitialConstants.KO_TYPE)
                && interstitialData.getDuration() != 0;
    }

    /**
     * Checks the display count and both ends of the date window, with inclusive bounds because it
     * uses not-before and not-after. It returns false when no data is stored.
     */
    public boolean shouldDisplayInterstitial() {
        boolean displayable = false;
        InterstitialData interstitialData = getInterstitialData();
        if (interstitialData != null) {
            InterstitialStats interstitialStats = getInterstitialStats();
            DateTime now = DateTime.now();
            // Counters are keyed by the data's hashCode, so data with another hash code starts
            // from 0. With a limit of 3 and 3 recorded displays, 3 < 3 fails and display is
            // refused.
            displayable = interstitialStats.getTimesGivenInterstitialHasBeenDisplayed().get(interstitialData.hashCode(), 0) < interstitialData.getMaxNumberOfDisplays()
                    && !now.isBefore(timeUtils.convertSecondsToMiliseconds(interstitialData.getDateBegin()))
                    && !now.isAfter(timeUtils.convertSecondsToMiliseconds(interstitialData.getDateEnd()));
        }
        return displayable;
    }

    /**
     * True when no interstitial was ever shown. isLongerThan is strict, so a gap exactly equal to
     * the minimum delay returns false.
     */
    public boolean isPeriodSinceLastInterstitialDisplayLongEnough() {
        InterstitialStats interstitialStats = getInterstitialStats();
        InterstitialData interstitialData = getInterstitialData();

        if (interstitialStats.getLastDisplayDate() == null) {
            return true;
        }
        Duration durationSinceLastInterstitial = new Duration(interstitialStats.getLastDisplayDate(), DateTime.now());
        return durationSinceLastInterstitial.isLongerThan(interstitialData.getMinDelayBetweenInterstitials());
    }

    /**
     * Compares the last stay in background with the configured minimum; because isLongerThan is
     * strict, equal durations give false.
     */
    public boolean isBackgroundTimeLongEnoughToDisplayInterstitial() {
        InterstitialData interstitialData = getInterstitialData();
        return backgroundTimeService.getLastBackgroundTime().isLongerThan(interstitialData.getMinBackgroundDuration());
    }

    /**
     * Adds one to the current data's counter (2 becomes 3) and stamps the last display date. The
     * change lasts only because setInterstitialStats writes the stats back at the end.
     */
    public void recordInterstitialDisplayDate() {
        InterstitialStats interstitialStats = getInterstitialStats();

        SparseIntArray timesGivenAdHasBeenDisplayed = interstitialStats.getTimesGivenInterstitialHasBeenDisplayed();

        int interstitialDataHashCode = getInterstitialData().hashCode();
        int numberOfDisplays = timesGivenAdHasBeenDisplayed.get(interstitialDataHashCode, 0) + 1;

        timesGivenAdHasBeenDisplayed.put(interstitialDataHashCode, numberOfDisplays);

        interstitialStats.setLastDisplayDate(DateTime.now());

        interstitialPreferences.setInterstitialStats(interstitialStats);
    }

    /**
     * Stamps the click time and saves the stats, leaving counters and the display date unchanged.
     */
    public void recordInterstitialClickTime() {
        InterstitialStats interstitialStats = getInterstitialStats();

        interstitialStats.setLastInterstitialClickDate(DateTime.now());

        interstitialPreferences.setInterstitialStats(interstitialStats);
    }

    /**
     * Never returns null: when nothing is stored it returns a new empty object, which is persisted
     * only if a caller saves it.
     */
    @NonNull
    private InterstitialStats getInterstitialStats() {
        InterstitialStats interstitialStats = interstitialPreferences.getInterstitialStats();
        if (interstitialStats == null) {
            interstitialStats = new InterstitialStats();
        }
        return interstitialStats;
    }

    /**
     * Returns null when no animation response is stored; any exception while reading, such as a
     * null default data block, is logged and also yields null.
     */
    public InterstitialData getInterstitialData() {
        try {
            AnimationResponse animationResponse = animationPreferences.getAnimation();
            if(animationResponse != null){
                return animationResponse.getDefaultData().getInterstitialData();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Sets only the last display date, without the counter increment that
     * recordInterstitialDisplayDate also performs.
     */
    public void saveLastInterstitialDisplayTime() {
        InterstitialStats interstitialStats = getInterstitialStats();
        interstitialStats.setLastDisplayDate(DateTime.now());
        interstitialPreferences.setInterstitialStats(interstitialStats);
    }

}
