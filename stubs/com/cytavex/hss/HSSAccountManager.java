// Stand-in for the player SDK's HSSAccountManager (com.cytavex.hss, not in the tree): the SDK's account handle; no
// caller uses a member of it.
package com.cytavex.hss;

public class HSSAccountManager {
	private static final HSSAccountManager instance = new HSSAccountManager();

	static HSSAccountManager getInstance() {
		return HSSAgent.isInitialized() ? instance : null;
	}
}
