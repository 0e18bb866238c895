/*
 * Writes a message to the Android error log only while the static enabled flag is true.
 */
package com.cytavex.tools.data.utils;

import android.util.Log;

public class SecuLog {
	private static boolean enabled = false;

    public static void log(String message) {
        if (enabled) {
            Log.e("SecuLog", message);
        }
    }
}
