/*
 * Stand-in for the native logger of the "comm" library behind com.calvatra.Glog.logger, which
 * can't be had: a Robolectric shadow that writes the proxy's log lines to the Android log.
 */
package com.calvatra.Glog;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(logger.class)
public class ShadowLogger {

    @Implementation
    protected void SetLogLevelForModule(int level, String module) {
    }

    @Implementation
    protected void LoadConfiguration() {
    }

    @Implementation
    protected void Log(int level, String module, String string) {
        Log.println(Log.DEBUG, module, string);
    }
}
