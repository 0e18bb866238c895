/*
 * Binds to a native library through native methods and writes its log callbacks to the Android
 * log: levels 1 to 3 as errors, 4 as a warning, 5 and 6 as info, and 7 as verbose. Other levels
 * are dropped, and nothing is kept in memory.
 */
package tv.zenmetor;

import android.util.Log;

public class NanoCdnLib
{
	private static String logTag = "NanoCdnLib";

	static {
		System.loadLibrary("nanocdn");
	}

	public native int setLogLevel(int logLevel);
	public native int startLib(String settings);
	public native int stopLib();
	public native String getVersion();

	// Called with the native library's log levels (1 to 7)
	public synchronized void printNanoCdnLog(int iLevel, String module, String logs) {
		switch (iLevel) {
			case 1:
				Log.e(logTag, module + ":" + logs);
				break;
			case 2:
				Log.e(logTag, module + ":" + logs);
				break;
			case 3:
				Log.e(logTag, module + ":" + logs);
				break;
			case 4:
				Log.w(logTag, module + ":" + logs);
				break;
			case 5:
				Log.i(logTag, module + ":" + logs);
				break;
			case 6:
				Log.i(logTag, module + ":" + logs);
				break;
			case 7:
				Log.v(logTag, module + ":" + logs);
				break;
		}
	}
}
