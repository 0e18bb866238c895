// Stand-in for the player SDK's BooleanRunnable (com.cytavex.hss, not in the tree): a completion callback.
package com.cytavex.hss;

public interface BooleanRunnable {
	void run(boolean result);
}
