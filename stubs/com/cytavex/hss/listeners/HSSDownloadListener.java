// Stand-in for the player SDK's HSSDownloadListener (com.cytavex.hss.listeners, not in the tree): a download's
// progress, state, step and error.
package com.cytavex.hss.listeners;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

public interface HSSDownloadListener {
	void onDownloadProgressChanged(HSSDownload download, long downloaded, long total, double percent);

	void onDownloadStateChanged(HSSDownload download, HSSDownloadState state);

	void onDownloadStatusChanged(HSSDownload download, HSSDownloadStatus status);

	void onDownloadErrorChanged(HSSDownload download, HSSDownloadError error);
}
