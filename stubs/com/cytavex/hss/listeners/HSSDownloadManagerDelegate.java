// Stand-in for the player SDK's HSSDownloadManagerDelegate (com.cytavex.hss.listeners, not in the tree): asks the app
// to refresh a download's licence or stream information.
package com.cytavex.hss.listeners;

import com.cytavex.hss.HSSDownload;

public interface HSSDownloadManagerDelegate {
	void onDownloadUpdateLicenseAcquisitionInformation(HSSDownload download);

	void onDownloadUpdateStreamInformation(HSSDownload download);
}
