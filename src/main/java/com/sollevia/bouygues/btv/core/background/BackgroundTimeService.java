/*
 * Estimates how long the app stayed in the background from paused and resumed calls. paused
 * schedules a check on the main looper three seconds later; if no resume came by then, the check
 * stamps the current time. resumed freezes the time elapsed since that stamp as the last
 * background duration and cancels any pending check, so a pause shorter than three seconds counts
 * as zero.
 */
package com.sollevia.bouygues.btv.core.background;

import android.os.Handler;
import android.os.Looper;

import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Singleton
@NoArgsConstructor(onConstructor = @__(@Inject))
public class BackgroundTimeService {

    private DateTime lastTimeApplicationWentBackground = null;
    private Duration lastBackgroundDuration = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable backgroundCheckingRunnable = null;
    private boolean isResumed = false;

    public DateTime getLastTimeApplicationWentBackground() {
        return lastTimeApplicationWentBackground;
    }

    public void resumed() {
        isResumed = true;
        lastBackgroundDuration = getLastBackgroundTime();
        lastTimeApplicationWentBackground = null;
        handler.removeCallbacks(getBackgroundCheckingRunnable());
    }

    public Duration getLastBackgroundTime() {
        // Example: with a stamp taken 45 seconds ago and no resume yet, this gives 45 seconds;
        // after resumed the frozen value is returned, and with no stamp the result is zero.
        return lastBackgroundDuration != null ? lastBackgroundDuration : (lastTimeApplicationWentBackground == null ? Duration.ZERO : new Duration(lastTimeApplicationWentBackground, DateTime.now()));
    }

    public void paused() {
        isResumed = false;
        lastBackgroundDuration = null;
        Runnable backgroundCheckingRunnable = getBackgroundCheckingRunnable();
        handler.removeCallbacks(backgroundCheckingRunnable);
        handler.postDelayed(backgroundCheckingRunnable, Duration.standardSeconds(3).getMillis());
    }

    private Runnable getBackgroundCheckingRunnable() {
        if (backgroundCheckingRunnable == null) {
            // The runnable is cached so removeCallbacks can match the same instance that
            // postDelayed queued.
            backgroundCheckingRunnable = this::checkIfApplicationIsInbackground;
        }
        return backgroundCheckingRunnable;
    }

    final void checkIfApplicationIsInbackground() {
        if (isResumed) {
            lastTimeApplicationWentBackground = null;
        } else {
            Logger.debug("DETECTED THAT APP IS IN BACKGROUND");
            lastTimeApplicationWentBackground = DateTime.now();
        }
    }

}
