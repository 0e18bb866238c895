/*
 * Binds to a native multipath library through native methods and receives its log callbacks. Each
 * line is written to the Android log at a priority matched to its level, and the newest 1000 lines
 * are kept in memory for getLastLogs. Both log methods are synchronized on the instance, so
 * reading never overlaps trimming.
 */
package tv.zenmetor;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Diversity
{
	static {
		System.loadLibrary("multipath");
	}

	public native int setNbConnection(int nbConnections);
	public native int startLib(String settingsUrl);
	public native int stopLib();
	//get Multipath version
	public native String getVersion();
	//get overall stats
	public native String getStats(String format, int dateInTime);
	//get stats for a specific job
	public native String getJobStats(String jobId, int dateInTime);

	/**
	 * Oldest entry first, newest last.
	 */
	private List<String> logEntries = new ArrayList<>();

	// Called with the native library's log levels (1 to 7)
	public synchronized void printMultipathLog(int iLevel, String module, String logs)
	{
		String prefix = "Multipath";

		switch (iLevel) {
			case 1:
				Log.e(prefix, module + ":" + logs);
				break;
			case 2:
				Log.e(prefix, module + ":" + logs);
				break;
			case 3:
				Log.e(prefix, module + ":" + logs);
				break;
			case 4:
				Log.w(prefix, module + ":" + logs);
				break;
			case 5:
				Log.i(prefix, module + ":" + logs);
				break;
			case 6:
				Log.i(prefix, module + ":" + logs);
				break;
			case 7:
				Log.v(prefix, module + ":" + logs);
				break;
		}

		// Stored even when iLevel falls outside 1 to 7 and nothing was written to the Android log.
		logEntries.add(module + ":" + logs);
		// Trims from the front so only the newest 1000 remain; for example, the 1001st add drops
		// the first entry.
		while (logEntries.size() > 1000) {
			logEntries.remove(0);
		}
	}

	public synchronized String getLastLogs() {
		String logs = "";

		Iterator it = logEntries.iterator();
		while(it.hasNext())
			logs += (String) it.next() + "\n";

		return logs;
	}
}
