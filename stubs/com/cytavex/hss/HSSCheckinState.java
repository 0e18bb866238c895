// Stand-in for the player SDK's HSSCheckinState (com.cytavex.hss, not in the tree): the saved state of the check-in.
package com.cytavex.hss;

import java.io.Serializable;

class HSSCheckinState implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean blocked = false;
	private long nextCheckinTimeMillis = 0L;

	boolean isBlocked() {
		return blocked;
	}

	void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	long getNextCheckinTimeMillis() {
		return nextCheckinTimeMillis;
	}

	void setNextCheckinTimeMillis(long nextCheckinTimeMillis) {
		this.nextCheckinTimeMillis = nextCheckinTimeMillis;
	}
}
