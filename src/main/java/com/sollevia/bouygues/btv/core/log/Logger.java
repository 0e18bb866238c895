/*
 * Static wrapper over android.util.Log that tags every message "com.sollevia.btv" and sends each
 * call through one gate, isLoggingEnabled(). Each method swallows any exception raised while
 * logging, so a log call can never make its caller fail.
 */
package com.sollevia.bouygues.btv.core.log;

import android.util.Log;

public class Logger {

    public static final String TAG = "com.sollevia.btv";

    public static void debug(String message) {
        try {
            if (isLoggingEnabled()) {
                Log.d(TAG, message);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    /**
     * When logging is on, a null throwable makes getMessage() throw a NullPointerException, and
     * the catch below absorbs it.
     */
    public static void error(Throwable throwable) {
        try {
            if (isLoggingEnabled()) {
                Log.e(TAG, throwable.getMessage(), throwable);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    public static void info(String message) {
        try {
            if (isLoggingEnabled()) {
                Log.i(TAG, message);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    public static void error(String message) {
        try {
            if (isLoggingEnabled()) {
                Log.e(TAG, message);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    public static void error(String message, Throwable throwable) {
        try {
            if (isLoggingEnabled()) {
                Log.e(TAG, message, throwable);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    /**
     * Overload resolution picks this method over the Throwable version whenever the argument's
     * static type is Exception; both behave the same.
     */
    public static void error(String message, Exception e) {
        try {
            if (isLoggingEnabled()) {
                Log.e(TAG, message, e);
            }
        } catch (Exception ex) {
            // DO NOTHING
        }
    }

    public static void warning(String message, Exception e) {
        try {
            if (isLoggingEnabled()) {
                Log.w(TAG, message, e);
            }
        } catch (Exception ex) {
            // DO NOTHING
        }
    }

    /**
     * This always returns false, so every method above returns without writing anything; it is the
     * single switch for all of them.
     */
    private static boolean isLoggingEnabled() {
        return false;
    }

}
