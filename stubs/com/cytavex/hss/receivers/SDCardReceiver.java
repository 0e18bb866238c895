// Stand-in for the player SDK's SDCardReceiver (com.cytavex.hss.receivers, not in the tree): a manifest receiver that
// the download manager enables while downloads exist; when storage comes or goes, it rechecks the downloads' files.
package com.cytavex.hss.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownloadManager;

public class SDCardReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		HSSDownloadManager manager = HSSAgent.isInitialized() ? HSSAgent.getDownloadManager() : null;
		if (manager != null) {
			manager.recheckFileErrors();
		}
	}
}
