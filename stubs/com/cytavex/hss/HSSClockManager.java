// Stand-in for the player SDK's HSSClockManager (com.cytavex.hss, not in the tree): the SDK's clock; the SDK keeps
// it in step with its server, which is not here, so it gives the device's time.
package com.cytavex.hss;

class HSSClockManager {
	private static HSSClockManager instance = null;

	static synchronized void initialize() {
		if (instance == null) {
			instance = new HSSClockManager();
		}
	}

	static HSSClockManager getInstance() {
		return instance;
	}

	long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	long getCurrentTime() {
		return currentTimeMillis();
	}
}
