// Stand-in for the player SDK's MSDrmWrapper (com.cytavex.drm, not in the tree): the PlayReady agent of the native
// DRM library, which is not here. Plain stand-in: every call answers "no DRM agent" (7), the SDK's code for a failed
// agent, and there is no licence to delete.
package com.cytavex.drm;

public class MSDrmWrapper {
	private static final int ERROR_NO_AGENT = 7;
	private final int drmContextId;

	public MSDrmWrapper(int drmContextId) {
		this.drmContextId = drmContextId;
	}

	public int open(byte[] header) {
		return ERROR_NO_AGENT;
	}

	public void close() {
	}

	public int generateChallenge(byte[] customData, StringBuffer challenge, StringBuffer callbackId, StringBuffer cookies) {
		return ERROR_NO_AGENT;
	}

	public int installLicense(byte[] response, StringBuffer kid) {
		return ERROR_NO_AGENT;
	}

	public int checkRights(Constraints constraints) {
		return ERROR_NO_AGENT;
	}

	public String getKID() {
		return null;
	}

	public int deleteLicenses(String contentId) {
		return 0;
	}
}
