// Stand-in for the audience-measurement SDK's EstatStreamingTagger (fr.evdevio.mesure.library.android, not in the
// tree): the tagger of one stream, with its description (levels, genre, channel, diffusion mode...) and its events.
package fr.evdevio.mesure.library.android;

public interface EstatStreamingTagger {
	enum StreamingType {
		LIVE, LIVE_TIME_SHIFTING, REPLAY
	}

	enum StreamingEvent {
		PLAY, PAUSE, STOP
	}

	interface PositionCallback {
		int getPosition();
	}

	interface PlayerStateCallback {
		boolean isPlaying();
	}

	class StreamingConfig {
		public String level1;
		public String level2;
		public String level3;
		public String level4;
		public String level5;
	}

	void notifyEvent(StreamingEvent event);

	void stop();

	void setPositionCallback(PositionCallback callback);

	String getMediaChannel();

	void setMediaChannel(String channel);

	String getMediaDiffMode();

	void setMediaDiffMode(String mode);

	String getMediaGenre();

	void setMediaGenre(String genre);

	void setMediaContentId(String contentId);

	void setMediaProvider(String provider);

	void setNewLevel1(String value);

	void setNewLevel2(String value);

	void setNewLevel3(String value);

	void setNewLevel4(String value);

	void setNewLevel5(String value);

	void setNewLevel6(String value);

	void setNewLevel7(String value);

	void setNewLevel8(String value);

	void setNewLevel9(String value);

	void setNewLevel10(String value);

	void setNewLevel11(String value);
}
