// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the receiver's player. A plain stand-in for a device that plays what it is given: it keeps the loaded media,
// the play/pause state and the position.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

public class RemoteMediaClient {
	private MediaInfo mediaInfo;
	private int playerState = MediaStatus.PLAYER_STATE_IDLE;
	private int idleReason = MediaStatus.IDLE_REASON_NONE;
	private long position;

	public void load(MediaInfo mediaInfo, boolean autoplay, long position) {
		this.mediaInfo = mediaInfo;
		this.position = position;
		playerState = autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public void play() {
		if (mediaInfo != null) {
			playerState = MediaStatus.PLAYER_STATE_PLAYING;
		}
	}

	public void pause() {
		if (mediaInfo != null) {
			playerState = MediaStatus.PLAYER_STATE_PAUSED;
		}
	}

	public void seek(long position) {
		this.position = position;
	}

	public long getApproximateStreamPosition() {
		return position;
	}

	public boolean isPlaying() {
		return playerState == MediaStatus.PLAYER_STATE_PLAYING;
	}

	public int getPlayerState() {
		return playerState;
	}

	public int getIdleReason() {
		return idleReason;
	}
}
