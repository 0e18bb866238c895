// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; a session with a receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {
	private boolean connected = false;

	public boolean isConnected() {
		return connected;
	}

	void setConnected(boolean connected) {
		this.connected = connected;
	}
}
