/*
 * Wraps a native media engine behind a MediaPlayer-style Java API. Each public call hands the
 * integer player context returned by initializePlayer to a static native method. onEvent turns the
 * engine's event codes into Handler messages, so listener callbacks and subtitle view changes run
 * on the thread that owns mHandler. A subtitle is built in steps: prepareTextSubtitle or
 * prepareImageSubtitle creates mSubtitle, applySubtitleExtent and applySubtitleStyle shape it, and
 * showSubtitle queues it for display and schedules its hiding. Audio output parameters are
 * measured before the engine is initialized, and an A2DP profile listener changes the audio delay
 * when a Bluetooth headset connects or disconnects.
 */
package com.cytavex.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so it can follow the holder given to setDisplay. It redraws
 * the last frame when the surface is resized and detaches the engine from the surface when it is
 * destroyed.
 */
@SuppressWarnings("JniMissingFunction")
public class LgyPlayer implements SurfaceHolder.Callback {
	
	/**
	 * Keys for setParam(name, value). The engine reads every value as a string, so numbers must be
	 * formatted before they are passed.
	 */
	public static final String PARAM_STREAMING_MAX_VIDEO_BITRATE = "max_video_bitrate";
	public static final String PARAM_LGYSLICE_KEY = "slice_key";
	public static final String PARAM_LGYSLICE_IV = "slice_IV";
    public static final String PARAM_USER_AGENT = "user_agent";
    public static final String PARAM_HD_ROOT_MAX_BITRATE = "HD_ROOT_MAX_BITRATE";
    public static final String PARAM_HD_ROOT_MAX_PIXELS = "HD_ROOT_MAX_PIXELS";
    public static final String PARAM_HD_ROOT_ALLOWED = "HD_ROOT_ALLOWED";
    public static final String PARAM_PIXELS_LIMIT = "pixels_limit";
    public static final String PARAM_CACHE_FOLDER = "cache_folder";
    public static final String PARAM_START_QUALITY = "max_initial_bitrate";
    public static final String PARAM_STREAMING_MAX_HEIGHT = "max_height";
    public static final String PARAM_STREAMING_MAX_WIDTH = "max_width";
    public static final String PARAM_START_LOW_QUALITY = "start_low_profile";
    public static final String PARAM_FORCE_VIDEO_LEVEL = "force_video_level";
    public static final String PARAM_FORCE_AUDIO_LEVEL = "force_audio_level";
	public static final String PARAM_STREAMING_BANDWIDTH_FRACTION = "bandwidth_fraction";
	
	
	/**
	 * Set only by the constructors, to the app's files directory with a trailing slash appended.
	 */
	protected static final String PARAM_DATA_FOLDER = "data_path";

	/**
	 * Return codes from the native calls. ERROR_DRM_DECRYPT has the same value as
	 * ERROR_FORMAT_UNKNOWN, and the major DRM codes below reuse small numbers, so a value only
	 * means something together with where it was reported.
	 */
	public static final int RESULT_OK = 0;
	public static final int ERROR_UNKNOWN = 1;
	public static final int ERROR_FILE_IO = 2;
	public static final int ERROR_FORMAT_UNKNOWN = 3;
	public static final int ERROR_CODEC_UNKNOWN = 4;
	public static final int ERROR_NOT_INITIALIZED = 5;
	public static final int ERROR_NOT_PREPARED = 6;
	public static final int ERROR_NOT_PLAYING = 7;
	public static final int ERROR_DRM = 8;
	public static final int ERROR_DRM_DECRYPT = 3;
	
	//major drm errors
	public static final int ERROR_DRM_NO_HANDLER = 1; //no drm handler found
	public static final int ERROR_DRM_OPEN_SESSION = 2; //could not open drm session
	public static final int ERROR_DRM_TOO_MANY_SCHEMES = 4; //content is encrypted using more than one drm scheme
	public static final int ERROR_DRM_UNSUPPORTED_SCHEME = 5; //content is encrypted with an unsupported drm scheme
	public static final int ERROR_DRM_FFMPEG_MODIFIED = 6; //ffmpeg was recompiled or contents of its drm module has been modified
	public static final int ERROR_DRM_AGENT_INITIALIZATION_FAILED = 7; //drm agent initialization failed
	public static final int ERROR_DRM_LICENSE_REQUEST_CONNECTION_FAILED = 8; //connection to license server failed
	public static final int ERROR_DRM_LICENSE_REQUEST_RESPONSE_ERROR = 9; //error in license server response
	public static final int ERROR_DRM_LICENSE_FORMAT_INVALID = 10; //invalid license format
	public static final int ERROR_DRM_LICENSE_EXPIRED = 11; //the license has expired
	public static final int ERROR_DRM_LICENSE_KEY_MISMATCH = 12; //the key in the license response does not match anything requested in the license request
	public static final int ERROR_DRM_LICENSE_CONSTRAINTS = 13; //the license constraints imposed on media content with this kid and UUID don't allow us to play any of its tracks
	public static final int ERROR_DRM_INVALID_INIT_DATA = 14; //Invalid init data
	public static final int ERROR_DRM_MISSING_CERTIFICATES = 15; //Missing certificates needed for mutual authentication
	public static final int ERROR_DRM_DEVICE_ROOTED = 16; //Device rooted
	public static final int ERROR_DRM_MISSING_SHARED_OBJECT = 17; //missing shared object
	public static final int ERROR_DRM_BLOCKED_BY_FINGERPRINT = 18; //fingerprinting decided license refusal
	public static final int ERROR_DRM_AGENT_CORRUPTED = 19; //engine needs a recompilation
	
	/**
	 * These values are also accepted as Message.what in handleEvent, which forwards each to the
	 * OnInfoListener with extra 0. INFO_TRACK_CHANGE_COMPLETED is the code passed to onInfo for
	 * EVENT_TYPE_TRACK_CHANGE_COMPLETED.
	 */
	public static final int INFO_AUDIO_CODEC_CREATED = 1024;
	public static final int INFO_VIDEO_CODEC_CREATED = 1025;
	public static final int INFO_TRACK_CHANGE_COMPLETED = 768;

