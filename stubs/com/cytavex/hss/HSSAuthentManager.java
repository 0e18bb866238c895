// Stand-in for the player SDK's HSSAuthentManager (com.cytavex.hss, not in the tree): the device's identifiers for the
// SDK's service. The SDK derives them in native code, which is not here: the device id is the Android id, and the
// service tokens (a, device-a, auth token) exist only after a sign-in with that service, so they are null.
package com.cytavex.hss;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;

class HSSAuthentManager {
	private static HSSAuthentManager instance = null;
	private final Context context;

	private HSSAuthentManager(Context context) {
		this.context = context;
	}

	static synchronized void initialize(Context context, HSSAgent agent) {
		if (instance == null) {
			instance = new HSSAuthentManager(context);
		}
	}

	static HSSAuthentManager getInstance() {
		return instance;
	}

	String getDeviceId() throws DeviceIdUnavailableException {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			throw new DeviceIdUnavailableException("no device id");
		}
		return id;
	}

	String getRomId() {
		return Build.FINGERPRINT;
	}

	String getA() {
		return null;
	}

	String getDeviceA() {
		return null;
	}

	String getAuthToken() {
		return null;
	}
}
