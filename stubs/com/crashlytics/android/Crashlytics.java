// Stand-in for the Crashlytics crash-reporting kit (Fabric repository, served by no registry):
// an inert kit that only writes the reported exceptions to the log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "reported exception", throwable);
    }
}
