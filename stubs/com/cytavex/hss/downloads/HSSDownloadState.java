// Stand-in for the player SDK's HSSDownloadState (com.cytavex.hss.downloads, not in the tree): a download's life cycle.
package com.cytavex.hss.downloads;

public enum HSSDownloadState {
	WAITING, RUNNING, PAUSED, DONE, REMOVING, REMOVED
}
