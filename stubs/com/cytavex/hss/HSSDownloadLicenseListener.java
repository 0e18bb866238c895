// Stand-in for the player SDK's HSSDownloadLicenseListener (com.cytavex.hss, not in the tree): lets the app carry a
// download's licence challenge (false: the SDK sends it itself; the app answers through the runnable) and tells it
// when a licence is installed.
package com.cytavex.hss;

public interface HSSDownloadLicenseListener {
	boolean onDownloadLicenseChallengeReady(HSSDownload download, int drmType, ParameterRunnable onResponse);

	void onDownloadLicenseInstalled(HSSDownload download, byte[] license);
}
