package fr.solvanor.nftools;

import android.util.Log;

/**
 * Log helpers of the toolkit: a global level (NFConfig.setLogLevel) and named loggers.
 */
public class DebugTools {

	private static final String TAG = "NF";

	/** 0 none, 1 error, 2 warning, 3 info, 4 debug (and verbose). */
	private static int sLogLevel = 4;

	public static void setLogLevel(int level) {
		sLogLevel = level;
	}

	public static void d(String msg) {
		if (sLogLevel >= 4) Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (sLogLevel >= 1) Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable e) {
		if (sLogLevel >= 1) Log.e(TAG, msg, e);
	}

	/** A logger whose lines carry its own tag. */
	public static class Logger {
		private final String mTag;

		public Logger(String tag) {
			mTag = tag;
		}

		public void v(String msg) {
			if (sLogLevel >= 4) Log.v(mTag, msg);
		}

		public void d(String msg) {
			if (sLogLevel >= 4) Log.d(mTag, msg);
		}

		public void e(String msg) {
			if (sLogLevel >= 1) Log.e(mTag, msg);
		}

		public void e(String msg, Throwable e) {
			if (sLogLevel >= 1) Log.e(mTag, msg, e);
		}
	}
}
