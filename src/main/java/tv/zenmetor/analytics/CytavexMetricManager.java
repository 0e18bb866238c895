/*
 * Wraps an HSSPlayer and registers itself as the player's buffering, completion, error, info,
 * prepared, extra-info and adaptive-streaming listener. It turns those callbacks into the
 * inherited metric calls (start and end of buffering, startup, layer change, end of content,
 * status codes) and then forwards each one to the caller's listener if that listener implements
 * the matching interface. initSessionPlayerObjects starts a CytavexStateManager polling loop on
 * the same player; that loop calls back onInit, onStateChange (pause/resume) and onSeek.
 * initPlayer must run before initPlayerListener and initSessionPlayerObjects, because both
 * dereference the player.
 */
package tv.zenmetor.analytics;

import android.media.MediaPlayer;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.player.LgyPlayer;

import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.logger.LoggerManager;

/**
 * Applies metrics on a Cytavex Player object.
 */
class CytavexMetricManager extends MetricManagerCmn
		implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, LgyPlayer.AdaptiveStreamingListener, LgyPlayer.ExtraInfoListener,
		CytavexStateManager.IListener {

	static {
		// Creates the instance and selects this metric manager as soon as the class is loaded.
		getInstance().useMetricManager();
	}

	/**
	 * Metric manager instance
	 */
	private static CytavexMetricManager instance;
	/**
	 * Null until initPlayer; while null, position and duration report 0.
	 */
	private HSSPlayer player;
	/**
	 * True from a buffering update below 100 that started buffering until an update at 100 or
	 * more; onSeek(HSSPlayer) ignores seeks while it is set.
	 */
	private boolean buffering = false;
	/**
	 * Target of the last accepted HSSPlayer seek; read only for the debug log.
	 */
	private long lastPosition;
	private boolean sessionInitialized;
	/**
	 * Each forwarding slot stays null unless the caller's listener implements that interface; a
	 * null listener returns early and leaves earlier slots unchanged.
	 */
	private LgyPlayer.ExtraInfoListener extraInfoListener;
	private LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

	/**
	 * Private constructor
	 */
	private CytavexMetricManager() {
	}

	/**
	 * Returns an instance.
	 *
	 * @return instance
	 */
	public static synchronized CytavexMetricManager getInstance() {
		// The static block calls this during class loading, so the instance normally exists before
		// any caller asks.
		if (instance == null) {
			instance = new CytavexMetricManager();
		}
		return instance;
	}

	@Override
	protected void initPlayer(Object player) {
		if (player == null) {
			throw new NullPointerException("player must not be null");
		}

		// Accepts only HSSPlayer; any other type is rejected before the field changes.
		if (!(player instanceof HSSPlayer)) {
			throw new IllegalArgumentException("player object must be HSSPlayer type");
		}

		this.player = (HSSPlayer) player;
	}

	/**
	 * Registers this manager on the player before the null check, so metrics are collected even
	 * without a caller listener; throws if initPlayer has not set the player.
	 */
	@Override
	protected void initPlayerListener(Object listener) {
		// Apply listeners on player
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnPreparedListener(this);
		player.setExtraInfoListener(this);
		player.setAdaptiveStreamingListener(this);

		if (listener == null) return;

		// The checks are independent, so one object implementing several interfaces fills several
		// slots.
		if (listener instanceof LgyPlayer.ExtraInfoListener) {
			extraInfoListener = (LgyPlayer.ExtraInfoListener) listener;
		}
		if (listener instanceof LgyPlayer.AdaptiveStreamingListener) {
			adaptiveStreamingListener = (LgyPlayer.AdaptiveStreamingListener) listener;
		}
		if (listener instanceof MediaPlayer.OnBufferingUpdateListener) {
			bufferingUpdateListener = (MediaPlayer.OnBufferingUpdateListener) listener;
		}
		if (listener instanceof MediaPlayer.OnCompletionListener) {
			completionListener = (MediaPlayer.OnCompletionListener) listener;
		}
		if (listener instanceof MediaPlayer.OnErrorListener) {
			errorListener = (MediaPlayer.OnErrorListener) listener;
		}
		if (listener instanceof MediaPlayer.OnInfoListener) {
			infoListener = (MediaPlayer.OnInfoListener) listener;
		}
		if (listener instanceof MediaPlayer.OnPreparedListener) {
			preparedListener = (MediaPlayer.OnPreparedListener) listener;
		}
	}

	@Override
	public String getSDKVersion() {
		return "01";
	}

	/**
	 * Buffering metrics apply only while mIsPlaying and mIsStarted. A value below 100 starts
	 * buffering once, and the mIsBuffering check prevents repeat starts. For example, 30 starts
	 * buffering, 60 does nothing, and 100 ends it. The caller's listener is forwarded every update
	 * regardless.
	 */
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		LoggerManager.getInstance().printMetricsDebugLogs("on buffering update: " + percent);

		if (mIsPlaying && mIsStarted) {
			if (percent >= 100) {
				onBufferingEnd(true);
				buffering = false;
			}
			else {
				if (!mIsBuffering) {
					onStartBuffering();
					// Polls position at once, which can report a seek and resets the expected
					// position the next poll compares against.
					CytavexStateManager.getInstance().forcePollPlayerPosition();
					buffering = true;
				}
			}
		}

		if (bufferingUpdateListener != null) bufferingUpdateListener.onBufferingUpdate(mediaPlayer, percent);
	}

	/**
	 * Records the session start time and sets mIsPlaying, which the buffering handler requires.
	 */
	private void resetSession() {
		LoggerManager.getInstance().printMetricsDebugLogs("on player init");
		mPlayingStartDate = System.currentTimeMillis();
		LoggerManager.getInstance().printMetricsDebugLogs("player start date :" + mPlayingStartDate);
		mIsPlaying = true;
	}

	/**
	 * Only a true-to-false change pauses and only a false-to-true change resumes; equal values do
	 * nothing.
	 */
	public void onStateChange(HSSPlayer player, boolean old, boolean newState) {
		if (old && !newState) {
			onPause();
		} else if (!old && newState) {
			onResume();
		}
	}

	public void onStateChange(LgyPlayer player, boolean old, boolean newState) {
		if (old && !newState) {
			onPause();
		} else if (!old && newState) {
			onResume();
		}
	}

	public void onInit(LgyPlayer player) {
		resetSession();
	}

	/**
	 * The state manager calls this on its first poll in which the playing flag did not change.
	 */
	public void onInit(HSSPlayer player) {
		resetSession();
	}

	/**
	 * Codes 256 and 512 are only logged; the callback is forwarded and false is returned.
	 */
	public boolean onInfo(MediaPlayer player, int param1,
						  int param2) {
		LoggerManager.getInstance().printMetricsDebugLogs("on info");

		if (256 == param1)
			LoggerManager.getInstance().printMetricsDebugLogs(
					"IP adress : " + param2);
		else if (512 == param1) {
			LoggerManager.getInstance()
					.printMetricsDebugLogs(
							"number of frames dropped : " + param2);
		}

		if (infoListener != null) infoListener.onInfo(player, param1, param2);

		return false;
	}

	/**
	 * Starts from an unspecified error and narrows by ep: 4 is decoding, 3 is format, 2, 23 or -5
	 * is networking, and 8 is access rights. For example, ep 23 yields a networking error. ec is
	 * only forwarded.
	 */
	public boolean onError(MediaPlayer player, int ep, int ec) {
		mStatusCode = Metric.BPStatusCode.BPUnspecifiedError;

		if (ep == 4) {
			mStatusCode = Metric.BPStatusCode.BPDecodingError;
			LoggerManager.getInstance().printMetricsErrorLogs(
					"on decoding error !");
		}

		else if (ep == 3) {
			mStatusCode = Metric.BPStatusCode.BPFormatNotSupportedError;
			LoggerManager.getInstance().printMetricsErrorLogs(
					"on format error !");
		}

		else if (ep == 2 || ep == 23 ||
				ep == -5) {
			mStatusCode = Metric.BPStatusCode.BPNetworkingError;
			LoggerManager.getInstance().printMetricsErrorLogs(
					"on networking error !");
		}

		else
			if (ep == 8) {
				mStatusCode = Metric.BPStatusCode.BPAccessRightError;
				LoggerManager.getInstance().printMetricsErrorLogs(
						"on access right error !");
			}

		if (errorListener != null) {
			errorListener.onError(player, ep, ec);
		}

		return false;
	}

	public void onPrepared(MediaPlayer mp) {
		LoggerManager.getInstance().printMetricsDebugLogs("player is prepared.");

		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
	}

	public void onCompletion(MediaPlayer mp) {
		LoggerManager.getInstance().printMetricsDebugLogs("on completion");

		// Closes the content metrics before the caller's listener runs.
		onEndOfContent();

		if (completionListener != null) {
			completionListener.onCompletion(mp);
		}
	}

	/**
	 * Unlike the HSSPlayer variant, this has no buffering check and does not update lastPosition.
	 */
	public void onSeek(LgyPlayer player, long arg1, long arg2) {
		LoggerManager.getInstance().printMetricsDebugLogs(
				"player is seeked ! ");
		onJump(arg1, arg2);

	}

	/**
	 * Called from the state manager's poll when the position differs from the expected one by more
	 * than 1000. Seeks seen while buffering are dropped.
	 */
	public void onSeek(HSSPlayer player, long arg1, long arg2) {
		if (buffering) {
			LoggerManager.getInstance().printMetricsDebugLogs("player seek ignored while buffering");
			return;
		}
		LoggerManager.getInstance().printMetricsDebugLogs(
				"player is seeked ! " + arg1 + " - " + arg2 + " - " + (arg1 - lastPosition));
		onJump(arg1, arg2);
		lastPosition = arg2;
	}

	public void onNewAudioLevelSelected(int level, int bitrate) {
		LoggerManager.getInstance().printMetricsDebugLogs(
				"on new audio layer : level (" + level + ") , bitrate : ("
						+ bitrate + ")");
		if (adaptiveStreamingListener != null) adaptiveStreamingListener.onNewAudioLevelSelected(level, bitrate);
	}

	public void onNewVideoLevelSelected(int level, int bitrate) {
		LoggerManager
				.getInstance()
				.printMetricsDebugLogs(
						"on new video layer : level: " + level + ", bitrate: "
								+ bitrate);

		// The first selected video level counts as startup when no start was recorded.
		if (!mIsStarted) {
			onStartup();
		}

		// Integer division, so a bitrate of 2,500,999 is reported as 2500.
		onLayerChanged(bitrate / 1000);

		if (adaptiveStreamingListener != null) adaptiveStreamingListener.onNewVideoLevelSelected(level, bitrate);
	}

	public void onExtraInfo(int param1, int param2, Object result) {
		LoggerManager.getInstance().printMetricsDebugLogs("on extra info");

		if (LgyPlayer.ExtraInfoListener.EXTRA_INFO_IP_ADDRESS == param1)
			LoggerManager.getInstance().printMetricsDebugLogs(
					"IP adress : " + result);
		else if (LgyPlayer.ExtraInfoListener.EXTRA_INFO_FRAME_DROPPED == param1) {
			LoggerManager.getInstance()
					.printMetricsDebugLogs(
							"number of frames dropped : " + result);
		}

		if (extraInfoListener != null) extraInfoListener.onExtraInfo(param1, param2, result);
	}

	public void onSeekComplete(MediaPlayer mediaPlayer) {
		LoggerManager.getInstance().printMetricsErrorLogs("on seek completed");
	}

	public void onUpdatePlayerPosition(HSSPlayer player, long position) {
	}

	public void onUpdatePlayerPosition(LgyPlayer player, long position) {
	}

	@Override
	public void onPostMetricsRequestBegins(String plaftormURL) {
		LoggerManager.getInstance().printMetricsInfoLogs(
				"posting metrics to " + plaftormURL);

	}

	@Override
	public void onPostMetricsRequestEnds(int statusCode) {
		LoggerManager.getInstance().printMetricsInfoLogs(
				"metrics posted with status code : " + statusCode);

	}

	@Override
	protected void initSessionPlayerObjects() {
		// Starts the polling loop on the current player, which must already be set because init
		// reads its position.
		CytavexStateManager.getInstance().init(player, this);
		sessionInitialized = false;
	}

	@Override
	protected void releaseSessionPlayerObjects() {
		// Stops the polling loop and clears the state manager's player and listener.
		CytavexStateManager.getInstance().destroy();
	}

	@Override
	protected long getPlayerPosition() {
		return player != null ? player.getPosition() : 0;
	}

	@Override
	protected long getPlayerTotalDuration() {
		long duration = 0;
		if (player != null) {
			duration = player.getDuration();
			// Live streams report a duration of 0 whatever the player returns.
			if (player.isLive()) duration = 0;
		}
		return duration;
	}

	@Override
	protected String retrievePlayerVersion() {
		String version = HSSAgent.getVersion();
		// Caps the version at 32 characters; a 40-character string keeps its first 32.
		return version.length() > 32 ? version.substring(0,32) : version;
	}

	@Override
	protected String retrievePlayerName() {
		return "Cytavex";
	}
}
