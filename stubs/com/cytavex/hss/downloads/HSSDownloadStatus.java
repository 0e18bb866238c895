// Stand-in for the player SDK's HSSDownloadStatus (com.cytavex.hss.downloads, not in the tree): a download's step.
package com.cytavex.hss.downloads;

public enum HSSDownloadStatus {
	STATUS_PREPARING, STATUS_INIT, STATUS_RETRIEVING_INFOS, STATUS_DOWNLOADING, STATUS_FINISHED
}
