/*
 * Stand-in for Google Play services' GoogleApiAvailability, which no registry serves here. Play services
 * are not on this host; the stand-in only logs the error notification it is asked to show.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public void showErrorNotification(Context context, int errorCode) {
        Log.w("GoogleApiAvailability", "Play services error " + errorCode);
    }
}
