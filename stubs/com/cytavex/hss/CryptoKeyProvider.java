// Stand-in for the player SDK's CryptoKeyProvider (com.cytavex.hss, not in the tree): the device credential that the
// SDK's service hands out ("hss-lite/device", method get-credential) and the settings that come with it. The first
// line of the answer is the key, the second the secondary key (IV); both are kept in the SDK's private store.
package com.cytavex.hss;

import android.content.Context;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.listeners.HSSRequestListener2;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.CryptoManager;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class CryptoKeyProvider implements HSSRequestListener2 {
	private static CryptoKeyProvider instance = null;
	private final CopyOnWriteArrayList<ManagerStateCallback> listeners = new CopyOnWriteArrayList<ManagerStateCallback>();
	final PrefFile properties;
	int credentialRequestId = -1;

	private CryptoKeyProvider(PrefFile properties) {
		this.properties = properties;
	}

	static synchronized void initialize(Context context, HSSAgent agent) {
		if (instance == null) {
			PrefFile properties = new PrefFile();
			CryptoManager store = CryptoManager.getInstance();
			if (store != null && store.hasEncryptedFile("hss_credential")) {
				try {
					properties = new PrefFile(store.loadFile("hss_credential", false));
				} catch (Exception e) {
					HSSLog.e("CryptoKeyProvider", "unreadable credential: " + e.getMessage());
				}
			}
			instance = new CryptoKeyProvider(properties);
		}
	}

	static CryptoKeyProvider getInstance() {
		return instance;
	}

	void addListener(ManagerStateCallback listener) {
		listeners.addIfAbsent(listener);
	}

	void setListener(ManagerStateCallback listener) {
		listeners.clear();
		listeners.add(listener);
	}

	byte[] getKey() {
		String key = properties.getValueString("key");
		return key == null ? null : key.getBytes();
	}

	byte[] getSecondaryKey() {
		String key = properties.getValueString("secondary_key");
		return key == null ? null : key.getBytes();
	}

	boolean needsFingerprint() {
		return HSSAgent.fingerprintMandatory() && !properties.getValueBool("fingerprint_sent", false);
	}

	void sendFingerprint() {
		properties.putBoolean("fingerprint_sent", true);
		save();
		for (ManagerStateCallback listener : listeners) {
			listener.onFingerprintCompleted(true);
		}
	}

	boolean isBlocked() {
		return properties.getValueBool("blocked", false);
	}

	boolean isRootAllowed() {
		return properties.getValueBool("root_allowed", HSSAgent.isRootAllowedInternal());
	}

	private void save() {
		if (CryptoManager.getInstance() != null) {
			CryptoManager.getInstance().saveFile(properties.getData(), "hss_credential");
		}
	}

	@Override
	public void onHSSRequestComplete(int requestId, byte[] data, String url, String redirect, Map<String, String> headers,
			Request request) {
		if (requestId != credentialRequestId) {
			return;
		}
		credentialRequestId = -1;
		String[] lines = new String(data).split("\n");
		boolean success = lines.length > 0 && lines[0].trim().length() > 0;
		if (success) {
			properties.putString("key", lines[0].trim());
			if (lines.length > 1) {
				properties.putString("secondary_key", lines[1].trim());
			}
			save();
		}
		for (ManagerStateCallback listener : listeners) {
			listener.onServerPublicKeyCompleted(success);
		}
	}

	@Override
	public void onHSSRequestError(int requestId, HSSError error, byte[] data, String url, int httpStatus,
			Map<String, String> headers, Request request) {
		if (requestId != credentialRequestId) {
			return;
		}
		credentialRequestId = -1;
		for (ManagerStateCallback listener : listeners) {
			listener.onServerPublicKeyCompleted(false);
		}
	}
}
