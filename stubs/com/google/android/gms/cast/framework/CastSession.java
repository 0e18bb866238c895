// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; a session with a cast device: its device, mute state and remote player.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
	private final CastDevice castDevice;
	private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
	private boolean mute = false;

	CastSession(CastDevice castDevice) {
		this.castDevice = castDevice;
	}

	public CastDevice getCastDevice() {
		return castDevice;
	}

	public RemoteMediaClient getRemoteMediaClient() {
		return isConnected() ? remoteMediaClient : null;
	}

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}
}
