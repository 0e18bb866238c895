/*
 * Converts seconds to milliseconds, e.g. 90 gives 90000; TimeUnit saturates at the long limits
 * instead of wrapping.
 */
package com.sollevia.bouygues.btv.utils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeUtils {

    @Inject
    public TimeUtils() {
    }

    public long convertSecondsToMiliseconds(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
