// Stand-in for the player SDK's HSSConnectionManager (com.cytavex.hss, not in the tree): connectivity state and the
// Wi-Fi and wake locks that downloads hold.
package com.cytavex.hss;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

public class HSSConnectionManager {
	private static HSSConnectionManager instance = null;

	final Context context;
	final WifiManager wifiManager;
	final PowerManager powerManager;
	WifiManager.WifiLock wifiLock = null;
	PowerManager.WakeLock wakeLock = null;

	private HSSConnectionManager(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	static synchronized void initialize(Context context) {
		if (instance == null) {
			instance = new HSSConnectionManager(context.getApplicationContext());
		}
	}

	public static HSSConnectionManager getInstance() {
		return instance;
	}

	/** 0 no connection, 1 mobile, 2 Wi-Fi, 3 another bearer. */
	public static int getBearerCode(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
	}

	public boolean isConnected() {
		return getBearerCode(context) != 0;
	}

	synchronized void releaseLocks() {
		if (wifiLock != null && wifiLock.isHeld()) {
			wifiLock.release();
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
