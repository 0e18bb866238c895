// Stand-in for the player SDK's HssSettingsHolder (com.cytavex.hss, not in the tree): the service data the SDK keeps
// from its server: the service key of play requests, which the credential answer gives.
package com.cytavex.hss;

class HssSettingsHolder {
	private static final HssSettingsHolder instance = new HssSettingsHolder();

	static HssSettingsHolder getInstance() {
		return instance;
	}

	String getServiceData() {
		CryptoKeyProvider provider = CryptoKeyProvider.getInstance();
		byte[] key = provider == null ? null : provider.getKey();
		return key == null ? "" : new String(key);
	}

	boolean isFingerprintAccepted() {
		return CryptoKeyProvider.getInstance() != null && !CryptoKeyProvider.getInstance().needsFingerprint();
	}
}
