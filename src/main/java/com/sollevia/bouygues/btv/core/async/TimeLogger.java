package com.sollevia.bouygues.btv.core.async;

import android.os.SystemClock;

import com.sollevia.bouygues.btv.core.log.Logger;

/**
 * Logs how long has passed since it was made, with a message.
 */
public class TimeLogger {

    private final long startTime = SystemClock.elapsedRealtime();

    public void log(String message) {
        Logger.debug(message + ": " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
