// Stand-in for the player SDK's HSSLibraryManager (com.cytavex.hss, not in the tree): the DRM libraries and
// certificates that the SDK downloads from its server. Nothing can be downloaded here: certificates are present only
// when the app ships them (HSSParams.certStoreResource), and a download request reports status 4 (failed).
package com.cytavex.hss;

import java.util.concurrent.CopyOnWriteArrayList;

class HSSLibraryManager {
	private static HSSLibraryManager instance = null;
	private final HSSParams params;
	private final CopyOnWriteArrayList<LibraryStatusListener> listeners = new CopyOnWriteArrayList<LibraryStatusListener>();
	private boolean blocked = false;

	private HSSLibraryManager(HSSParams params) {
		this.params = params;
	}

	static synchronized void initialize(HSSAgent agent, HSSParams params) {
		if (instance == null) {
			instance = new HSSLibraryManager(params);
		}
	}

	static HSSLibraryManager getInstance() {
		return instance;
	}

	void addStatusListener(LibraryStatusListener listener) {
		listeners.addIfAbsent(listener);
	}

	boolean hasCertificates() {
		return params.certStoreResource != 0;
	}

	boolean isReady() {
		return !blocked && hasCertificates();
	}

	void downloadCertificates() {
		for (LibraryStatusListener listener : listeners) {
			listener.onLibraryStatusChanged(4, null);
		}
	}

	/** The check-in server refused this device. */
	void onUsageBlocked() {
		blocked = true;
	}
}
