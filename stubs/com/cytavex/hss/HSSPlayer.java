// Stand-in for the player SDK's HSSPlayer (com.cytavex.hss, not in the tree): the SDK's DRM video engine, which is
// not rebuilt. Plain stand-in: it keeps what it is given (listeners, parameters, licence settings) and plays nothing.
// Like the SDK's engine, it opens nothing while the SDK is not initialized: it reports LgyPlayer.ERROR_NOT_INITIALIZED
// with HSSAgent's failure reason to the error listener. The SDK never initializes here (its licence check refuses).
package com.cytavex.hss;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Every open call only records the URL (null for tokens and downloads) and resets the position;
 * the licence URL, custom data and subtitles arguments are ignored. start marks playing only when
 * a URL is set and HSSAgent is initialized, and setPosition stores the value with negatives
 * clamped to 0. Duration, size, codec, track and licence getters return fixed empty values. The
 * display and most DRM setters ignore their arguments, and the listeners other than prepared and
 * error are stored but never called.
 */
public class HSSPlayer {
	public enum HSSPlayerType {
		LGY_PLAYER, SDRM_PLAYER
	}

	public interface OnPlayerCreatedListener {
		void OnPlayerCreated(Object player, HSSPlayerType type);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
	private LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener;
	private LgyPlayer.OnSubtitleEventListener subtitleListener;
	private LgyPlayer.ExtraInfoListener extraInfoListener;
	private OnPlayerCreatedListener playerCreatedListener;
	private String widevineLicenseUrl;
	private String url;
	private boolean playing = false;
	private long position = 0;

	public HSSPlayer(Context context) {
	}

	private void open(String url) {
		this.url = url;
		position = 0;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!HSSAgent.isInitialized()) {
					if (errorListener != null) {
						errorListener.onError(null, LgyPlayer.ERROR_NOT_INITIALIZED, HSSAgent.getInitializeFailedReason());
					}
				} else if (preparedListener != null) {
					preparedListener.onPrepared(null);
				}
			}
		});
	}

	public void openStreamURL(String url) throws IOException {
		open(url);
	}

	public void openStreamURL(String url, String licenseUrl, byte[] customData, String subtitlesUrl) throws IOException {
		open(url);
	}

	public void openToken(String token) {
		open(null);
	}

	public void openDownload(long downloadId) {
		open(null);
	}

	public void start() {
		playing = url != null && HSSAgent.isInitialized();
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
		position = 0;
	}

	public void release() {
		stop();
		url = null;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLive() {
		return false;
	}

	public long getPosition() {
		return position;
	}

	public boolean setPosition(long position) {
		this.position = Math.max(0, position);
		return true;
	}

	public long getDuration() {
		return 0;
	}

	public int getVideoWidth() {
		return 0;
	}

	public int getVideoHeight() {
		return 0;
	}

	public double getSampleAspectRatio() {
		return 1.0;
	}

	public LgyTrack[] getTracks() {
		return new LgyTrack[0];
	}

	public boolean selectTrack(LgyTrack.TrackType type, int index) {
		return false;
	}

	public int getSelectedTrackIndex(LgyTrack.TrackType type) {
		return -1;
	}

	public String getVideoCodecName() {
		return null;
	}

	public String getAudioCodecName() {
		return null;
	}

	public String getChipsetName() {
		return null;
	}

	public int getLicenseModule() {
		return 0;
	}

	public long getLicenseEndDate() {
		return 0;
	}

	public int getPlayreadyLevel() {
		return 0;
	}

	public void setDisplay(SurfaceHolder holder, int width, int height, int color) {
	}

	public void setSubtitlesContainer(FrameLayout container) {
	}

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	public void setWidevineLicenseUrl(String url) {
		widevineLicenseUrl = url;
	}

	public void setWidevineLicenseRequestType(int type) {
	}

	public void setPlayreadyLicenseUrlAndCustomData(String url, String customData) {
	}

	public void setMarlinLicenseToken(String token) {
	}

	public void setBonusDRMTime(int seconds) {
	}

	public void setDRMPreferences(List<Integer> preferences) {
	}

	public void setVMXAdressAndCompany(String address, String company) {
	}

	public void enableVMXLogs(boolean enable) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		videoSizeListener = listener;
	}

	public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
		adaptiveStreamingListener = listener;
	}

	public void setOnSubtitleEventListener(LgyPlayer.OnSubtitleEventListener listener) {
		subtitleListener = listener;
	}

	public void setExtraInfoListener(LgyPlayer.ExtraInfoListener listener) {
		extraInfoListener = listener;
	}

	public void setOnPlayerCreatedListener(OnPlayerCreatedListener listener) {
		playerCreatedListener = listener;
	}
}