	/**
	 * Used as Message.what. EVENT_TYPE_DISPLAY_SUBTITLE is never queued, because onEvent resolves
	 * it at once. The negative codes are handled inside the handler or fall through to the default
	 * case of handleEvent, so none of them reaches a listener.
	 */
	protected static final int EVENT_TYPE_ERROR = 1;
	protected static final int EVENT_TYPE_OPEN_COMPLETE = 2;
	protected static final int EVENT_TYPE_END_OF_STREAM = 3;
	protected static final int EVENT_TYPE_BUFFERING_START = 4;
	protected static final int EVENT_TYPE_BUFFERING_END = 5;
	protected static final int EVENT_TYPE_BUFFERING_UPDATE = 6;
	protected static final int EVENT_TYPE_VIDEO_SIZE_CHANGED = 7;
	protected static final int EVENT_TYPE_DISPLAY_SUBTITLE = 8;
	protected static final int EVENT_TYPE_HIDE_SUBTITLE = 9;
	protected static final int EVENT_TYPE_AUDIO_LEVEL_CHANGED = 10;
	protected static final int EVENT_TYPE_VIDEO_LEVEL_CHANGED = 11;
	protected static final int EVENT_TYPE_TRACK_CHANGE_COMPLETED = 12;
	
	protected static final int EVENT_TYPE_INFO = 15;
	protected static final int EVENT_TYPE_SHOW_COMPLEX_SUBTITLE = -300;
	protected static final int EVENT_TYPE_HIDE_COMPLEX_SUBTITLE = -301;
	protected static final int EVENT_TYPE_HIDE_COMPLEX_SUBTITLES = -302;
	protected static final int EVENT_TYPE_SET_SURFACE_SIZE = -123;

    private static final String BUILD = "1493bc36";
    private static final String CLIENT = "Sample_Client";
    private static final String VERSION = "2.2.23";
	
	/**
	 * Message of the IllegalStateException thrown by checkPlayerContext once the context is 0.
	 */
	private static final String EXCEPTION_NOT_INITIALIZED = "Player is not initialized";
	private static final String TAG = "LgyPlayer";
	
	/**
	 * These reuse the MediaPlayer listener interfaces, but handleEvent always passes null as the
	 * MediaPlayer argument, so implementations must not rely on it.
	 */
	protected MediaPlayer.OnPreparedListener	mPreparedListener	= null;
	protected MediaPlayer.OnErrorListener	mErrorListener	= null;
	protected MediaPlayer.OnCompletionListener	mCompleteListener	= null;
	protected MediaPlayer.OnBufferingUpdateListener	mBufferingListener	= null;
	protected MediaPlayer.OnVideoSizeChangedListener mVideoSizeChanged = null;
	protected MediaPlayer.OnInfoListener mInfoListener = null;
	protected ExtraInfoListener mExtraInfoListener = null;
	protected OnSubtitleEventListener mSubtitleListener = null;
	protected OnSEIMetadataListener mSEIListener = null;
	protected AdaptiveStreamingListener mAdaptiveListener = null;
	protected SurfaceHolder mHolder = null;
	protected Surface mSurface = null;
	private int mBackgroundColor = 0;
	private boolean mScreenOnWhilePlaying = true;
	
