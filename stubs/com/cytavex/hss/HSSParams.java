// Stand-in for the player SDK's HSSParams (com.cytavex.hss, not in the tree): the settings the app gives
// HSSAgent.initialize.
package com.cytavex.hss;

import java.util.ArrayList;
import java.util.Collection;

public class HSSParams {
	/** Whether WidevineManager keeps the MediaDrm it opened for later use. */
	static boolean cacheMediaDrm = true;

	public boolean autoDeleteExpired = false;
	public boolean pauseDownloadsWhenPlaying = false;
	public boolean downloadLibsRightAway = true;
	public boolean autoSelectSaveLocation = false;
	public int maxSimultaneousDownloads = 1;
	public boolean hssLogsEnabled = false;
	public boolean playerLogsEnabled = false;
	/** Raw resource holding the trusted certificates, 0 for none. */
	public int certStoreResource = 0;
	/** See HSSConstraintsChecker: 8 lets downloads run on any connection. */
	public int defaultNetworkConstraints = 8;
	public int downloadThreads = 3;
	public int maxPayloadSizeForStats = 1024;
	public boolean storeVerimatrixKeysForDownloads = false;
	public boolean checkFreeSpaceAtStartup = false;
	public String forcedSaveLocation = null;
	public boolean forceWidevineL3 = false;
	public Collection<String> modelsForcedWidevineL3 = new ArrayList<String>();
}
