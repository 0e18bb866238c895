/*
 * Describes one player event that MusicService posts on the bus: end of content, media duration,
 * elapsed time, play state or readiness. Each static factory sets the type and only the field that
 * type carries. The typed getters throw a RuntimeException when called on a different type, so
 * receivers should check getType before reading a value.
 */
package fr.allano.tv.v2.android.radioplayer;

public class PlayerInfo {

	public enum Type {
		EndOfContent,
		MediaDuration,
		Time,
		PlayerState,
		Ready
	};
	
	private PlayerInfo.Type mType;
	
	/**
	 * Left at 0 unless the type is MediaDuration; likewise for the time and play-state fields
	 * below.
	 */
	private int mMediaDuration;

	private int mTime;

	private boolean mIsPlaying;

	public static PlayerInfo createPlayerInfoEndOfContent() {
		PlayerInfo o = new PlayerInfo(PlayerInfo.Type.EndOfContent);
		return o;
	}
	public static PlayerInfo createPlayerInfoReady() {
		PlayerInfo o = new PlayerInfo(PlayerInfo.Type.Ready);
		return o;
	}
	
	public static PlayerInfo createPlayerInfoWithMediaDuration(int mediaDuration) {
		PlayerInfo o = new PlayerInfo(PlayerInfo.Type.MediaDuration);
		o.mMediaDuration = mediaDuration;
		return o;
	}
	
	public static PlayerInfo createPlayerInfoWithTime(int time) {
		PlayerInfo o = new PlayerInfo(PlayerInfo.Type.Time);
		o.mTime = time;
		return o;
	}
	public static PlayerInfo createPlayerInfoWithPlayState(boolean isPlaying) {
		PlayerInfo o = new PlayerInfo(PlayerInfo.Type.PlayerState);
		o.mIsPlaying = isPlaying;
		return o;
	}
	
	/**
	 * Private, so every instance comes from a factory and has its type fixed there.
	 */
	private PlayerInfo(Type oType) {
		mType = oType;
	}
		
	/**
	 * Converts this info to a human readable string for debugging.
	 * 
	 * @return A string representation of this info.
	 */
	public String getDebugStr() {
		
		String str = "Unknown";
		
		// Each case calls only the getter matching its own type, so this never throws; for example
		// createPlayerInfoWithTime(42) yields "Time: 42".
		switch(mType) {
		
		case EndOfContent: str = "EndOfContent"; break;
		case MediaDuration: str = "MediaDuration: " + getDuration(); break;
		case Time: str = "Time: " + getTime(); break;
		case PlayerState: str = "PlayerState: isPlaying: " + getIsPlaying(); break;
		case Ready: str = "Ready"; break;
		
		}
		
		return str;
	}
	

	
	/**
	 * Gets the duration of the active media.
	 * 
	 * @return The duration of the currently playing media.
	 */
	public int getDuration() {
		if(mType != PlayerInfo.Type.MediaDuration)
			throw new RuntimeException("Duration info is not available in PlayerInfo type " + mType);
		return mMediaDuration;
	}
		
	public int getTime() {
		if(mType != PlayerInfo.Type.Time)
			throw new RuntimeException("'time' info is not available in PlayerInfo type " + mType);
		return mTime;
	}
	
	public boolean getIsPlaying() {
		if(mType != PlayerInfo.Type.PlayerState)
			throw new RuntimeException("'isPlaying' info is not available in PlayerInfo type " + mType);
		return mIsPlaying;
	}
	
	public PlayerInfo.Type getType() {
		return mType;
	}
}