	/**
	 * Defaults only: initSampleRate overwrites them, and the constructors then pass them in this
	 * order to initializePlayer.
	 */
	protected int mSampleRate = 44100;
	protected int mSampleCount = 512;
	protected int mOutputLatency = 50;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// With an object attached, a single subtitle is shown directly. Without one (the
			// delayed message sent by showSubtitle), the whole mSubtitlesToShow batch is flushed
			// at once.
			if (msg.what == EVENT_TYPE_SHOW_COMPLEX_SUBTITLE) {
				if (msg.obj != null) {
					
					LgySubtitle sub = (LgySubtitle)msg.obj;
					new StringBuilder("show subtitle with text ").append(sub.getText());
					sub.show(mSubtitleContainer);
					mSubtitles.add(sub);
				}
				else {
					// Here this is the Handler itself, that is mHandler, so this block shares its
					// lock with the synchronized(mHandler) blocks in showSubtitle and
					// clearSubtitles.
					synchronized (this) {
						for (LgySubtitle sub : mSubtitlesToShow) {
							
							// A subtitle already on screen, such as one whose vertical extent
							// showSubtitle has just shrunk, is hidden and shown again so the new
							// extent takes effect.
							if (mSubtitles.contains(sub)) {
								sub.hide();
								sub.show(mSubtitleContainer);
								continue;
							}
							
							// find out if we already have a subtitle in that position
							for (LgySubtitle sub2 : mSubtitles) {
								
								// Keeps at most one displayed subtitle per top margin. The break
								// is also required, because removing from mSubtitles inside the
								// for-each would throw ConcurrentModificationException on the next
								// iteration.
								if (sub2.getTopMargin() == sub.getTopMargin()) {
									// remove old subtitle, and display new one
									sub2.hide();
									mSubtitles.remove(sub2);
									break;
								}
							}
							
							sub.show(mSubtitleContainer);
							mSubtitles.add(sub);
						}
						// Empties the batch so the next delayed show message does not display the
						// same subtitles again.
						mSubtitlesToShow.clear();
					}
				}
			}
			else if (msg.what == EVENT_TYPE_HIDE_COMPLEX_SUBTITLE) {
				synchronized (this) {
					// The contains check ignores a hide for a subtitle that was already removed by
					// a bulk clear or replaced at the same top margin.
					if (msg.obj != null && mSubtitles.contains(msg.obj)) {
						LgySubtitle sub = (LgySubtitle)msg.obj;
						sub.hide();
						new StringBuilder("hide subtitle with text ").append(sub.getText());
						mSubtitles.remove(sub);
					}
				}
			}
			else if (msg.what == EVENT_TYPE_HIDE_COMPLEX_SUBTITLES) {
				// Sent by clearSubtitles; removes every displayed subtitle view.
				synchronized (this) {
					for (LgySubtitle sub : mSubtitles) {
						sub.hide();
					}
					mSubtitles.clear();
				}
			}
			else {
				// Every other code goes to listener dispatch.
				handleEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
			}
		}
	};
	
	private static native LgySubtitle getCurrentSubtitle(int playerContext, int id);
	
	/**
	 * Always returns 0. A surface size event goes to the front of the queue so it is applied
	 * before events already waiting. A subtitle display event is resolved right away by id (arg1)
	 * through getCurrentSubtitle, and only when a subtitle listener is registered.
	 */
	protected int onEvent(int what, int arg1, int arg2, Object obj) {
		
		Message msg = mHandler.obtainMessage(what, arg1, arg2, obj);
		if (what == LgyPlayer.EVENT_TYPE_SET_SURFACE_SIZE) {
			mHandler.sendMessageAtFrontOfQueue(msg);
		}
		else if (what == EVENT_TYPE_DISPLAY_SUBTITLE) {
			
			if (mSubtitleListener != null) {
				
				LgySubtitle sub = getCurrentSubtitle(mPlayerContext, arg1);
				if (sub != null)
					postSubtitle(sub);
			}
		}
		else {
			mHandler.sendMessage(msg);
		}

		return 0;
	}
	
	/**
	 * The listener is checked again when the runnable runs, because it may have been cleared after
	 * the post.
	 */
	private void postSubtitle(final LgySubtitle subtitle) {
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (mSubtitleListener != null)
					mSubtitleListener.onShowSubtitle(subtitle);
			}
		});
	}
	
	
	/**
	 * Maps event codes to listener calls, skipping any null listener and ignoring unknown codes.
	 * Buffering start reports 0, end reports 100 and update reports arg1; for example,
	 * EVENT_TYPE_BUFFERING_END becomes onBufferingUpdate(null, 100).
	 */
	private void handleEvent(int what, int arg1, int arg2, Object obj) {

		switch (what) {
		case EVENT_TYPE_ERROR:
			if (mErrorListener != null)
				mErrorListener.onError(null, arg1, arg2);
			break;
		case EVENT_TYPE_OPEN_COMPLETE:
			if (mPreparedListener != null) mPreparedListener.onPrepared(null);
			break;
		case EVENT_TYPE_END_OF_STREAM:
			if (mCompleteListener != null) mCompleteListener.onCompletion(null);
			break;
		case EVENT_TYPE_BUFFERING_START:
			if (mBufferingListener != null) mBufferingListener.onBufferingUpdate(null, 0);
			break;
		case EVENT_TYPE_BUFFERING_END:
			if (mBufferingListener != null) mBufferingListener.onBufferingUpdate(null, 100);
			break;
		case EVENT_TYPE_BUFFERING_UPDATE:
			if (mBufferingListener != null) mBufferingListener.onBufferingUpdate(null, arg1);
			break;
		case EVENT_TYPE_VIDEO_LEVEL_CHANGED:
			if (mAdaptiveListener != null)
				mAdaptiveListener.onNewVideoLevelSelected(arg1, arg2);
			break;
		case EVENT_TYPE_AUDIO_LEVEL_CHANGED:
			if (mAdaptiveListener != null)
				mAdaptiveListener.onNewAudioLevelSelected(arg1, arg2);
			break;
		case EVENT_TYPE_HIDE_SUBTITLE:
			if (mSubtitleListener != null) mSubtitleListener.onHideSubtitle(arg1);
			break;
			
		case EVENT_TYPE_VIDEO_SIZE_CHANGED:
			if (mVideoSizeChanged != null) mVideoSizeChanged.onVideoSizeChanged(null, arg1, arg2);
			break;
		case EVENT_TYPE_INFO:
			if (mExtraInfoListener != null) mExtraInfoListener.onExtraInfo(arg1, arg2, obj);
			break;
		case EVENT_TYPE_TRACK_CHANGE_COMPLETED:
			// arg1 of the event is passed on as the extra value of onInfo.
			if (mInfoListener != null) mInfoListener.onInfo(null, INFO_TRACK_CHANGE_COMPLETED, arg1);
			break;
		case INFO_AUDIO_CODEC_CREATED:
			if (mInfoListener != null) mInfoListener.onInfo(null, INFO_AUDIO_CODEC_CREATED, 0);
			break;
		case INFO_VIDEO_CODEC_CREATED:
			if (mInfoListener != null) mInfoListener.onInfo(null, INFO_VIDEO_CODEC_CREATED, 0);
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * 0 means not initialized or already released. Methods that skip checkPlayerContext simply
	 * pass 0 to the native side.
	 */
	protected int mPlayerContext = 0;
	
	
	/**
	 * In the constructors the fourth argument receives mSampleCount and the fifth mOutputLatency.
	 */
	private native static int initializePlayer(LgyPlayer player, Context context, int sampleRate, int numChannels, int latence);
	protected native static String get_client_name();

	public static native void setLogsEnabled(boolean enable);
	private static native void setLibCallback(int playerContext);
    public static native String getVersionName();

	private static native void uninit(int playerContext);

    private static native String getRedirectedUrl(int playercontext);

    /**
     * No context check is made; after release this passes 0.
     */
    public String getRedirectedUrl() {
        return getRedirectedUrl(mPlayerContext);
    }


    static {
    	// load common libs
    	System.loadLibrary("c++_shared");
		// Loaded when the class is first initialized, before any native method here can run. A
		// library that cannot be loaded makes class initialization fail with UnsatisfiedLinkError.
		System.loadLibrary("openssl");
    	System.loadLibrary("avutil");
    	System.loadLibrary("avcodec");
    	System.loadLibrary("avformat");
    	System.loadLibrary("swscale");
    	System.loadLibrary("swresample");
    	System.loadLibrary("avfilter");
		System.loadLibrary("avdevice");
    	System.loadLibrary("lgykeytool");

		// LgyPlayer video and audio engine
    	System.loadLibrary("lgysplayer");
    }
    
    /**
     * initSampleRate runs first so that initializePlayer receives the measured audio values. The
     * pixel limit is the screen area computed in long, for example 1920×1080 = 2073600. A failure
     * while setting parameters is swallowed, which leaves them unset.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@SuppressWarnings("deprecation")
	public LgyPlayer(Context context) {
		
    	initSampleRate(context);
    	
    	mContext = context.getApplicationContext();
    	
    	mPlayerContext = initializePlayer(this, context, mSampleRate, mSampleCount, mOutputLatency);
    	try {
    		File dir = context.getFilesDir();
    		if (!dir.exists())
    			dir.mkdirs();
			setParam(mPlayerContext, PARAM_DATA_FOLDER, dir.getAbsolutePath() + "/");
			
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			setParam(mPlayerContext, PARAM_PIXELS_LIMIT, String.valueOf((long)metrics.widthPixels * metrics.heightPixels));
		}
		catch (Exception ex) {
			
		}
    	
    	initBluetoothListener();
	}
	/**
	 * With derived true the native engine is not initialized and mPlayerContext stays 0. Otherwise
	 * the pixel limit is four times the screen area, for example 1920×1080×4 = 8294400.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@SuppressWarnings("deprecation")
	protected LgyPlayer(Context context, boolean derived) {

    	mContext = context.getApplicationContext();
    	initSampleRate(context);
		if (!derived) {
			mPlayerContext = initializePlayer(this, context, mSampleRate, mSampleCount, mOutputLatency);
			try {
				File dir = context.getFilesDir();
				if (!dir.exists())
					dir.mkdirs();
				setParam(mPlayerContext, PARAM_DATA_FOLDER, dir.getAbsolutePath() + "/");
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				setParam(mPlayerContext, PARAM_PIXELS_LIMIT, String.valueOf((long) metrics.widthPixels * metrics.heightPixels * 4));
			} catch (Exception ex) {

			}
		}
		initBluetoothListener();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initBluetoothListener() {
		
		if (Build.VERSION.SDK_INT >= 11) {
			
	    	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	        
	    	mProfileListener = new BluetoothProfile.ServiceListener() {
				
				@Override
				public void onServiceDisconnected(int profile) {
		        	// Losing the A2DP service resets the delay to 0, but only while auto-adjust is
		        	// on.
		        	if (profile == BluetoothA2dp.A2DP) {
		        		if (mAutoAdjustDelay) {
		        			mAudioDelay = 0;
				        	setAudioDelay(0);
		        		}
		        	}
				}
				
				@Override
				public void onServiceConnected(int profile, BluetoothProfile proxy) {
		        	
		        	if (profile == BluetoothA2dp.A2DP) {
		        		
		        		BluetoothA2dp a2dp = (BluetoothA2dp)proxy;
		        		// connected becomes true as soon as the list holds any device; which
		        		// device it is does not matter.
		        		List<BluetoothDevice> list = a2dp.getConnectedDevices();
		        		boolean connected = false;
		        		if (list.size() != 0) {
		        			
		        			Iterator<BluetoothDevice> it = list.iterator();
		        			while (it.hasNext()) {
		        				it.next();
		        				connected = true;
		        			}
		        		}
		        		
		        		// whether it's connected or not, we apply the delay only if autoadjust is enabled
		        		if (!connected) {
		        			if (mAutoAdjustDelay) {
		        				mAudioDelay = 0;
		        				setAudioDelay(0);
		        			}
		        		}
		        		else {
		        			if (mAutoAdjustDelay) {
		        				// A connected device applies mBluetoothDelay, which defaults to
		        				// 250 ms.
		        				mAudioDelay = mBluetoothDelay;
		        				setAudioDelay(mBluetoothDelay);
		        			}
		        		}
		        	}
		        	// The proxy is closed after every query. Each later check opens a new one
		        	// through getProfileProxy, from the receiver or from
		        	// setAutoAdjustBluetoothDelay.
		        	mBluetoothAdapter.closeProfileProxy(profile, proxy);
				}
			};
			
			try {
				if (mBluetoothAdapter.isEnabled())
					mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
			}
			catch (Exception ex) {
				// this happens when the app does not have the android.Manifest.permission.BLUETOOTH. Do not display stack trace
				new StringBuilder("you will need the BLUETOOTH permission to account for bluetooth delay: ").append(ex.getMessage());
				// Returning here skips the receiver registration, so later connection changes are
				// not tracked.
				return;
			}
			
			try {
				// Registered on the application context so it does not depend on an activity;
				// removeBluetoothListener unregisters it.
				mBluetoothListener = new BluetoothListener();
				IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
				mContext.getApplicationContext().registerReceiver(mBluetoothListener, filter);
			}
			catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Any exception from unregistering, such as an IllegalArgumentException from a second
	 * unregister, is swallowed, so calling release twice is harmless here.
	 */
	protected void removeBluetoothListener() {

		if (Build.VERSION.SDK_INT >= 11 && mBluetoothListener != null) {
			
			try {
				mContext.getApplicationContext().unregisterReceiver(mBluetoothListener);
			}
			catch (Exception ex) {
			}
		}
	}
	
	@TargetApi(17)
	@SuppressWarnings("deprecation")
	protected void initSampleRate(Context context) {
		
		mSampleRate = 44100;
		mSampleCount = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) / 4;
		Log.e(TAG, "default sample count: " + mSampleCount);
		
		if (Build.VERSION.SDK_INT >= 17) {
			//-- use the fast audio path, if possible: low latency and buffer size
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			String nativeSampleRateString = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
			String nativeSampleBufferSizeString = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
					
			if (nativeSampleRateString != null && nativeSampleBufferSizeString != null) {
				mSampleRate = Integer.parseInt(nativeSampleRateString);
				int sampleCount = Integer.parseInt(nativeSampleBufferSizeString);
				if (sampleCount < mSampleCount)
					mSampleCount = sampleCount;
			}
			
			try {
				// getOutputLatency is looked up by reflection; any failure keeps the default of
				// 50. A value of 0 or less, or above 200, becomes 50, and low-latency devices are
				// capped at 50. For example, 120 stays 120 on an ordinary device but becomes 50 on
				// a low-latency one, and 250 becomes 50 on either.
				Method method = am.getClass().getMethod("getOutputLatency", int.class);
				Object latence = method.invoke(am, AudioManager.STREAM_MUSIC);
				if (latence != null) {
					mOutputLatency = (Integer)latence;
					if (mOutputLatency <= 0 || mOutputLatency > 200)
						mOutputLatency = 50;
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)) {
						if (mOutputLatency > 50)
							mOutputLatency = 50;
					}
					new StringBuilder("device output latency is ").append(latence).append(", using ").append(mOutputLatency);
				}
			} catch (Exception ex) {
				// do nothing
			}
		}
		
		new StringBuilder("model=").append(Build.MODEL).append(", manufacturer=").append(Build.MANUFACTURER).append(", device=").append(Build.DEVICE);

		// on miami box, modify sample count value, it's too small!
		if ((Build.MODEL != null && Build.MODEL.equalsIgnoreCase("BouygtelTV")) && Build.VERSION.SDK_INT < 21) {
			// Only for that model below API 21, a count under 1024 is multiplied by four; for
			// example, 240 becomes 960.
			if (mSampleCount < 1024) {
				new StringBuilder("modifying sample count value for Miami Box, from ").append(mSampleCount).append(" to ").append(mSampleCount * 5);
				mSampleCount *= 4;
			}
		}
	}
	
	@TargetApi(16)
	public void release() {
		
		removeBluetoothListener();
		
		if (mPlayerContext != 0) {
			int context = mPlayerContext;
			mPlayerContext = 0;
			if (mHolder != null)
				mHolder.removeCallback(LgyPlayer.this);
			stop(context);
			if (Build.VERSION.SDK_INT >= 16) {
				HardwareCodec.clearCodecs();
			}
			uninit(context);
		}
	}
	
	
	/**
	 * Only some entry points call this; most getters and setters pass the context through
	 * unchecked.
	 */
	private void checkPlayerContext() {
		if (mPlayerContext == 0) {
			throw new IllegalStateException(EXCEPTION_NOT_INITIALIZED);
		}
	}
	
	private static native void setIOCallback(int playerContext, int ctx);
    private static native void setDRMCallback(int playerContext, int fd, int ctx);
    private static native int setProtection(int playerContext, int param);

	/**
	 * These three throw IllegalStateException after release.
	 */
	public void setIOCallback(int ctx) {
		checkPlayerContext();
		setIOCallback(mPlayerContext, ctx);
	}

	public void setDRMCallback(int fd, int ctx) {
		checkPlayerContext();
		setDRMCallback(mPlayerContext, fd, ctx);
    }

	public int setProtection(int param) {
		checkPlayerContext();
		return setProtection(mPlayerContext, param);
    }
	
	private static String cleanPath(String uri) {
	    try {
	        // clean path
	        if (uri != null && uri.startsWith("file://")) {
	            // transform file://abc/xyz to abc/xyz
	            File file = new File(uri.replace("file://", ""));
	            uri = file.getCanonicalPath().replace("file://", "");
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return uri;
	}
	
	private native static int open(int playerContext, String sourcepath, boolean stream);
	
	/**
	 * Hardware codecs are cleared before the new source is opened.
	 */
	public int open(String path, boolean stream) {
		checkPlayerContext();
		if (Build.VERSION.SDK_INT >= 16) {
			HardwareCodec.clearCodecs();
		}
		return open(mPlayerContext, cleanPath(path), stream);
	}
	
	private static native int addSource(int playerContext, String sourcepath, boolean removeFirst);
	/**
	 * No context check is made. Passing false for removeFirst adds this source alongside any
	 * existing ones.
	 */
	public int addSource(String path) {
		return addSource(mPlayerContext, path, false);
	}
	
	private native void setSurface(int playerContext, SurfaceHolder surface, int width, int height, int color);
	
	/**
	 * Moves the callback registration from the old holder to the new one. synchronized(this)
	 * shares its lock with renderBitmap, surfaceChanged and surfaceDestroyed. A null holder also
	 * clears hardware codecs.
	 */
	public void setDisplay(SurfaceHolder surfaceholder, int width, int height, int color) {
		checkPlayerContext();
		synchronized (this) {
			if (mHolder != null)
				mHolder.removeCallback(LgyPlayer.this);
			mHolder = surfaceholder;
			if (mHolder != null) {
				mHolder.addCallback(LgyPlayer.this);
				mHolder.setKeepScreenOn(mScreenOnWhilePlaying);
			}
			mBackgroundColor = color;
			if (mPlayerContext != 0) {
				setSurface(mPlayerContext, surfaceholder, width, height, color);
			}
			
			if (surfaceholder == null) {
				if (Build.VERSION.SDK_INT >= 16) {
					HardwareCodec.clearCodecs();
				}
			}
		}
	}
	
	
	private native void setSurface(int playerContext, Surface surface);
	
	/**
	 * Unlike setDisplay, this does not take the lock and does not clear mHolder; it only stops
	 * listening to the old holder.
	 */
	public void setSurface(Surface surface) {
		checkPlayerContext();
        if (mHolder != null)
        	mHolder.removeCallback(LgyPlayer.this);
        mSurface = surface;
        if (mPlayerContext != 0) {
        	setSurface(mPlayerContext, surface);
        }
		if (surface == null) {
			if (Build.VERSION.SDK_INT >= 16) {
				HardwareCodec.clearCodecs();
			}
		}
	}
	
	
	private static native int start(int playerContext);
	
	@TargetApi(16)
	public int start() {
		checkPlayerContext();
		return start(mPlayerContext);
	}
	

	private static native int pause(int playerContext);
	
	public int pause() {
		checkPlayerContext();
		return pause(mPlayerContext);
	}
	
	
	protected static native int stop(int playerContext);

	protected static native int setParam(int playerContext, String key, String value);

	/**
	 * Subtitles and hardware codecs are cleared only after the native stop returns, and its result
	 * is passed back unchanged.
	 */
	public int stop() {
		checkPlayerContext();
		int ret = stop(mPlayerContext);
		clearSubtitles();
		if (Build.VERSION.SDK_INT >= 16) {
			HardwareCodec.clearCodecs();
		}
		return ret;
	}
	
	
	private native static int getVideoWidth(int playerContext);
	
	public int getVideoWidth() {
		return getVideoWidth(mPlayerContext);
	}
	
	
	private native static int getVideoHeight(int playerContext);
	
	public int getVideoHeight() {
		return getVideoHeight(mPlayerContext);
	}
	
	
	private static native double getPictureAspectRatio(int playerContext);
	
	public double getPictureAspectRatio() {
		return getPictureAspectRatio(mPlayerContext);
	}
	
	private static native double getSampleAspectRatio(int playerContext);
	
	public double getSampleAspectRatio() {
		return getSampleAspectRatio(mPlayerContext);
	}
	
	private static native double getCurrentBandwidth(int playerContext);
	
	public double getCurrentBandwidth() {
		return getCurrentBandwidth(mPlayerContext);
	}

    private static native String getVideoCodecName(int playerContext);

    public String getVideoCodecName() {
        return getVideoCodecName(mPlayerContext);
    }

    private static native String getAudioCodecName(int playerContext);

    public String getAudioCodecName() {
        return getAudioCodecName(mPlayerContext);
    }

    private static native long getPosition(int playerContext);
	
	public long getPosition() {
		return getPosition(mPlayerContext);
	}

	private static native long getLivePosition(int playerContext);

	public long getLivePosition() {
		return getLivePosition(mPlayerContext);
	}

    private static native long getLiveDuration(int playerContext);
    public long getLiveDuration() {
        return getLiveDuration(mPlayerContext);
    }

    private static native long getLiveDVRWindow(int playerContext);
    public long getLiveDVRWindow() {
        return getLiveDVRWindow(mPlayerContext);
    }
	

	private static native int setPosition(int playerContext, long pos);
	
	/**
	 * Returns true only when the native call returns 0, which is RESULT_OK.
	 */
	public boolean setPosition(long pos) {
		return setPosition(mPlayerContext, pos) == 0;
	}

	private static native int setLivePosition(int playerContext, long pos);
	public boolean setLivePosition(long pos) {
		return setLivePosition(mPlayerContext, pos) == 0;
	}
	
	
	/**
	 * Subtitles are cleared first so text from the old position does not stay on screen.
	 */
	public boolean seekTo(long pos) {
		clearSubtitles();
		return setPosition(pos);
	}
	
	private static native long getDuration(int playerContext);
	
	public long getDuration() {
		return getDuration(mPlayerContext);
	}

	private static native void set_volume(int playerContext, float vol);
	
	/**
	 * Clamps to [0, 1]; for example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
	 */
	public void setVolume(float vol) {
		if (vol > 1.0f)
			vol = 1.0f;
		else if (vol < 0.0f)
			vol = 0.0f;
		
		set_volume(mPlayerContext, vol);
	}
	
	
	private native static int setAudioDelay(int playerContext, int delay);
	
	/**
	 * The value is cached in milliseconds; getAudioDelay returns this cache and does not query the
	 * engine.
	 */
	public void setAudioDelay(int delayms) {
		mAudioDelay = delayms;
        setAudioDelay(mPlayerContext, mAudioDelay);
	}
	
	public int getAudioDelay() {
		return mAudioDelay;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setAutoAdjustBluetoothDelay(boolean enable, int ms) {
		
		mAutoAdjustDelay = enable;
		mBluetoothDelay = ms;
		if (enable) {
			try { 
				if (Build.VERSION.SDK_INT >= 11 && mBluetoothAdapter.isEnabled())
					mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				// this happens when the app does not have the android.Manifest.permission.BLUETOOTH
				new StringBuilder("you will need the BLUETOOTH permission to account for bluetooth delay: ").append(ex.getMessage());
			}
		}
		else {
			mAudioDelay = 0;
			setAudioDelay(0);
		}
	}

	
	private native static LgyTrack[] getTracks(int playerContext);
	
	public LgyTrack[] getTracks() {
		return getTracks(mPlayerContext);
	}
	

	private native static boolean selectTrack(int playerContext, int type, int track);
	
	/**
	 * The enum ordinal is sent as the native type number, so reordering TrackType constants
	 * changes which track type is selected.
	 */
	public boolean selectTrack(LgyTrack.TrackType type, int track) {
		return selectTrack(mPlayerContext, type.ordinal(), track);
	}
	

	private native static int getSelectedTrack(int playerContext, int type);
	
	public int getSelectedTrackIndex(LgyTrack.TrackType type) {
		return getSelectedTrack(mPlayerContext, type.ordinal());
	}
	
	
	private native static boolean isPlaying(int playerContext);
	
	public boolean isPlaying() {
		return isPlaying(mPlayerContext);
	}
	
	private native static boolean isLive(int playerContext);

	public boolean isLive() {
		return isLive(mPlayerContext);
	}
	
	
    /**
     * No context check is made; use the PARAM_* keys.
     */
    public int setParam(String name, String value) {

    	return setParam(mPlayerContext, name, value);
    }
	
	/**
	 * Each setter replaces the previous listener, and null removes it.
	 */
	public void setOnSubtitleEventListener(OnSubtitleEventListener listener) {
		mSubtitleListener = listener;
	}
	
	
	public void setOnSEIMetadataListener(OnSEIMetadataListener listener) {
		mSEIListener = listener;
	}
	
	public void setAdaptiveStreamingListener(AdaptiveStreamingListener listener) {
		mAdaptiveListener = listener;
	}
	
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		mPreparedListener = listener;
	}
	
	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		mErrorListener = listener;
	}
	
	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		mInfoListener = listener;
	}
	
	public void setExtraInfoListener(ExtraInfoListener listener) {
		mExtraInfoListener = listener;
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mCompleteListener = listener;
	}
	
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		mBufferingListener = listener;
	}
	
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		mVideoSizeChanged = listener;
	}
	
	/**
	 * Four render bitmap slots, reused by index. mLastRenderedBitmap records which slot was drawn
	 * last.
	 */
	private Bitmap[] 	mRenderBitmaps = new Bitmap[4];
	protected Context mContext = null;
	private int mAudioDelay = 0;
	private int mBluetoothDelay = 250;
	/**
	 * True by default, so a connected Bluetooth headset changes the delay without the app asking
	 * for it.
	 */
	private boolean mAutoAdjustDelay = true;
	
	private BluetoothListener	mBluetoothListener		= null;
	private BluetoothAdapter mBluetoothAdapter = null;
	BluetoothProfile.ServiceListener mProfileListener = null;
	
	// create bitmap for rendering
	private Bitmap createBitmapWithSizeForIndex(int index, int width, int height) {
		
		if (mRenderBitmaps[index] != null) {
			mRenderBitmaps[index].recycle();
			mRenderBitmaps[index] = null;
		}
		
		mRenderBitmaps[index] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		return mRenderBitmaps[index];
	}

	private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int mSurfaceWidth = 0;
	private int mSurfaceHeight = 0;
	private Rect mInRect = new Rect(), mOutRect = new Rect();
	private int mLastRenderedBitmap = -1;
	
	
	/**
	 * The input rectangle is reset only when the bitmap size differs from the cached size. The
	 * output rectangle spans the whole canvas. A null mHolder or an empty slot throws inside the
	 * try and is only logged. unlockCanvasAndPost is called only when lockCanvas returned a
	 * canvas.
	 */
	private void renderBitmap(int index) {
		
		synchronized (this) {
			
			Canvas canvas = null;
			
			try {
				if (mSurfaceWidth == 0 || mSurfaceHeight == 0 || mSurfaceWidth != mRenderBitmaps[index].getWidth() || mSurfaceHeight != mRenderBitmaps[index].getHeight()) {
					
					mSurfaceWidth = mRenderBitmaps[index].getWidth();
					mSurfaceHeight = mRenderBitmaps[index].getHeight();
					mInRect.left = 0; mInRect.top = 0; mInRect.right = mSurfaceWidth; mInRect.bottom = mSurfaceHeight;
				}
				
				canvas = mHolder.lockCanvas();
				if (canvas != null) {
					// Remembered so surfaceChanged can redraw this frame at the new size.
					mLastRenderedBitmap = index;
					mOutRect.left = 0; mOutRect.right = 0; mOutRect.right = canvas.getWidth(); mOutRect.bottom = canvas.getHeight(); 
					canvas.drawColor(Color.BLACK);
					canvas.drawBitmap(mRenderBitmaps[index], mInRect, mOutRect, mPaint);
				}
			}
			catch (Exception ex) {
				
				Log.e(TAG, "error in rendering bitmap");
				ex.printStackTrace();
			}
			finally {
				
				if (canvas != null) {
					try {
						mHolder.unlockCanvasAndPost(canvas);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static class ChoreographerCallback implements Choreographer.FrameCallback {

        public int  mPlayerContext	= 0;
        private long mPrevious		= 0;
		private double mRefreshRate = 25;
        
        public ChoreographerCallback(int context, double refreshRate) {
        	mPlayerContext = context;
			mRefreshRate = refreshRate;
        }
        
        public void reset() {
        	mPrevious = 0;
        }

        @Override
        public void doFrame(long frameTimeNanos) {

        	if (mPrevious != 0) {

    			if (mPlayerContext != 0) {
    				
    				set_choreographer_info(mPlayerContext, mPrevious / 1000, (long)((1.0 / mRefreshRate) * 1000000.0));
                	reset();
					Choreographer.getInstance().postFrameCallbackDelayed(this, 5000);
    			}
        	}
        	else {
        		
        		// start base ticks. We will receive the first not null frame time in the next call
				long delayMS = Math.max(0, (frameTimeNanos - System.nanoTime()) / 1000000);
    			if (mPlayerContext != 0)
    				Choreographer.getInstance().postFrameCallbackDelayed(this, delayMS);
        		
        		mPrevious = frameTimeNanos;
        	}
        }
    }

	private FrameLayout mSubtitleContainer = null;
	/**
	 * The value is stored as well as applied, so setDisplay and surfaceCreated pass it to later
	 * holders.
	 */
	public void setScreenOnWhilePlaying(boolean value) {
		mScreenOnWhilePlaying = value;
		if (mHolder != null)
			mHolder.setKeepScreenOn(value);
	}
	
	/**
	 * Without a container, prepareTextSubtitle, prepareImageSubtitle and showSubtitle do nothing.
	 */
	public void setSubtitlesContainer(FrameLayout layout) {
		mSubtitleContainer = layout;
	}
	
	/**
	 * Captures the holder when it is created and calls setFixedSize later on the handler thread.
	 */
	private class SetSurfaceSizeRunnable implements Runnable {
		
		private int width = 0;
		private int height = 0;
		private SurfaceHolder holder = null;
		
		public SetSurfaceSizeRunnable(SurfaceHolder holder, int width, int height) {
			this.width = width;
			this.height = height;
			this.holder = holder;
		}

		@Override
		public void run() {
			this.holder.setFixedSize(width, height);
		}
	}
	
	private void setSurfaceSize(int width, int height) {
		
		SetSurfaceSizeRunnable runnable = new SetSurfaceSizeRunnable(mHolder, width, height);
		// Posted at the front of the queue so the new size is applied before events already
		// waiting.
		mHandler.postAtFrontOfQueue(runnable);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable {
		
		if (mPlayerContext != 0)
			uninit(mPlayerContext);
		super.finalize();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		if (mHolder == holder && mLastRenderedBitmap >= 0 && mRenderBitmaps[mLastRenderedBitmap] != null) {
			
			synchronized (this) {
				
				Canvas canvas = null;
				
				try {
					canvas = mHolder.lockCanvas();
					if (canvas != null) {
						mOutRect.right = canvas.getWidth();
						mOutRect.bottom = canvas.getHeight();
						canvas.drawBitmap(mRenderBitmaps[mLastRenderedBitmap], mInRect, mOutRect, mPaint);
					}
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
				finally {
					
					if (canvas != null) {
						try {
							mHolder.unlockCanvasAndPost(canvas);
						}
						catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHolder = holder;
		holder.setKeepScreenOn(mScreenOnWhilePlaying);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		synchronized (this) {
			if (mHolder != null)
				mHolder.removeCallback(LgyPlayer.this);
			mHolder = null;
			if (mPlayerContext != 0) {
				setSurface(mPlayerContext, null, 0, 0, mBackgroundColor);
			}
			if (Build.VERSION.SDK_INT >= 16) {
				HardwareCodec.clearCodecs();
			}
		}
	}
	
	public interface ExtraInfoListener {

        /**
         * Event values arrive as the first argument of onExtraInfo, taken from arg1 of
         * EVENT_TYPE_INFO.
         */
        int EXTRA_INFO_IP_ADDRESS = 256;
        int EXTRA_INFO_FRAME_DROPPED = 512;

		void onExtraInfo(int event, int extra, Object obj);
	}
	
	// for subtitles
	private ArrayList<LgySubtitle> mSubtitles = new ArrayList<LgySubtitle>();			// subtitles currently displayed or for which the show delay has not yet expired
	private ArrayList<LgySubtitle> mSubtitlesToShow = new ArrayList<LgySubtitle>();		// subtitles for which the show delay has expired and that will be displayed in the next handler posted message 
	private LgySubtitle mSubtitle = null;		// current subtitle being prepared
	private LgySubtitle mLastSubtitle = null;	// subtitle for which we sent the last show message to the handler
	
	/**
	 * Replaces any subtitle prepared but not yet shown.
	 */
	protected void prepareTextSubtitle(int codecsubtype, String text, double duration) {

		if (mSubtitleContainer != null)
			mSubtitle = new LgySubtitle(codecsubtype, text, duration);
	}
	
	/**
	 * When width and height are both 0, data holds an encoded image for BitmapFactory. Otherwise
	 * it holds raw ARGB_8888 pixels, 4×w×h bytes; for example, 100×20 needs 8000. On failure
	 * mSubtitle is set to null, so extent, style and show calls skip it.
	 */
	protected void prepareImageSubtitle(int codecsubtype, ByteBuffer data, int width, int height, double duration) {

		if (mSubtitleContainer != null) {
			mSubtitle = new LgySubtitle(codecsubtype, duration);

			try {
				if (width == height && width == 0) {
					byte[] bytes = new byte[data.remaining()];
					data.get(bytes);
					Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bmp == null) {
						mSubtitle = null;
					}
					mSubtitle.setBitmap(bmp);
				}
				else {
					Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					data.order(ByteOrder.LITTLE_ENDIAN);
					bmp.copyPixelsFromBuffer(data);
					mSubtitle.setBitmap(bmp);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
				Log.e(TAG, "could not create bitmap: " + ex.getMessage());
				mSubtitle = null;
			}
		}
	}
	
	/**
	 * Clamps the box inside the unit frame: x 0.1 with w 0.95 gives w 0.9, and y 0.8 with h 0.3
	 * gives h 0.2. The alignment is reset to LEFT|TOP, and applySubtitleStyle keeps only the TOP
	 * part of it.
	 */
	protected void applySubtitleExtent(double x, double y, double w, double h) {
		
		if (mSubtitle != null) {
			mSubtitle.setLeftMargin(x);
			mSubtitle.setTopMargin(y);
			
			if (h > (1.0 - y)) {
				new StringBuilder("subtitles: hextent (").append(h).append(") too big, top margin is ").append(y).append(", fix it");
				h = 1.0 - y;
			}
			if (w > (1.0 - x)) {
				new StringBuilder("subtitles: wextent (").append(w).append(") too big, left margin is ").append(x).append(", fix it");
				w = 1.0 - x;
			}

			mSubtitle.setHorizontalExtent(w);
			mSubtitle.setVerticalExtent(h);
			
			mSubtitle.setTextAlignment(Gravity.LEFT | Gravity.TOP);
		}
	}

	/**
	 * TOP is kept only if already set, normally by applySubtitleExtent. Alignment 0, 1 or 2 adds
	 * left, center or right gravity; any other value adds no horizontal gravity.
	 */
	protected void applySubtitleStyle(int backgroundColor, int color, double fontSize, int alignment) {
		
		if (mSubtitle != null) {
			new StringBuilder("subtitles, set color ").append(color).append(", size ").append(fontSize).append(", align ").append(alignment);
			mSubtitle.setBackgroundColor(backgroundColor);
			mSubtitle.setColor(color);
			mSubtitle.setTextSize((float)fontSize);
			
			int align = 0;
			if ((mSubtitle.getTextAlignment() & Gravity.TOP) != 0) {
				align |= Gravity.TOP;
			}
			switch (alignment) {
			case 0: // left
				align |= Gravity.LEFT;
				break;
			case 1: // center
				align |= Gravity.CENTER_HORIZONTAL;
				break;
			case 2: // right
				align |= Gravity.RIGHT;
				break;
			default:
				break;
			}
			
			mSubtitle.setTextAlignment(align);
		}
	}
	
	/**
	 * Pending single hides are removed first because the bulk hide covers them. The batch is
	 * cleared under the same lock the handler uses when it flushes it.
	 */
	protected void clearSubtitles() {
		
		mHandler.removeMessages(EVENT_TYPE_HIDE_COMPLEX_SUBTITLE);
		Message msg = mHandler.obtainMessage(EVENT_TYPE_HIDE_COMPLEX_SUBTITLES);
		
		synchronized (mHandler) {
			mSubtitlesToShow.clear();
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * For a subtitle sharing the last one's start time, the pending flush is cancelled and the
	 * previous box is shrunk to end where the new one starts. For example, top 0.7 with extent 0.2
	 * against a new top of 0.8 gives extent 0.1. The batch is flushed 20 ms later, and the new
	 * subtitle is hidden after delayMS + 80 ms, with a negative delay counted as 0.
	 */
	protected void showSubtitle(long delayMS) {
		
		if (mSubtitleContainer != null && mSubtitle != null) {
			
			synchronized (mHandler) {
				
				// check if start time of previous subtitle, not displayed yet, is the same as the current one. If true,
				// this means the previous is not really finished
				if (mLastSubtitle != null && mLastSubtitle.getStartTime() == mSubtitle.getStartTime()) {
					new StringBuilder("subtitle: merge 2 subtitles together, start time ").append(mLastSubtitle.getStartTime());
					
					// avoid displaying the last subtitle we sent before this one
					mHandler.removeMessages(EVENT_TYPE_SHOW_COMPLEX_SUBTITLE);
					
					// make sure we modify the vertical extent to avoid the last subtitle and this one being merged
					double previousBottomY = mLastSubtitle.getTopMargin() + mLastSubtitle.getVerticalExtent();
					if (mSubtitle.getTopMargin() < previousBottomY) {
						
						// modify the vertical subtitle
						if (!mSubtitlesToShow.contains(mLastSubtitle))
							mSubtitlesToShow.add(mLastSubtitle);
						
						mLastSubtitle.setVerticalExtent(mLastSubtitle.getVerticalExtent() - (previousBottomY - mSubtitle.getTopMargin()));
					}
				}
				
				mSubtitles.size();
				
				mLastSubtitle = mSubtitle;
				mSubtitlesToShow.add(mSubtitle);
				
				// wait 20ms for new subtitles that were prepared to be added
				Message msg = mHandler.obtainMessage(EVENT_TYPE_SHOW_COMPLEX_SUBTITLE);
				mHandler.sendMessageDelayed(msg, 20);
				
				
				if (mSubtitlesToShow.size() == 0) {
					clearSubtitles();
				}
				else {
					Message msg2 = mHandler.obtainMessage(EVENT_TYPE_HIDE_COMPLEX_SUBTITLE, mSubtitle);
					if (delayMS < 0)
						delayMS = 0;
					mHandler.sendMessageDelayed(msg2, delayMS + 80);
				}

				// Cleared so that each subtitle needs a new prepare call before it can be shown.
				mSubtitle = null;
			}
		}
	}
	
	// interfaces and classes

	public static interface OnSubtitleEventListener {
		/**
		 * onShowSubtitle receives the subtitle resolved in onEvent. onHideSubtitle receives arg1
		 * of EVENT_TYPE_HIDE_SUBTITLE.
		 */
		void onShowSubtitle(LgySubtitle sub);
		void onHideSubtitle(int id);
	}
	
	
	public static interface OnSEIMetadataListener {
		void onSEIUserDataReceived(byte[] uuid, byte[] data);
	}
	
	
	public static interface AdaptiveStreamingListener {
		/**
		 * newLevel is arg1 and oldLevel is arg2 of the level change event.
		 */
		void onNewVideoLevelSelected(int newLevel, int oldLevel);
		void onNewAudioLevelSelected(int newLevel, int oldLevel);
	}
	
    
	/**
	 * Each A2DP connection state change starts a fresh profile query, whose result
	 * mProfileListener applies. Exceptions, such as a null adapter or a missing permission, are
	 * swallowed.
	 */
	private class BluetoothListener extends BroadcastReceiver {
		
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (mBluetoothAdapter.isEnabled())
					mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
			}
			catch (Exception ex) {
			}
		}
	}

	/**
	 * Receives values from ChoreographerCallback: the previous frame time and the frame period,
	 * both in microseconds.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	static private native void set_choreographer_info(int context, long previous, long period);
}
