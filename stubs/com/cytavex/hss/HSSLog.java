// Stand-in for the player SDK's HSSLog (com.cytavex.hss, not in the tree): writes to the Android log.
package com.cytavex.hss;

import android.util.Log;

public class HSSLog {
	public static void d(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void i(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void w(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
