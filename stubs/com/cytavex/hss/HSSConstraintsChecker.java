// Stand-in for the player SDK's HSSConstraintsChecker (com.cytavex.hss, not in the tree): whether a download's network
// constraints allow the current connection. Bits: 1 Wi-Fi, 2 mobile, 4 other bearers, 8 any connection.
package com.cytavex.hss;

class HSSConstraintsChecker {
	static boolean isSatisfied(int constraints) {
		HSSConnectionManager manager = HSSConnectionManager.getInstance();
		if (manager == null) {
			return false;
		}
		switch (HSSConnectionManager.getBearerCode(manager.context)) {
			case 0:
				return false;
			case 1:
				return (constraints & (8 | 2)) != 0;
			case 2:
				return (constraints & (8 | 1)) != 0;
			default:
				return (constraints & (8 | 4)) != 0;
		}
	}
}
