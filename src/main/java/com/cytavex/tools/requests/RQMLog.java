/*
 * Static logging facade with numbered levels over android.util.Log. setLogLevel ignores its
 * argument, and v, d, i and w drop their messages. e forwards to Log.e only while logLevel is
 * above NO_LOG.
 */
package com.cytavex.tools.requests;

import android.util.Log;

public class RQMLog {

	public static final int NO_LOG = 0;
	public static final int LOG_ERROR = 1;
	public static final int LOG_WARNING = 2;
	public static final int LOG_INFO = 3;
	public static final int LOG_DEBUG = 4;
	public static final int LOG_VERBOSE = 5;

	/**
	 * Starts at NO_LOG, and no method here assigns it.
	 */
	private static int logLevel = NO_LOG;
	
	// The log level is fixed; only errors can ever be logged.
	public static void setLogLevel(int newLevel) {
	}

	public static void v(String tag, String log) {
	}

	public static void d(String tag, String log) {
	}

	public static void i(String tag, String log) {
	}

	public static void w(String tag, String log) {
	}

	public static void e(String tag, String log) {
		if (logLevel > NO_LOG)
			Log.e(tag, log);
	}

}
