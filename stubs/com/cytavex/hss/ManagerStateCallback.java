// Stand-in for the player SDK's ManagerStateCallback (com.cytavex.hss, not in the tree).
package com.cytavex.hss;

interface ManagerStateCallback {
	void onFingerprintCompleted(boolean success);

	void onServerPublicKeyCompleted(boolean success);
}
