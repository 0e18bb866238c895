// Stand-in for the player SDK's ETATool (com.cytavex.hss.utils, not in the tree): estimates the remaining time of a
// transfer, in milliseconds, from its average rate since initializeForId.
package com.cytavex.hss.utils;

import android.os.SystemClock;
import java.util.HashMap;

public class ETATool {
	private final HashMap<Integer, long[]> entries = new HashMap<Integer, long[]>();

	/** Starts (again) the measure for an id. */
	public synchronized void initializeForId(int id) {
		entries.put(id, new long[] {SystemClock.elapsedRealtime(), -1L, 0L, 0L});
	}

	/** Records that {@code done} of {@code total} bytes are in. */
	public synchronized void addEntryForId(int id, long done, long total) {
		long[] e = entries.get(id);
		if (e == null) {
			initializeForId(id);
			e = entries.get(id);
		}
		if (e[1] < 0) {
			e[1] = done;
		}
		e[2] = done;
		e[3] = total;
	}

	/** Remaining milliseconds, or -1 while no rate is known. */
	public synchronized long getETAForId(int id) {
		long[] e = entries.get(id);
		if (e == null || e[1] < 0 || e[2] <= e[1] || e[3] <= 0) {
			return -1L;
		}
		long elapsed = SystemClock.elapsedRealtime() - e[0];
		return (e[3] - e[2]) * elapsed / (e[2] - e[1]);
	}
}
