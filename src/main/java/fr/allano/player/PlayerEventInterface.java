package fr.allano.player;

import com.nexstreaming.nexplayerengine.NexPlayer;

/**
 * Implemented by the owner of the player to follow preparation, buffering, playback progress, end
 * of content and errors.
 */
public interface
        PlayerEventInterface {
	/**
	 * Reason passed to onError alongside the NexPlayer instance that failed.
	 */
	public static enum PlayerEvent {
		TimeOut, PlayError, InvalidUrl, NoData, Unauthorized
	};

	/**
	 * Called when PlayerController is ready to play.
	 * 
	 * @param pmp
	 */
	void onPrepared(NexPlayer pmp);

	/**
	 * Called to signal the completion of buffering
	 */
	void onBufferingEnd();

	/**
	 * Called to signal that buffering has started
	 */
	void onBufferingStart();

	/**
	 * Called to signal the current time of the content playing.
	 */
	void onTime(int pTime);

	/**
	 * Called to signal the end of content playing.
	 */
	void onEndOfContent();

	/**
	 * Called when you encounter playing error.
	 */
	void onError(NexPlayer player, PlayerEvent error);

}
