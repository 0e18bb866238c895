// Stand-in for the audience-measurement SDK's streaming tagger (fr.evdevio.mesure.library.android.core.tagger, not in
// the tree): plain stand-in for the measurement service. It keeps the stream's description and its events (with the
// player position at each), logs them when the library's logs are on, and sends nothing.
package fr.evdevio.mesure.library.android.core.tagger;

import android.util.Log;
import fr.evdevio.mesure.library.android.EstatStreamingTagger;
import fr.evdevio.mesure.library.android.core.logging.LogConfig;
import java.util.ArrayList;
import java.util.List;

public class StreamingTaggerImpl implements EstatStreamingTagger {
	private final String serial;
	private final String mediaName;
	private final StreamingType streamingType;
	private PositionCallback positionCallback;
	private final String[] newLevels = new String[11];
	private final List<String> events = new ArrayList<String>();
	private String mediaChannel;
	private String mediaDiffMode;
	private String mediaGenre;
	private String mediaContentId;
	private String mediaProvider;
	private boolean stopped = false;

	/**
	 * Only serial, media name, streaming type and position callback are kept; player id, stream
	 * id, duration, player state callback and config are ignored, so nothing in the logged line or
	 * in getEvents reflects them.
	 */
	public StreamingTaggerImpl(String serial, String mediaName, int playerId, String streamIdMedia, int streamDuration,
			StreamingType streamingType, PositionCallback positionCallback, PlayerStateCallback playerStateCallback,
			StreamingConfig config) {
		this.serial = serial;
		this.mediaName = mediaName;
		this.streamingType = streamingType;
		this.positionCallback = positionCallback;
	}

	/** The events so far, as "EVENT@position". */
	public List<String> getEvents() {
		return events;
	}

	@Override
	public void notifyEvent(StreamingEvent event) {
		// After stop, events are dropped here without being recorded or logged, and no call clears
		// this flag again.
		if (stopped) {
			return;
		}
		String entry = event + "@" + (positionCallback == null ? -1 : positionCallback.getPosition());
		events.add(entry);
		if (LogConfig.isEnabled()) {
			Log.d("Estat", serial + " " + streamingType + " " + mediaName + " " + mediaDiffMode + " " + entry);
		}
	}

	@Override
	public void stop() {
		stopped = true;
	}

	@Override
	public void setPositionCallback(PositionCallback callback) {
		positionCallback = callback;
	}

	@Override
	public String getMediaChannel() {
		return mediaChannel;
	}

	@Override
	public void setMediaChannel(String channel) {
		mediaChannel = channel;
	}

	@Override
	public String getMediaDiffMode() {
		return mediaDiffMode;
	}

	@Override
	public void setMediaDiffMode(String mode) {
		mediaDiffMode = mode;
	}

	@Override
	public String getMediaGenre() {
		return mediaGenre;
	}

	@Override
	public void setMediaGenre(String genre) {
		mediaGenre = genre;
	}

	@Override
	public void setMediaContentId(String contentId) {
		mediaContentId = contentId;
	}

	@Override
	public void setMediaProvider(String provider) {
		mediaProvider = provider;
	}

	@Override
	public void setNewLevel1(String value) {
		newLevels[0] = value;
	}

	@Override
	public void setNewLevel2(String value) {
		newLevels[1] = value;
	}

	@Override
	public void setNewLevel3(String value) {
		newLevels[2] = value;
	}

	@Override
	public void setNewLevel4(String value) {
		newLevels[3] = value;
	}

	@Override
	public void setNewLevel5(String value) {
		newLevels[4] = value;
	}

	@Override
	public void setNewLevel6(String value) {
		newLevels[5] = value;
	}

	@Override
	public void setNewLevel7(String value) {
		newLevels[6] = value;
	}

	@Override
	public void setNewLevel8(String value) {
		newLevels[7] = value;
	}

	@Override
	public void setNewLevel9(String value) {
		newLevels[8] = value;
	}

	@Override
	public void setNewLevel10(String value) {
		newLevels[9] = value;
	}

	@Override
	public void setNewLevel11(String value) {
		newLevels[10] = value;
	}
}
