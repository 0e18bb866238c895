// Stand-in for the player SDK's ConnectionChangeReceiver (com.cytavex.hss.receivers, not in the tree): registered at
// run time by HSSAgent; on each connectivity change it tells its listeners the new bearer code (0 none, 1 mobile,
// 2 Wi-Fi, 3 other) and hands the change to the download manager.
package com.cytavex.hss.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.cytavex.hss.HSSConnectionManager;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownloadManager;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	public interface ConnectionChangeListener {
		void onNewBearerCode(int newBearerCode);
	}

	private static ConnectionChangeReceiver instance = null;
	private final CopyOnWriteArrayList<ConnectionChangeListener> listeners = new CopyOnWriteArrayList<ConnectionChangeListener>();
	private int lastBearerCode = -1;

	public static synchronized ConnectionChangeReceiver getInstance() {
		if (instance == null) {
			instance = new ConnectionChangeReceiver();
		}
		return instance;
	}

	public void registerListener(ConnectionChangeListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void unregisterListener(ConnectionChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int bearerCode = HSSConnectionManager.getBearerCode(context);
		if (bearerCode == lastBearerCode) {
			return;
		}
		lastBearerCode = bearerCode;
		for (ConnectionChangeListener listener : listeners) {
			listener.onNewBearerCode(bearerCode);
		}
		HSSDownloadManager manager = HSSAgent.isInitialized() ? HSSAgent.getDownloadManager() : null;
		if (manager != null) {
			manager.onConnectionChanged(bearerCode);
		}
	}
}
