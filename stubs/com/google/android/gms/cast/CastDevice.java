// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; a receiver device.
package com.google.android.gms.cast;

public class CastDevice {
	private final String friendlyName;

	public CastDevice(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getFriendlyName() {
		return friendlyName;
	}
}
