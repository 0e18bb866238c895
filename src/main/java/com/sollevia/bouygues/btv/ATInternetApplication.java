package com.sollevia.bouygues.btv;

import com.atinternet.tracker.Tracker;

/**
 * Application base that owns the AT Internet tracker. AtInternetTracker reads it through
 * getDefaultTracker(), so the process has one tracker, made on first use.
 */
public class ATInternetApplication extends HSSPlayerApplication {

    private Tracker defaultTracker;

    public synchronized Tracker getDefaultTracker() {
        if (defaultTracker == null) {
            defaultTracker = new Tracker(this);
        }
        return defaultTracker;
    }
}
