/*
 * Hosts a video player inside a RelativeLayout that owns the video surface, a subtitle layer, a
 * debug panel and optional on-screen controls, and drives one HSSPlayer from a playlist. A
 * playlist change reaches the shared private listener object, which stops the current stream and
 * opens the new item. Player callbacks for prepared, size, buffering, info, error and completion
 * come back to that same object, which updates fields and moves a small state machine whose UI
 * effects run on the main thread. A weakly held Handler runs the timed work: hiding controls,
 * refreshing the position every 500 ms, re-hiding system navigation, applying buffering updates
 * and releasing the player shortly after the view leaves its window. The player and playlist can
 * be handed to a new view instance through a four-slot array, while only the state enum goes
 * through the saved-instance parcel.
 */
package com.cytavex.hss.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.data.HSSPlaylist;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.hss.views.HSSPlayerViewListeners;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.hssplayer.view.PlayerOnStartPlayingStreamListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

/**
 * The view owns at most one HSSPlayer at a time, held in mPlayer and always set through
 * assignPlayer so the appear and disappear callbacks fire. Playback state lives in mCurrentState
 * and changes only through changeState, apart from the two restore paths. Every UI change that may
 * come from a player thread is posted to the main thread, either by the safeSet helpers or by
 * changeState.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CytavexHSSPlayerView extends RelativeLayout {

	/**
	 * Called from updateStateUI each time the view enters PLAYING, so it fires again after every
	 * pause and resume, not only on the first frame.
	 */
	private PlayerOnStartPlayingStreamListener playerOnStartPlayingStreamListener;

	private static final String TAG = "HSSPlayerView";

	/**
	 * Message what codes handled by PlayerViewHandler. The values only need to differ from each
	 * other, because the handler switches on them and removeMessages cancels by code.
	 */
	private static final int UPDATE_POSITION = 100;
	private static final int HIDE_CONTROLS = 101;

	/**
	 * RELEASE_PLAYER is queued on detach and cancelled on attach; HIDE_NAV re-hides the system
	 * bars in fullscreen; UPDATE_PROGRESS carries the buffering percent in arg1.
	 */
	private static final int RELEASE_PLAYER = 102;
	private static final int HIDE_NAV = 103;
	private static final int UPDATE_PROGRESS = 104;

	/**
	 * Interface definition for a callback to be invoked when the player is being destroyed.
	 */
	public interface OnPlayerDisappeard {
	    /**
	     * Called from assignPlayer each time the player reference is cleared: on release, on the
	     * retained-state hand-off and on the delayed auto-release.
	     */
	    void onPlayerDisappeard();
	};
	
	/**
	 * Interface definition for a callback to be invoked when the player was created.
	 */
	public interface OnPlayerAppeard {
		/**
		 * Called from assignPlayer with every non-null player, including the ones created
		 * internally by open and onAttachedToWindow.
		 */
		void onPlayerAppeard(HSSPlayer player);
	};

	/**
	 * Lifecycle of the view: INIT until an item is opened, OPENING while the stream loads, READY
	 * once prepared, then PLAYING or PAUSED. stop() brings it back to INIT. play() acts only from
	 * READY, PAUSED or PLAYING.
	 */
	public static enum State {
		INIT,
		OPENING,
		READY,
		PAUSED,
		PLAYING
	};

	// control drawables
	private int mPlayDrawable;
	/**
	 * Drawable resource ids read in loadStyle and applied as button backgrounds. The play/pause
	 * and fullscreen/windowed pairs share one button each and are swapped as the state changes.
	 */
	private int mPauseDrawable;
	private int mAudioDrawable;
	private int mCaptionsDrawable;
	private int mFullscreenDrawable;
	private int mWindowedDrawable;
	private int mNextDrawable;
	private int mPreviousDrawable;
	private int mCloseDrawable;
	private int mRatioDrawable;

	// default onscreen controls
	private View mPlayPauseButton = null;
	/**
	 * Each control may be null when a custom layout leaves out its id, which is why every access
	 * goes through the safeSet helpers.
	 */
	private View mAudioButton = null;
	private View mCaptionsButton = null;
	private View mRatioButton = null;
	private View mFullscreenButton = null;
	private View mCloseButton = null;
	private View mPreviousButton = null;
	private View mNextButton = null;
	/**
	 * Its maximum is set to 1000 in findControls, so its progress is in thousandths of the
	 * duration.
	 */
	private SeekBar mPositionSlider = null;
	private TextView mPositionView = null;
	
	private TextView mDurationView = null;
	private TextView mStatusView = null;
	/**
	 * Its visibility decides in updateStateUI whether the play/pause button may be shown, so the
	 * two never appear together.
	 */
	private View mBufferingView = null;
	private int mProgressDrawable;
	private int mThumbDrawable;
	/**
	 * Shown and hidden as a whole by show() and hide(), and resized by updateSurfaceSize to follow
	 * the video rectangle.
	 */
	protected ViewGroup mControlsView = null;
	/**
	 * Created in code by findControls. On API levels below 11, updateSurfaceSize replaces it with
	 * a new instance whenever the video size changes.
	 */
	protected SurfaceView mSurfaceView = null;
	/**
	 * Non-null only while a track selector popup is on screen. Every close path removes it from
	 * the layout and sets it back to null.
	 */
	private ViewGroup mTrackSelectionView = null;
	protected LinearLayout mDebugView = null;
	private TextView mProfileView = null;
	private TextView mDRMView = null;
	private TextView mSecurityView = null;
	/**
	 * Handed to the player in attachPlayer. It gets the same layout params as the surface, so
	 * captions stay over the picture.
	 */
	protected FrameLayout mSubtitlesContainer = null;

	// styling
	private int mControlsLayout = R.layout.player_layout_default;
	/**
	 * A single object registered for clicks, seek bar events, surface callbacks, playlist events
	 * and every player callback, so all of these paths share this view's fields.
	 */
	private HSSPlayerViewPrivateListeners mListenerInstance = new HSSPlayerViewPrivateListeners();
	private OnPlayerAppeard onPlayerAppeard;
	private OnPlayerDisappeard onPlayerDisappeard;

	// public methods properties
	protected int mCurrentLevel = 0;
	/**
	 * Set by onNewVideoLevelSelected and reset to -1 and 0 whenever the current item changes. It
	 * is shown in the debug profile line.
	 */
	protected long mCurrentBitrate = 0;

	/**
	 * Video width times the sample aspect ratio, computed in updateSurfaceSize. Height is kept as
	 * is.
	 */
	protected int mDisplayWidth = 0;
	protected int mDisplayHeight = 0;

	// 1 = streaming, 2 = offline
	private int mWidevineSessionType = 1;
	/**
	 * Milliseconds cached by updatePositions and rewritten while the user drags the seek bar,
	 * where they turn per-mille progress into a position.
	 */
	private long mCurrentPosition = 0;
	private long mDuration = 0;
	// parameters
	private boolean mAutoPlay = true;
	/**
	 * Milliseconds before the controls auto-hide, also used as the delay before navigation is
	 * hidden again in fullscreen.
	 */
	private int mHideDelay = 3000;
	/**
	 * Milliseconds between detaching from the window and releasing the player. Re-attaching within
	 * that time cancels the release.
	 */
	private int mReleasePlayerDelay = 1000;

	// player properties
	protected int mVideoWidth = 0;
	protected int mVideoHeight = 0;
	/**
	 * Factor applied to the video width before the aspect ratio is computed. A value of 1.0 leaves
	 * the width unchanged.
	 */
	protected double mSampleRatio = 0;

	protected HSSPlayer mPlayer = null;
	protected HSSPlaylist mPlaylist = null;
	private HSSPlaylistItem mCurrentItem = null;
	/**
	 * Changed through changeState, except in setRetainedNonInstanceStateObject and
	 * onRestoreInstanceState, which write it directly.
	 */
	private State mCurrentState = State.INIT;
	/**
	 * Engine object reported through OnPlayerCreated. The code here only stores it.
	 */
	private Object mUnderlyingPlayer = null;

	private boolean mFullscreen = false;
	/**
	 * True between surfaceCreated and surfaceDestroyed. Autoplay in onPrepared waits for it;
	 * otherwise surfaceCreated starts playback later.
	 */
	private boolean mSurfaceReady = false;

	/**
	 * Captured by goFullscreen and read back by goWindowed, so the view returns to the same
	 * parent, slot and layout params.
	 */
	private ViewGroup.LayoutParams mOriginalParams;
	private ViewGroup mParentView;
	private ViewGroup mRootView;
	private int mParentIndex;

	/**
	 * Filled in onPrepared. The audio and caption lists drive the visibility of their buttons and
	 * the content of the selector popups.
	 */
	private LgyTrack[] mTracks = null;
	private ArrayList<LgyTrack> mAudioTracks = null;
	private ArrayList<LgyTrack> mCaptionsTracks = null;

	/**
	 * Player parameters kept by name. attachPlayer applies them to each new player, and
	 * setPlayerParam also applies them at once to a live player.
	 */
	private HashMap<String, String> mPlayerParams = new HashMap<String, String>();

	private boolean mShowDebugInfos = false;
	/**
	 * Emptied, with each view removed from the layout, when the user finishes a seek.
	 */
	private HashMap<Integer, TextView> mSubtitlesViews = new HashMap<Integer, TextView>();

	/**
	 * The Handler binds to the looper of the thread that builds the view, normally the main
	 * thread, so its messages run there.
	 */
	protected PlayerViewHandler mHandler = new PlayerViewHandler(this);

	// listeners
	private MediaPlayer.OnCompletionListener mCompletionListener;
	/**
	 * Optional outside listeners. The private listener forwards each event to them first; for
	 * errors and info, a true return value skips the built-in handling.
	 */
	private MediaPlayer.OnErrorListener mErrorListener;
	private MediaPlayer.OnInfoListener mInfoListener;
	private MediaPlayer.OnPreparedListener mPreparedListener;
	
	private MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener;
	private LgyPlayer.AdaptiveStreamingListener mAdaptiveListener;
	
	private HSSPlayerViewListeners.OnCloseEventListener mCloseEventListener;
	private HSSPlayerViewListeners.OnFullscreenListener mFullscreenListener;
	private HSSPlayerViewListeners.OnTrackSelectionListener mTrackSelectionListener;
	
	// buffered status 
	private boolean mIsBuffering = false;
	
	// VMX
	private String mVMXAddress;
	/**
	 * Pushed into the player only in attachPlayer. The address and company are sent when at least
	 * one of them is non-null.
	 */
	private String mVMXCompany;
	private boolean mVMXLogsEnabled;

	// track selection popup info
	private int mTrackSelectionTextColor;
	/**
	 * Popup styling read in loadStyle. The text color is a color-state-list resource id, while the
	 * background is a resolved color value.
	 */
	private int mTrackSelectionBackgroundColor;
	private int mTrackSelectionItemLayout;
	
	// -------------------------------------------------------------------------
	//
	// creation
	//
	// -------------------------------------------------------------------------

    public HSSPlayerViewPrivateListeners getMListenerInstance() {
        // Exposes the shared listener object, the same instance registered on the controls,
        // surface, playlist and player.
        return mListenerInstance;
    }

	/**
	 * Delegates to the three-argument constructor, then inflates the styled controls layout
	 * itself, since a view built in code gets no onFinishInflate with children.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CytavexHSSPlayerView(Context context) {
		this(context, null, R.attr.hssPlayerViewStyle);
		loadControls();
	}
	
	/**
	 * Used for XML inflation. Controls are set up later in onFinishInflate, once the declared
	 * children exist.
	 */
	public CytavexHSSPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.hssPlayerViewStyle);
	}
	
	/**
	 * Reads the style attributes before any control is created, so findControls can apply the
	 * chosen drawables.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public CytavexHSSPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadStyle(attrs, defStyle);
		// From API 14 the view is told not to apply system window insets as padding, so the video
		// can span the whole window in fullscreen.
		if (Build.VERSION.SDK_INT >= 14) {
			setFitsSystemWindows(false);
		}
	}

	/**
	 * Takes the array built by getRetainNonInstanceStateObject in the same slot order: player,
	 * playlist, state, fullscreen flag. A null argument leaves the view untouched, so a fresh view
	 * creates its own player on attach.
	 */
	public void setRetainedNonInstanceStateObject(Object object) {
		HSSLog.d(TAG, "set retained non instance state object");
		if (object != null) {
			Object[] ret = (Object[])object;
			// assignPlayer stores the player and fires onPlayerAppeard. Because mPlayer is now
			// non-null, onAttachedToWindow will not create another one.
			assignPlayer((HSSPlayer)ret[0]);
			mPlaylist = (HSSPlaylist) ret[1];
			mCurrentState = (State) ret[2];

			changeState(mCurrentState);

			// goFullscreen reads the current parent, so the view must already be in a hierarchy
			// when this runs.
			boolean fullscreen = (Boolean)ret[3];
			if (fullscreen) {
				goFullscreen();
			}
			
			// restores all internal data members
			mCurrentItem = mPlaylist.getCurrentItem();
			mVideoWidth = mPlayer.getVideoWidth();
			mVideoHeight = mPlayer.getVideoHeight();
			mSampleRatio = mPlayer.getSampleAspectRatio();
		}
	}

	/**
	 * Builds the hand-off array, then disconnects the player from this view: it pauses it, clears
	 * every listener so callbacks stop reaching this instance, drops the display surface and
	 * clears the reference, which fires onPlayerDisappeard. The player is not released, so the
	 * receiving view can keep using it. With mPlayer null, the RELEASE_PLAYER message queued on
	 * detach has nothing to release.
	 */
	public Object getRetainNonInstanceStateObject() {
		HSSLog.d(TAG, "get retained non instance state object");
		Object[] ret = new Object[4];
		ret[0] = mPlayer;
		ret[1] = mPlaylist;
		ret[2] = mCurrentState;
		ret[3] = mFullscreen;

		// clears listeners on player so they won't be called
		if (mPlayer != null) {
			mPlayer.pause();
			detachPlayer(mPlayer);
			mPlayer.setDisplay(null, 0, 0, 0);
		}
		
		// clears the reference to the player
		assignPlayer(null);

		return ret;
	}

	/**
	 * Creates an empty playlist on first use and registers the shared listener, so item changes on
	 * it reach onCurrentPlaylistItemChanged.
	 */
	public HSSPlaylist getPlaylist() {
		if (mPlaylist == null) {
			// creates a default, empty playlist
			mPlaylist = new HSSPlaylist();
			mPlaylist.registerListener(mListenerInstance);
		}
		return mPlaylist;
	}

	public HSSPlayer getPlayer() {
		return mPlayer;
	}

	/**
	 * With no XML children the styled default layout is inflated; otherwise the declared children
	 * must carry the expected ids, and findControls only looks them up.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// if no children, we will load the defaults
		if (getChildCount() == 0) {
			HSSLog.d(TAG, "onFinishInflate: no children, will load them");
			loadControls();
		}
		else {
			HSSLog.d(TAG, "onFinishInflate: already have children, will find references");
			findControls();
		}
	}

	// -------------------------------------------------------------------------
	//
	// Private methods for initialization
	//
	// -------------------------------------------------------------------------

	private void loadStyle(AttributeSet attrs, int defStyle) {
		// read style properties
		TypedArray a = null;
		// Values resolve from the XML attributes, then the hssPlayerViewStyle theme attribute,
		// then the default style. Each lookup also names its own built-in resource.
		try {
			a = getContext().obtainStyledAttributes(attrs, R.styleable.HSSPlayerView, defStyle, R.style.hssPlayerViewStyleDefault);
		
			mControlsLayout = a.getResourceId(R.styleable.HSSPlayerView_hssControlsLayout, R.layout.player_layout_default);

			// drawables
			mAudioDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssAudioDrawable, R.drawable.default_audio);
			mCaptionsDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssCaptionsDrawable, R.drawable.default_captions);
			mCloseDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssCloseDrawable, R.drawable.default_close);
			mFullscreenDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssFullscreenDrawable, R.drawable.default_fullscreen);
			mNextDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssNextDrawable, R.drawable.default_next);
			mPauseDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssPauseDrawable, R.drawable.default_pause);
			mPlayDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssPlayDrawable, R.drawable.default_play);
			mPreviousDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssPreviousDrawable, R.drawable.default_previous);
			mRatioDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssRatioDrawable, R.drawable.default_ratio);
			mWindowedDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssWindowedDrawable, R.drawable.default_windowed);
			mThumbDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssSeekThumbDrawable, R.drawable.default_seek_thumb);
			mProgressDrawable = a.getResourceId(R.styleable.HSSPlayerView_hssSeekBackgroundDrawable, R.drawable.default_seek_background);
			
			// other
			mTrackSelectionItemLayout = a.getResourceId(R.styleable.HSSPlayerView_hssTrackItemLayout, R.layout.default_track_item);
			mTrackSelectionTextColor = a.getResourceId(R.styleable.HSSPlayerView_hssTrackSelectionTextColor, R.color.default_track_selection_color);
			// Read with getColor rather than getResourceId, so it holds a color value ready for
			// setBackgroundColor.
			mTrackSelectionBackgroundColor = a.getColor(R.styleable.HSSPlayerView_hssTrackSelectionBackgroundColor, 0xcc000000);
		}
		catch (Exception exc) {
			// On any exception the fields read so far keep their values, and the rest keep their
			// initializers or zero.
			return;
		}
		finally {
			a.recycle();
		}
	}

	/**
	 * Null-tolerant helpers, since a custom layout may leave out any control.
	 */
	private void safeSetOnClickListener(View view, View.OnClickListener listener) {
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	private void safeSetBackground(View view, int backgroundid) {
		if (view != null) {
			view.setBackgroundResource(backgroundid);
		}
	}

	/**
	 * Views must be changed on the main thread, so a call from another thread is posted instead. A
	 * posted change runs after anything done directly on the main thread in the meantime and can
	 * overwrite it.
	 */
	private void safeSetVisibility(final View view, final int visibility) {
		if (view != null) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				view.setVisibility(visibility);
			}
			else {
				post(new Runnable() {
					public void run() {
						view.setVisibility(visibility);
					}
				});
			}
		}
	}

	private void safeSetEnabled(View view, boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
		}
	}
	/**
	 * Besides setting the text it forces the view visible, so a caller that wants it hidden must
	 * hide it afterwards, as open() does for the status view.
	 */
	private void safeSetText(final TextView textView, final String text) {
		if (textView != null) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				textView.setText(text);
				textView.setVisibility(VISIBLE);
			}
			else {
				post(new Runnable() {
					public void run() {
						textView.setText(text);
						textView.setVisibility(VISIBLE);
					}
				});
			}
		}
	}
	/**
	 * Inflates into this view with attachToRoot set, so the layout's root becomes a child here,
	 * then wires the controls.
	 */
	private void loadControls() {
		LayoutInflater.from(getContext()).inflate(mControlsLayout, this, true);
		findControls();
	}

	/**
	 * Fills the debug security line from the agent's flags and the DRM support bitmask. When no
	 * agent instance exists, root and TV output count as allowed and the device as not rooted.
	 */
	private void updateSecurityView() {
		// detect rooted status
		boolean rootallowed = (HSSAgent.getInstance() != null ? HSSAgent.getInstance().isRootAllowed() : true);
		boolean tvallowed = (HSSAgent.getInstance() != null ? HSSAgent.getInstance().isTVOutputAllowed() : true);
		boolean rooted = (HSSAgent.getInstance() != null ? HSSAgent.isRooted() : false);

		// detects drm modules available in APK
		String drms = "";

		try {
			// checks available DRM
			int drmdetect = HSSAgent.instance().getSupportedDrmAgents();
			if ((drmdetect & HSSAgent.DRM_MARLIN) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				drms += "MARLIN";
			}
			if ((drmdetect & HSSAgent.DRM_PLAYREADY_1_2) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				// playready: we add the security level case available
				int prlevel = 0;
				// The security level can be asked of a player only, so it is 0 when none exists
				// yet. attachPlayer calls this method again once a player is attached.
				if (mPlayer != null)
				prlevel = mPlayer.getPlayreadyLevel();
				drms += "PR";
				HSSLog.d(TAG, "playready level is " + prlevel);
				// A level of 0 is left out; any other value is appended as "_" followed by the
				// number.
				if (prlevel != 0) {
					drms += "_" + prlevel;
				}
			}
			if ((drmdetect & HSSAgent.DRM_VERIMATRIX) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				drms += "VMX";
			}
			if ((drmdetect & HSSAgent.DRM_WIDEVINE_LEVEL_1) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				drms += "WDV_L1";
			}
			if ((drmdetect & HSSAgent.DRM_WIDEVINE_LEVEL_3) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				drms += "WDV_L3";
			}
			if ((drmdetect & HSSAgent.DRM_WIDEVINE_LEVEL_2) != 0) {
				if (drms.length() > 0) {
					drms += ",";
				}
				drms += "WDV_L2";
			}
		}
		catch (Exception exc) {
		}
		// Written even when detection threw partway through, with whatever labels were collected
		// by then.
		mSecurityView.setText("root:" + rootallowed + " / TV out:" + tvallowed + " / rooted:" + rooted + " / drm: " + drms);
	}

	private void findControls() {
		// find declared controls
		mControlsView = (ViewGroup) findViewById(R.id.controlsContainer);
		// Each lookup may return null when the layout lacks that id; everything below tolerates
		// that.
		mCloseButton = findViewById(R.id.closeButton);
		mPlayPauseButton = findViewById(R.id.playPauseButton);
		mFullscreenButton = findViewById(R.id.fullscreenButton);
		mRatioButton = findViewById(R.id.ratioButton);
		mAudioButton = findViewById(R.id.audioButton);
		mCaptionsButton = findViewById(R.id.captionsButton);
		mPreviousButton = findViewById(R.id.previousButton);
		mNextButton = findViewById(R.id.nextButton);
		
		mBufferingView = findViewById(R.id.bufferingIndicator);
		mPositionView = (TextView)findViewById(R.id.positionView);
		mDurationView = (TextView)findViewById(R.id.durationView);
		mStatusView = (TextView)findViewById(R.id.statusView);
		mPositionSlider = (SeekBar)findViewById(R.id.positionSlider);
		
		// All buttons share one listener, and its onClick tells them apart by view id.
		safeSetOnClickListener(mCloseButton, mListenerInstance);
		safeSetOnClickListener(mPlayPauseButton, mListenerInstance);
		safeSetOnClickListener(mFullscreenButton, mListenerInstance);
		safeSetOnClickListener(mRatioButton, mListenerInstance);
		safeSetOnClickListener(mAudioButton, mListenerInstance);
		safeSetOnClickListener(mCaptionsButton, mListenerInstance);
		safeSetOnClickListener(mPreviousButton, mListenerInstance);
		safeSetOnClickListener(mNextButton, mListenerInstance);
		
		if (mPositionSlider != null) {
			// With a maximum of 1000, progress maps to position as position = duration × progress
			// / 1000.
			mPositionSlider.setMax(1000);
			mPositionSlider.setOnSeekBarChangeListener(mListenerInstance);
		}

		safeSetBackground(mCloseButton, mCloseDrawable);
		safeSetBackground(mPlayPauseButton, mPlayDrawable);
		safeSetBackground(mFullscreenButton, mFullscreenDrawable);
		safeSetBackground(mRatioButton, mRatioDrawable);
		safeSetBackground(mAudioButton, mAudioDrawable);
		safeSetBackground(mCaptionsButton, mCaptionsDrawable);
		safeSetBackground(mPreviousButton, mPreviousDrawable);
		safeSetBackground(mNextButton, mNextDrawable);
		
		if (mPositionSlider != null) {
			mPositionSlider.setProgressDrawable(getResources().getDrawable(mProgressDrawable));
			mPositionSlider.setThumb(getResources().getDrawable(mThumbDrawable));
		}
		
		// Everything starts hidden; updateStateUI, the playlist callbacks and
		// setOnCloseEventListener reveal controls as they become meaningful.
		safeSetVisibility(mBufferingView, INVISIBLE);
		safeSetVisibility(mAudioButton, INVISIBLE);
		safeSetVisibility(mDurationView, INVISIBLE);
		safeSetVisibility(mCaptionsButton, INVISIBLE);
		safeSetVisibility(mCloseButton, INVISIBLE);
		safeSetVisibility(mNextButton, INVISIBLE);
		safeSetVisibility(mPreviousButton, INVISIBLE);
		safeSetVisibility(mRatioButton, INVISIBLE);
		safeSetVisibility(mPositionSlider, INVISIBLE);
		safeSetVisibility(mPositionView, INVISIBLE);
		safeSetVisibility(mStatusView, INVISIBLE);
		safeSetVisibility(mPlayPauseButton, INVISIBLE);

		// create surfaceview and add callback
		mSurfaceView = new SurfaceView(getContext());
		// Created in code and inserted at index 0 so it draws beneath every inflated control.
		mSurfaceView.setId(R.id.surfaceView);

		// Below API 16 the surface format is set to RGBA_8888 explicitly.
		if (Build.VERSION.SDK_INT < 16) {
			mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		// The shared listener learns when the surface is created or destroyed and hands it to the
		// player in surfaceCreated.
		mSurfaceView.getHolder().addCallback(mListenerInstance);
		if (Build.VERSION.SDK_INT >= 17) {
			// From API 17 the surface is marked secure, which keeps its content out of screenshots
			// and off non-secure displays.
			mSurfaceView.setSecure(true);
		}
		addView(mSurfaceView, 0, params);

		// Placed at index 1, above the surface and below the inflated controls. It is given to the
		// player as the subtitle host in attachPlayer.
		mSubtitlesContainer = new FrameLayout(getContext());
		mSubtitlesContainer.setId(R.id.subtitlesContainer);
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		addView(mSubtitlesContainer, 1, params);


		// for timing automatically
		mFormatBuilder = new StringBuilder();
		// The builder and formatter are reused by stringForTime, which clears the builder before
		// each use.
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

		if (!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mControlsView.setLayerType(LAYER_TYPE_HARDWARE, null);
		}

		// create debug view header; we will add info elements afterwards
		// layout is vertical
		mDebugView = new LinearLayout(getContext());
		// A vertical stack of four single-line texts: agent version, security flags, video profile
		// and DRM status.
		mDebugView.setOrientation(LinearLayout.VERTICAL);
		mDebugView.setBackgroundColor(Color.TRANSPARENT);
		Paint debugLayerPaint = new Paint();
		debugLayerPaint.setAlpha(255);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mDebugView.setLayerType(LAYER_TYPE_HARDWARE, debugLayerPaint);
		}
		else {
			mDebugView.setLayerType(LAYER_TYPE_SOFTWARE, debugLayerPaint);
		}

		RelativeLayout.LayoutParams debugparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		debugparams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);

		LinearLayout.LayoutParams elemParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
		elemParam.gravity = Gravity.CENTER_HORIZONTAL;

		mSecurityView = new TextView(getContext());
		mSecurityView.setSingleLine(true);
		mSecurityView.setSelected(true);
		// Computed once now; attachPlayer refreshes it because the security level needs a player.
		updateSecurityView();
		TextView agentdisplay = new TextView(getContext());
		agentdisplay.setSingleLine(true);
		agentdisplay.setSelected(true);
		agentdisplay.setText(HSSAgent.getVersion());
		mDRMView = new TextView(getContext());
		mDRMView.setSingleLine(true);
		mDRMView.setSelected(true);
		mProfileView = new TextView(getContext());
		mProfileView.setSingleLine(true);
		mProfileView.setSelected(true);
		
		mDebugView.addView(agentdisplay, elemParam);
		mDebugView.addView(mSecurityView, elemParam);
		mDebugView.addView(mProfileView, elemParam);
		mDebugView.addView(mDRMView, elemParam);
		
		mDebugView.setVisibility(mShowDebugInfos ? VISIBLE : GONE);
		// Inserted at index 1, so it sits between the surface and the subtitle container, which
		// moves to index 2.
		addView(mDebugView, 1, debugparams);

		mDebugView.setVisibility(mShowDebugInfos ? VISIBLE : GONE);
    }
	
	/**
	 * Besides the panel's visibility, the flag also gates the chipset and codec toasts shown from
	 * onPrepared and onInfo.
	 */
	public void showDebugInfos(boolean show) {
		mShowDebugInfos  = show;
		if (mDebugView != null) {
			mDebugView.setVisibility(mShowDebugInfos ? VISIBLE : GONE);
		}
	}

	// -------------------------------------------------------------------------
	//
	// Private methods for control
	//
	// -------------------------------------------------------------------------

	private void attachPlayer(HSSPlayer player) {
		// Must run on each new player right after assignPlayer, as open and onAttachedToWindow do.
		// It pushes the VMX settings, registers the shared listener for every callback, hands over
		// the subtitle container, replays the stored parameters and the license request type, and
		// refreshes the security line.
		HSSLog.d(TAG, "attachPlayer");
		
		if (mVMXAddress != null || mVMXCompany != null) {
			player.setVMXAdressAndCompany(mVMXAddress, mVMXCompany);
		}
		player.enableVMXLogs(mVMXLogsEnabled);
		player.setOnBufferingUpdateListener(mListenerInstance);
		player.setOnCompletionListener(mListenerInstance);
		player.setOnErrorListener(mListenerInstance);
		player.setOnInfoListener(mListenerInstance);
		player.setOnPlayerCreatedListener(mListenerInstance);
		player.setOnPreparedListener(mListenerInstance);
		player.setOnVideoSizeChangedListener(mListenerInstance);
		player.setAdaptiveStreamingListener(mListenerInstance);
		player.setSubtitlesContainer(mSubtitlesContainer);

		// Parameters set before any player existed reach it here. Later changes also go straight
		// to a live player through setPlayerParam.
		for (String key : mPlayerParams.keySet()) {
			HSSLog.d(TAG, "attachPlayer, apply param " + key);
			player.setParam(key, mPlayerParams.get(key));
		}
		
		player.setWidevineLicenseRequestType(mWidevineSessionType);
		updateSecurityView();
	}

	/**
	 * Clears every listener, including the subtitle event listener that attachPlayer never sets,
	 * and takes back the subtitle container. It must run before a player is released or handed
	 * over so no callback reaches this view afterwards.
	 */
	private void detachPlayer(HSSPlayer player) {
		player.setOnBufferingUpdateListener(null);
		player.setOnCompletionListener(null);
		player.setOnErrorListener(null);
		player.setOnInfoListener(null);
		player.setOnPlayerCreatedListener(null);
		player.setOnPreparedListener(null);
		player.setOnSubtitleEventListener(null);
		player.setOnVideoSizeChangedListener(null);
		player.setAdaptiveStreamingListener(null);
		player.setSubtitlesContainer(null);
	}

	/**
	 * The surface size is worked out before super.onMeasure, so the new layout params take effect
	 * in this same measure pass.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wsize = MeasureSpec.getSize(widthMeasureSpec);
		int hsize = MeasureSpec.getSize(heightMeasureSpec);

		updateSurfaceSize(wsize, hsize);
		HSSLog.d(TAG, "onMeasure, " + wsize + "x" + hsize + " video size " + mVideoWidth + "x" + mVideoHeight + " surface size " + mSurfaceView.getLayoutParams().width + "x" + mSurfaceView.getLayoutParams().height);
		 
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * With a known video size, the surface is fit inside the measured area at the video's display
	 * aspect ratio and centred, letterboxed or pillarboxed. Without one, it takes the full width
	 * at 16:9. The controls follow the same rectangle unless this view itself matches its parent.
	 */
	protected void updateSurfaceSize(int measuredWidth, int measuredHeight) {
		if (mVideoWidth != 0 && mVideoHeight!= 0) {
			// A zero height becomes Integer.MAX_VALUE, which drives the window ratio towards 0, so
			// the width-capped branch below is taken.
			if (measuredHeight == 0) measuredHeight = Integer.MAX_VALUE; // to avoid dividing by 0

			// For example, 1280×720 with sample ratio 1.0 gives 1.7778.
			float mediaratio = (float) ((float) mVideoWidth / (float) mVideoHeight * mSampleRatio);
			float wndratio = (float) measuredWidth / (float) measuredHeight;

			// For example, a 720×576 video with a sample ratio of 1.4222 gives a display width of
			// (int)(720 × 1.4222) = 1023 and a height of 576.
			mDisplayWidth = (int)(mVideoWidth * mSampleRatio);
			mDisplayHeight = mVideoHeight;
			
			// Debug profile line. For example, 1280×720 at 2500000 bps on level 3 reads "1280x720
			// / 2500kbps (3)". It is posted because measuring may run before the text view is
			// ready to change.
			final String text =
					String.format("%1$dx%2$d / %3$dkbps (%4$d)",
							mVideoWidth, mVideoHeight,
							mCurrentBitrate / 1000,
							mCurrentLevel,
							mDisplayWidth, mDisplayHeight
							);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mProfileView.setText(
							text
							);
				}
			});
			
			int newwidth, newheight;
			// A window wider than the video keeps full height. For example, window 1080×1920
			// (ratio 0.5625) with video ratio 1.7778 caps on width: 1080 × (int)(1080 / 1.7778) =
			// 1080×607. Window 1920×1080 has an equal ratio and takes the same branch, giving
			// 1920×1080.
			if (wndratio > mediaratio) {
				// we need to cap on height
				newheight = measuredHeight;
				newwidth = (int)((float)measuredHeight * mediaratio);
			}
			else {
				// we need to cap on width
				newwidth = measuredWidth;
				newheight = (int)((float)measuredWidth / mediaratio);
			}
			
			// A new params object is built because RelativeLayout rules cannot be cleared one by
			// one. CENTER_IN_PARENT centres the fitted rectangle.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mSurfaceView.getLayoutParams().width, mSurfaceView.getLayoutParams().height);
			params.width = newwidth;
			params.height = newheight;
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			// Below API 11 the surface is destroyed and re-created at the new size, but only when
			// the size actually changes. Playback is paused into READY first, and the new
			// surface's surfaceCreated resumes it.
			if (Build.VERSION.SDK_INT < 11) {
				// on older versions the surface view is replaced by a new one with the new size
				if (params.width != mSurfaceView.getLayoutParams().width || params.height != mSurfaceView.getLayoutParams().height) {
					// Captured as a final variable so the posted runnable can use it.
					final RelativeLayout.LayoutParams finalparams = params;
					post(new Runnable() {
						public void run() {
							if (mPlayer != null) {
								mPlayer.pause();
								changeState(State.READY);

								mSurfaceView.getHolder().removeCallback(mListenerInstance);
								HSSLog.d(TAG, "remove view");
								removeView(mSurfaceView);

								// recreate the surfaceview
								mSurfaceView = new SurfaceView(getContext());
								mSurfaceView.setId(R.id.surfaceView);
								mSurfaceView.getHolder().addCallback(mListenerInstance);
								HSSLog.d(TAG, "add new view");
								addView(mSurfaceView, 0, finalparams);
								mSurfaceView.invalidate();
								requestLayout();
							}
						}
					});
				}
			}
			else {
				// The subtitle container gets the same rectangle as the picture.
				mSurfaceView.setLayoutParams(params);
				mSubtitlesContainer.setLayoutParams(params);
			}
			// adapt controls view
			if (mControlsView != null) {
				// The controls stay centred. They fill the view when the view is set to
				// MATCH_PARENT, and otherwise shrink to the video rectangle.
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mControlsView.getLayoutParams();
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				params2.width = getLayoutParams().width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : newwidth;
				params2.height = getLayoutParams().height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : newheight;
				mControlsView.setLayoutParams(params2);
			}
		}
		else {
			
			// No video size is known yet, as before preparation or after an item reset, so a 16:9
			// placeholder is used. For example, width 1080 gives height 1080 × 9 / 16 = 607.
			if (measuredWidth > 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mSurfaceView.getLayoutParams();
				params.width = measuredWidth;
				params.height = measuredWidth * 9 / 16;
				params.addRule(RelativeLayout.CENTER_IN_PARENT);

				mSurfaceView.setLayoutParams(params);
				mSubtitlesContainer.setLayoutParams(params);
				
				// adapt controls view
				if (mControlsView != null) {
					RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mControlsView.getLayoutParams();
					params2.addRule(RelativeLayout.CENTER_IN_PARENT);
					params2.width = getLayoutParams().width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : measuredWidth;
					params2.height = getLayoutParams().height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : measuredHeight;
					mControlsView.setLayoutParams(params2);
				}
			}
		}
	}

	public void goWindowed() {
		if (mFullscreen) {
			// Only runs in fullscreen. It cancels any pending navigation hide so the bars are not
			// hidden after the view is back in its window.
			mHandler.removeMessages(HIDE_NAV);

			// Re-parenting detaches the view, so a playing stream is paused into READY;
			// surfaceCreated then resumes it on the new surface.
			if (mCurrentState == State.PLAYING) {
				if (mPlayer != null) {
					mPlayer.pause();
					changeState(State.READY);
				}
			}

			// Moves the view back to the parent, index and layout params saved by goFullscreen.
			mRootView.removeView(this);
			mParentView.addView(this, mParentIndex, mOriginalParams);

			safeSetBackground(mFullscreenButton, mFullscreenDrawable);
			if (Build.VERSION.SDK_INT >= 11) {
				// Restores the system UI flags saved before going fullscreen, replacing the
				// hidden-navigation flags set while fullscreen.
				setSystemUiVisibility(mWindowUIFlags);
			}
			mFullscreen = false;
		}
	}

	/**
	 * System UI flags captured by goFullscreen and restored by goWindowed.
	 */
	private int mWindowUIFlags;

	/**
	 * Moves this view out of its parent and onto the window's root view at full size, saving
	 * everything goWindowed needs to undo it. mFullscreen is set first, so the attach that follows
	 * the re-add hides navigation.
	 */
	public void goFullscreen() {
		if (!mFullscreen) {
			mFullscreen = true;

			if (Build.VERSION.SDK_INT >= 11) {
				mWindowUIFlags = getSystemUiVisibility();
			}
			mOriginalParams = getLayoutParams();
			mParentView = (ViewGroup) getParent();
			mRootView = (ViewGroup) getRootView();
			// The index keeps the view's place among its siblings when it is put back.
			mParentIndex = mParentView.indexOfChild(this);
			// A player always exists in PLAYING, since play() moves to that state only with a
			// player present.
			if (mCurrentState == State.PLAYING) {
				mPlayer.pause();
				changeState(State.READY);
			}
			mParentView.removeView(this);
			// Removing and re-adding triggers detach then attach. onAttachedToWindow cancels the
			// release queued by onDetachedFromWindow, so the player survives the move.
			mRootView.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			safeSetBackground(mFullscreenButton, mWindowedDrawable);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Cancels the auto-release queued by an earlier detach, which keeps the player across
		// re-parenting such as entering or leaving fullscreen.
		mHandler.removeMessages(RELEASE_PLAYER);
		HSSLog.d(TAG, "onAttachedToWindow");
		if (mFullscreen) {
			hideNavigation();
		}
		// The surface callback is added again here because onDetachedFromWindow removes it.
		mSurfaceView.getHolder().addCallback(mListenerInstance);

		// Creates a player on first attach, or after the previous one was released or handed over.
		// A player set by setRetainedNonInstanceStateObject is kept.
		if (mPlayer == null) {
			assignPlayer(new HSSPlayer(getContext()));
			// resync internal data with new playerview instance
			attachPlayer(mPlayer);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// triggers auto release of player, as it can be retrieved before that it's not a problem
		mHandler.sendEmptyMessageDelayed(RELEASE_PLAYER, mReleasePlayerDelay);
		
        // A pending navigation hide is dropped, since the view is leaving its window; the release
        // message just queued fires after mReleasePlayerDelay unless the view re-attaches first.
        mHandler.removeMessages(HIDE_NAV);
        mSurfaceView.getHolder().removeCallback(mListenerInstance);
        HSSLog.d(TAG, "onDetachedFromWindow");
	}

	/**
	 * Builds the immersive flags by API level: low profile from 11, hidden navigation from 14,
	 * fullscreen from 16 and sticky immersive from 19. Below 11 it does nothing.
	 */
	@SuppressLint("InlinedApi")
	private void hideNavigation() {
		if (Build.VERSION.SDK_INT >= 11) {
			int flags = 0;
			flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
			if (Build.VERSION.SDK_INT >= 14) {
				flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			if (Build.VERSION.SDK_INT >= 16) {
				flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			if (Build.VERSION.SDK_INT >= 19) {
				flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}
			setSystemUiVisibility(flags);
		}
	}

	/**
	 * In fullscreen, any change of system UI visibility, such as the user revealing the bars,
	 * shows the controls and hides the navigation again after the hide delay.
	 */
	@Override
	public void onWindowSystemUiVisibilityChanged(int visible) {
		if (mFullscreen) {
			show();

			// hides the navigation again after a delay
			mHandler.sendEmptyMessageDelayed(HIDE_NAV, mHideDelay);
		}
	}

	/**
	 * Stops the player and returns to INIT. It does nothing without a player.
	 */
	private void stop() {
		if (mPlayer != null) {
			mPlayer.stop();
			changeState(State.INIT);
		}
	}
	/**
	 * Loads an item into the player, creating and attaching one first when none exists. DRM
	 * settings are pushed before the open call so they apply to this stream.
	 */
	private void open(final HSSPlaylistItem item) {
		if (mPlayer == null) {
			HSSLog.d(TAG, "open: creating player");
			assignPlayer(new HSSPlayer(getContext()));
			// resync internal data with new playerview instance
			attachPlayer(mPlayer);
		}

		try {
			// Entering OPENING keeps the screen on and shows the controls with the play/pause
			// button hidden.
			changeState(State.OPENING);

			// Previous and next are enabled only for seekable items; their visibility is set
			// separately in onPlaylistChanged.
			safeSetEnabled(mPreviousButton, item.canSeek());
			safeSetEnabled(mNextButton, item.canSeek());

			safeSetVisibility(mBufferingView, VISIBLE);
			// safeSetText makes the status view visible, so it is hidden again on the next line to
			// clear an earlier error.
			safeSetText(mStatusView, null);
			safeSetVisibility(mStatusView, INVISIBLE);
			
			if (item.getDRMPreferences() != null) {
				mPlayer.setDRMPreferences(item.getDRMPreferences());
			}
			mPlayer.setMarlinLicenseToken(item.getMarlinLicenseToken());
			mPlayer.setWidevineLicenseUrl(item.getWidevineLicenseUrl());
			mPlayer.setPlayreadyLicenseUrlAndCustomData(item.getPlayreadyLicenseUrl(), item.getPlayreadyLicenseCustomData());
			mPlayer.setBonusDRMTime(item.getBonusDRMTime());
			
			// The source is chosen in order: a token first, then a download id of 0 or more, and
			// otherwise the stream URL with its license URL and subtitles URL.
			if (item.token() != null) {
				mPlayer.openToken(item.token());
			}
			else if (item.downloadId() >= 0) {
				mPlayer.openDownload(item.downloadId());
			}
			else {
				byte[] custom = null;
				// Empty or null custom data is passed as null. Otherwise it is converted with the
				// platform default charset.
				if (item.licenseCustomData() != null && item.licenseCustomData().length() > 0) {
					custom = item.licenseCustomData().getBytes();
				}
				mPlayer.openStreamURL(item.url(), item.licenseUrl(), custom, item.getSubtitlesUrl());
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Also stops the position refresh loop, since updatePositions reschedules itself only when
	 * run.
	 */
	public void hide() {
		mControlsView.setVisibility(GONE);
		mHandler.removeMessages(UPDATE_POSITION);
	}

	/**
	 * Refreshes positions, which restarts the 500 ms refresh loop, and cancels any pending hide.
	 * The hide is re-armed only while playing and not buffering.
	 */
	public void show() {
		updatePositions();
		mControlsView.setVisibility(VISIBLE);
		mHandler.removeMessages(HIDE_CONTROLS);
		// we hide ui only in playing state and when not buffering
		if (mCurrentState == State.PLAYING && !mIsBuffering) {
			mHandler.sendEmptyMessageDelayed(HIDE_CONTROLS, mHideDelay);
		}
	}

	// player control methods

	public void play() {
		// Ignored in INIT and OPENING. The state is set before start(), so listeners and UI see
		// PLAYING first.
		if (mPlayer != null) {
			if (mCurrentState == State.PAUSED || mCurrentState == State.READY || mCurrentState == State.PLAYING) {
				changeState(State.PLAYING);
				mPlayer.start();
			}
		}
	}

	public void pause() {
		if (mPlayer != null) {
			// From PLAYING the player is paused. From READY only the state changes to PAUSED,
			// which also stops surfaceCreated from starting playback later, since it resumes only
			// READY or PLAYING.
			if (mCurrentState == State.PLAYING) {
				mPlayer.pause();
				changeState(State.PAUSED);
			}
			else if (mCurrentState == State.READY) {
				changeState(State.PAUSED);
			}
		}
	}

	/**
	 * Listeners are cleared and the reference dropped, which fires onPlayerDisappeard, before the
	 * player is released, so no callback reaches this view during release.
	 */
	public void release() {
		if (mPlayer != null) {
			detachPlayer(mPlayer);
			HSSPlayer player = mPlayer;
			assignPlayer(null);
			player.release();
		}
	}

	public void showFullscreenButton(boolean show) {
		if (show) {
			safeSetVisibility(mFullscreenButton, VISIBLE);
		}
		else {
			safeSetVisibility(mFullscreenButton, GONE);
		}
	}

	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}

	/**
	 * A null name is ignored. A null value removes the stored entry so future players get their
	 * default, and the null is still passed to a live player. Example:
	 * setPlayerParam("user_agent", null) forgets the stored agent.
	 */
	public void setPlayerParam(String name, String value) {
		if (name != null) {
			if (value == null) {
				HSSLog.d(TAG, "setPlayerParam, return to default for key " + name);
				mPlayerParams.remove(name);
			}
			else {
				HSSLog.d(TAG, "setPlayerParam: " + name + "=" + value);
				mPlayerParams.put(name, value);
			}
			if (mPlayer != null) {
				HSSLog.d(TAG, "apply param " + name + " now on existing player");
				mPlayer.setParam(name, value);
			}
		}
	}

	public void setWidevineOfflineMode(boolean offline) {
		// Stored only. attachPlayer passes it on, so it applies to the next player attached, not
		// to the current one.
		mWidevineSessionType = offline ? 2 : 1;
	}

	public boolean isAutoPlay() {
		return mAutoPlay;
	}

	public void setHideDelay(int hideDelay) {
		this.mHideDelay = hideDelay;
	}

	public int getHideDelay() {
		return mHideDelay;
	}
	
	/**
	 * Stored only. The private listener calls it once the video size is cached, before the track
	 * lists are built and before the state moves to READY.
	 */
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
		this.mPreparedListener = preparedListener;
	}
	
	/**
	 * Like the logs flag below, these are read only in attachPlayer, so they reach the next player
	 * attached.
	 */
	public void setVMXServerAddressAndCompanyName(String address, String company) {
		mVMXAddress = address;
		mVMXCompany = company;
	}
	public void setVMXLogsEnabled(boolean enabled) {
		mVMXLogsEnabled = enabled;
	}
	/**
	 * Stored under the "user_agent" player parameter, so it follows the same rules as
	 * setPlayerParam.
	 */
	public void setUserAgent(String userAgent) {
		setPlayerParam("user_agent", userAgent);
	}
	
	/**
	 * Consulted first by the built-in error handling. Returning true suppresses the status message
	 * and leaves the buffering indicator as it is.
	 */
	public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
		this.mErrorListener = onErrorListener;
	}

	/**
	 * Receives the audio and video level changes after the view records the video level for its
	 * debug line.
	 */
	public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener adaptiveListener) {
		this.mAdaptiveListener = adaptiveListener;
	}
	
	/**
	 * Consulted first by onInfo. Returning true skips the built-in DRM status text and codec
	 * toasts.
	 */
	public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
		this.mInfoListener = infoListener;
	}
	
	/**
	 * Called after the view caches the new size and before it requests a new layout.
	 */
	public void setOnVideoSizeChangeListener(MediaPlayer.OnVideoSizeChangedListener sizeChangedListener) {
		this.mVideoSizeChangedListener = sizeChangedListener;
	}
	
	/**
	 * Called before the view advances the playlist, on the thread that reports completion.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
		this.mCompletionListener = completionListener;
	}
	
	public void setOnCloseEventListener(HSSPlayerViewListeners.OnCloseEventListener closeListener) {
		this.mCloseEventListener = closeListener;
		// The close button is shown only while a listener is set, since clicking it does nothing
		// otherwise.
		if (mCloseEventListener != null) {
			safeSetVisibility(mCloseButton, VISIBLE);
		}
		else {
			safeSetVisibility(mCloseButton, INVISIBLE);
		}
	}
	
	public void setOnFullscreenListener(HSSPlayerViewListeners.OnFullscreenListener fullscreenListener) {
		this.mFullscreenListener = fullscreenListener;
	}
	
	/**
	 * Returning true from the listener's request methods replaces the built-in selector popup.
	 */
	public void setOnTrackSelectionChangeListener(HSSPlayerViewListeners.OnTrackSelectionListener selectionListener) {
		this.mTrackSelectionListener = selectionListener;
	}

	public void setPlayerOnStartPlayingStreamListener(PlayerOnStartPlayingStreamListener playerOnStartPlayingStreamListener) {
		this.playerOnStartPlayingStreamListener = playerOnStartPlayingStreamListener;
	}
	/**
	 * Reads position and duration from the player and updates the slider and time labels, then
	 * schedules itself again 500 ms later. It skips everything, including the rescheduling, while
	 * the slider is pressed, so the thumb is not pulled away from the user's finger. Example:
	 * position 30000 ms of duration 120000 ms gives progress 1000 × 30000 / 120000 = 250.
	 */
	private void updatePositions() {
		if (mPlayer != null) {
			if (mPositionSlider == null || !mPositionSlider.isPressed()) {
				mCurrentPosition = mPlayer.getPosition();
				mDuration = mPlayer.getDuration();

				// A zero duration, as on a live stream or before preparation, leaves the slider
				// where it is instead of dividing by zero.
				if (mPositionSlider!= null && mDuration > 0) {
					mPositionSlider.setProgress((int)(1000 * (double)mCurrentPosition / (double)mDuration));
				}
				if (mDurationView != null) {
					mDurationView.setText(stringForTime((int) mDuration));
				}
				if (mPositionView != null) {
					mPositionView.setText(stringForTime((int) mCurrentPosition));
				}

				// The loop runs while a player exists; hide() cancels it and show() starts it
				// again.
				mHandler.sendEmptyMessageDelayed(UPDATE_POSITION, 500);
			}
		}
	}

	private StringBuilder mFormatBuilder;
	private Formatter mFormatter;
	/**
	 * Formats milliseconds as m:ss parts. For example, 3725000 ms is 3725 s, which gives 1 h, 2
	 * min and 5 s, shown as "1:02:05". 65000 ms has no hours and is shown as "01:05".
	 */
	private String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// The Formatter appends to the shared builder, so the builder is cleared first to keep
		// earlier results out of the string.
		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	// private methods

	private void changeState(State newstate) {
		// Repeated states are ignored, so the UI work in updateStateUI runs once per real
		// transition.
		if (mCurrentState != newstate) {
			mCurrentState = newstate;
			HSSLog.d(TAG, "changestate: " + newstate);

			// Off the main thread the UI update is posted. The runnable reads mCurrentState when
			// it runs, so after quick successive changes it shows the latest state.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				post (new Runnable() {
					public void run() {
						updateStateUI(mCurrentState);
					}
				});
			}
			else {
				updateStateUI(mCurrentState);
			}
		}
	}
	
	public State getCurrentState() {
		return mCurrentState;
	}

	/**
	 * Applies the visual side of each state. It must run on the main thread, which changeState
	 * ensures.
	 */
	private void updateStateUI(State newstate) {
		switch (newstate) {
		case OPENING:
			mSurfaceView.getHolder().setKeepScreenOn(true);
			mSurfaceView.setKeepScreenOn(true);

			// The icon follows autoplay, showing pause when playback will start by itself, but the
			// button stays hidden until READY or PLAYING.
			if (mAutoPlay) {
				safeSetBackground(mPlayPauseButton, mPauseDrawable);
			}
			else {
				safeSetBackground(mPlayPauseButton, mPlayDrawable);
			}
			safeSetVisibility(mPlayPauseButton, INVISIBLE);
			show();// show views, force hiding later if we are in playing state
			break;

		// Stopping lets the screen turn off again and leaves the controls up with the play/pause
		// button hidden.
		case INIT: 
			mSurfaceView.getHolder().setKeepScreenOn(false);
			show();
			safeSetVisibility(mPlayPauseButton, INVISIBLE);
			break;

		// The play/pause button appears only while the buffering indicator is not visible. show()
		// then re-arms the auto-hide timer.
		case PLAYING:
			mSurfaceView.getHolder().setKeepScreenOn(true);
			safeSetBackground(mPlayPauseButton, mPauseDrawable);
			if (mBufferingView == null || mBufferingView.getVisibility() != VISIBLE) {
				safeSetVisibility(mPlayPauseButton, VISIBLE);
			}
			show();// restart hide timer
			if (playerOnStartPlayingStreamListener != null) {
				playerOnStartPlayingStreamListener.playingStarted();
			}

			break;

		// In READY and PAUSED the controls stay up, because show() arms the auto-hide only in
		// PLAYING. This is also when the position and track controls become visible.
		case READY:
		case PAUSED:
			show();
			safeSetBackground(mPlayPauseButton, mPlayDrawable);
			if (mBufferingView == null || mBufferingView.getVisibility() != VISIBLE) {
				safeSetVisibility(mPlayPauseButton, VISIBLE);
			}
			safeSetVisibility(mPositionView, VISIBLE);
			safeSetVisibility(mDurationView, VISIBLE);
			safeSetVisibility(mPositionSlider, VISIBLE);
			// The captions button needs at least one caption track. The audio button needs at
			// least two audio tracks, since with one there is nothing to choose.
			safeSetVisibility(mCaptionsButton, mCaptionsTracks == null || mCaptionsTracks.size() == 0 ? INVISIBLE : VISIBLE);
			safeSetVisibility(mAudioButton, mAudioTracks == null || mAudioTracks.size() <= 1 ? INVISIBLE : VISIBLE);
			break;

		}
	}


	// -------------------------------------------------------------------------
	//
	// Saving/Restoring state
	//
	// -------------------------------------------------------------------------



	@Override
	protected Parcelable onSaveInstanceState() {
		// Only the state enum goes into the parcel; the player and playlist move through the
		// retained-object array instead.
		HSSLog.d(TAG, "onSaveInstanceState");
		Parcelable superParcelable = super.onSaveInstanceState();
		PlayerViewParcelable parcelable = new PlayerViewParcelable(superParcelable, mCurrentState);

		return parcelable;
	}


	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the parcel was built by onSaveInstanceState of this class.
		PlayerViewParcelable ourState = (PlayerViewParcelable)state;
		// The saved state is taken only by a fresh instance still in INIT, so a state already set
		// by setRetainedNonInstanceStateObject is not overwritten.
		if (mCurrentState == State.INIT) {
			// only set state for fresh instances
			mCurrentState = ourState.mState;
		}
		HSSLog.d(TAG, "onRestoreInstanceState");
		super.onRestoreInstanceState(ourState.getParentParcelable());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch-down shows the controls and is consumed, so the rest of the gesture is also
		// delivered to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			show();
			return true;
		}
		else {
			return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes an open track popup. The event is still passed to super, so the key goes on
		// as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (mTrackSelectionView != null) {
				removeView(mTrackSelectionView);
				mTrackSelectionView = null;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Shows a full-size overlay with a grid of caption tracks, with a "none" row at position 0.
	 * The current selection is checked, and tapping a row selects that track, or none, and closes
	 * the overlay.
	 */
	private void showCaptionsTrackSelector() {
		GridView gv = new GridView(getContext());
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setNumColumns(GridView.AUTO_FIT);
		gv.setGravity(Gravity.CENTER_HORIZONTAL);
		gv.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		// showNone is true, so the adapter has one row more than there are caption tracks.
		TrackAdapter trackSelectionAdapter = new TrackAdapter(mCaptionsTracks, true);
		gv.setAdapter(trackSelectionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mPlayer != null) {
					// The item id is the track's own index, or -1 for the none row, as
					// TrackAdapter.getItemId returns.
					mPlayer.selectTrack(LgyTrack.TrackType.TYPE_SUBTITLE, (int)id);
				}
				removeView(mTrackSelectionView);
				mTrackSelectionView = null;
			}
		});
		// Called only from the captions button, which is visible only when caption tracks exist.
		int selected = mPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_SUBTITLE);

		// converts selected index into model array index
		for (int i = 0; i < mCaptionsTracks.size(); i++) {
			// The player's selected track index is turned into a grid row, shifted by one for the
			// none row. Example: caption tracks with indices 4 and 7 and selected index 7 match at
			// i = 1, giving row 2.
			if (mCaptionsTracks.get(i).getIndex() == selected) {
				selected = i + 1;
				break;
			}
		}
		// A selected index of -1, meaning no caption track, checks the none row at 0.
		gv.setSelection(selected == -1 ? 0 : selected);
		gv.setItemChecked(selected == -1 ? 0 : selected, true);

		// The overlay fills the view with the styled background, and the grid is centred inside
		// it.
		mTrackSelectionView = new FrameLayout(getContext());
		mTrackSelectionView.setBackgroundColor(mTrackSelectionBackgroundColor);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mTrackSelectionView.addView(gv, params);
		// Tapping the overlay outside the grid closes it without changing the selection.
		mTrackSelectionView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							removeView(mTrackSelectionView);
							mTrackSelectionView = null;
						}
					});
		addView(mTrackSelectionView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}


	/**
	 * Same popup as the captions selector but without a none row, so grid rows match the audio
	 * list indices directly.
	 */
	private void showAudioTrackSelector() {
		GridView gv = new GridView(getContext());
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setNumColumns(GridView.AUTO_FIT);
		gv.setGravity(Gravity.CENTER_HORIZONTAL);
		gv.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		TrackAdapter trackSelectionAdapter = new TrackAdapter(mAudioTracks, false);
		gv.setAdapter(trackSelectionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mPlayer != null) {
					mPlayer.selectTrack(LgyTrack.TrackType.TYPE_AUDIO, (int)id);
				}
				removeView(mTrackSelectionView);
				mTrackSelectionView = null;
			}
		});
		// The player's selected audio track index is mapped to its position in mAudioTracks.
		// Example: audio indices 1 and 2 with selected index 2 give row 1.
		int selected = mPlayer.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_AUDIO);
		// converts index into array index
		for (int i = 0; i < mAudioTracks.size(); i++) {
			if (mAudioTracks.get(i).getIndex() == selected) {
				selected = i;
				break;
			}
		}

		gv.setSelection(selected);
		gv.setItemChecked(selected, true);

		mTrackSelectionView = new FrameLayout(getContext());
		mTrackSelectionView.setBackgroundColor(mTrackSelectionBackgroundColor);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mTrackSelectionView.addView(gv, params);
		mTrackSelectionView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeView(mTrackSelectionView);
				mTrackSelectionView = null;
			}
		});
		addView(mTrackSelectionView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	// -------------------------------------------------------------------------
	//
	// Internal callback handlers
	//
	// -------------------------------------------------------------------------

	private static class PlayerViewParcelable implements android.os.Parcelable
	{
				
		/**
		 * Wraps the parent view's saved state together with the current State so both survive in
		 * the same Parcelable.
		 */
		private Parcelable mSuperViewParcelable;
		private State mState;
		public PlayerViewParcelable(Parcelable superParcelable, State state)
		{
			mSuperViewParcelable = superParcelable;
			mState = state;
		}
		
		public Parcelable getParentParcelable() { return mSuperViewParcelable; }

		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(mSuperViewParcelable, flags);
			// The state is stored as its ordinal, so reordering the State constants would change
			// how stored values are read back.
			dest.writeInt(mState.ordinal());
		}
		
		public static final Parcelable.Creator<PlayerViewParcelable> CREATOR
		   = new Parcelable.Creator<PlayerViewParcelable>() {
		     public PlayerViewParcelable createFromParcel(Parcel in) {
		     	Parcelable parent = in.readParcelable(null);
		     	// Rebuilds the enum from the ordinal written by writeToParcel, using the same
		     	// constant order.
		     	State state = State.values()[in.readInt()];

		     	PlayerViewParcelable ret = new PlayerViewParcelable(parent, state);
		     	
		        return ret;
		     }
		
		     public PlayerViewParcelable[] newArray(int size) {
		         return new PlayerViewParcelable[size];
		     }
		 };
		};

	
	/**
	 * Adapter for the selector grid. With showNone it adds a leading null row for "no track", and
	 * each row shows the track's name and language.
	 */
	private class TrackAdapter extends BaseAdapter {
		private ArrayList<LgyTrack> mTracks;
		private boolean mShowNone;
		private LayoutInflater mLayoutInflater;

		public TrackAdapter(ArrayList<LgyTrack> tracks, boolean showNone) {
			mTracks = tracks;
			mShowNone = showNone;
			mLayoutInflater =  LayoutInflater.from(getContext());
		}
		@Override
		public int getCount() {
			// Example: two caption tracks with showNone give 3 rows, row 0 being the none row.
			return mShowNone ? mTracks.size() + 1 : mTracks.size();
		}

		@Override
		public Object getItem(int position) {
			// With showNone, row 0 maps to null and row n to mTracks[n - 1]; without it, rows map
			// to the list directly.
			return mShowNone ? position == 0 ? null : mTracks.get(position - 1) : mTracks.get(position);
		}

		@Override
		public long getItemId(int position) {
			Object item = getItem(position);
			// The id is the track's own index, or -1 for the none row. The click handlers pass it
			// straight to selectTrack.
			return item == null ? -1 : ((LgyTrack)item).getIndex();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled; a new row is inflated from the styled item layout, whose root
				// must be a TextView for the cast below.
				convertView = mLayoutInflater.inflate(mTrackSelectionItemLayout, parent, false);
			}
			TextView tv = (TextView)convertView;
			// A color-state-list resource, so checked or pressed rows can take a different color.
			tv.setTextColor(getResources().getColorStateList(mTrackSelectionTextColor));

			LgyTrack track = (LgyTrack)getItem(position);
			if (track == null) {
				tv.setText(R.string.player_track_unselected);
			}
			else {
				// Missing metadata falls back to "und" for the language and "track #" plus the
				// index for the name. For example, a bare track with index 2 reads "track #2
				// (und)".
				String lang = track.getMetadatas().get("language");
				if (lang == null) lang = "und";

				String name = track.getMetadata("name");
				if (name == null) name = "track #" + track.getIndex();
				tv.setText(name + " (" + lang + ")");
			}

			return convertView;
		}
	}

	/**
	 * Runs the view's timed work on the looper it was created on. It holds the view weakly, so a
	 * queued or delayed message does not keep a detached view reachable, and messages for a view
	 * that has been collected are dropped.
	 */
	private static class PlayerViewHandler extends Handler
    {
         private WeakReference<CytavexHSSPlayerView> mPlayerViewReference;
        
        public PlayerViewHandler(CytavexHSSPlayerView playerView)
        {
        	super();
        	
            mPlayerViewReference = new WeakReference<CytavexHSSPlayerView>(playerView);
        }

        @Override
        public void handleMessage(Message msg)
        {
			super.handleMessage(msg);
            // A null here means the view is gone, and the message is ignored.
            CytavexHSSPlayerView playerView = mPlayerViewReference.get();
            if (playerView != null)
            {
                switch(msg.what)
                {
                    case HIDE_CONTROLS:
                    	playerView.hide();
                        break;
                    case UPDATE_POSITION:
                    	playerView.updatePositions();
                        break;
                    case RELEASE_PLAYER:
                    	// Listeners are cleared before release so no callback reaches the view
                    	// during teardown. Clearing the reference afterwards fires
                    	// onPlayerDisappeard.
                    	if (playerView.mPlayer != null) {
                    		// detach internal listeners so active underlying resources can actually releases
                    		playerView.detachPlayer(playerView.mPlayer);
                    		playerView.mPlayer.release();
                    		playerView.assignPlayer(null);
                    	}
                        break;
                    case HIDE_NAV:
                        playerView.hideNavigation();
                        break;

                    case UPDATE_PROGRESS:
                    	// A percentage of 100 or more ends buffering: the play/pause button
                    	// returns and the indicator hides. Anything below shows the indicator.
                    	// show() then decides whether to arm the auto-hide, which it skips while
                    	// mIsBuffering is true.
                    	if (msg.arg1 >= 100) {
                    		playerView.mIsBuffering = false;
                    		HSSLog.d(TAG, "hide buffering view");
                    		playerView.safeSetVisibility(playerView.mPlayPauseButton, VISIBLE);
                    		playerView.safeSetVisibility(playerView.mBufferingView, INVISIBLE);
                    		playerView.show();
                    	}
                    	else {
                    		HSSLog.d(TAG, "show buffering view");
                    		playerView.mIsBuffering = true;
                    		playerView.safeSetVisibility(playerView.mBufferingView, VISIBLE);
                    		playerView.safeSetVisibility(playerView.mPlayPauseButton, INVISIBLE);
                    		playerView.show();
                    	}
                    	break;
                }
            }
        }
    };
    
	/**
	 * Single receiver for all events the view listens to. Callbacks from the player may come from
	 * other threads, so work that touches views is posted or sent through the handler.
	 */
	private class HSSPlayerViewPrivateListeners implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, HSSPlayer.OnPlayerCreatedListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, HSSPlaylist.HSSPlaylistListener, SeekBar.OnSeekBarChangeListener, LgyPlayer.AdaptiveStreamingListener {

		/**
		 * Caches the new size and sample ratio, forwards the event, then posts requestLayout so
		 * onMeasure re-fits the surface on the main thread.
		 */
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			mVideoWidth = width;
			mVideoHeight = height;
			mSampleRatio = mPlayer.getSampleAspectRatio();
			
			if (mVideoSizeChangedListener != null) {
				mVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
			}

			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}

		/**
		 * Caches the size, forwards the event, then builds the track lists before handing the UI
		 * work to the main thread.
		 */
		@Override
		public void onPrepared(MediaPlayer mp) {
			mVideoWidth = mPlayer.getVideoWidth();
			mVideoHeight = mPlayer.getVideoHeight();
			mSampleRatio = mPlayer.getSampleAspectRatio();

			if (mPreparedListener != null) {
				mPreparedListener.onPrepared(mp);
			}

			// Tracks are sorted into audio and caption lists; tracks of other types are ignored.
			// New lists are made even when the player reports no tracks, so both buttons stay
			// hidden.
			mTracks = mPlayer.getTracks();
			// updates audio and captions menu
			mAudioTracks = new ArrayList<LgyTrack>();
			mCaptionsTracks = new ArrayList<LgyTrack>();

			if (mTracks != null) {
				for (LgyTrack track : mTracks) {
					if (track.getType() == LgyTrack.TrackType.TYPE_AUDIO) {
						mAudioTracks.add(track);
					}
					else if (track.getType() == LgyTrack.TrackType.TYPE_SUBTITLE) {
						mCaptionsTracks.add(track);
					}
				}
			}
			
			// On the main thread the buffering indicator is hidden and the state moves to READY,
			// which shows the track buttons. The start position is applied before autoplay, so
			// playback begins there.
			post(new Runnable() {
				@Override
				public void run() {
					safeSetVisibility(mBufferingView, INVISIBLE);
					changeState(State.READY);
					requestLayout();

					if (mCurrentItem != null && mCurrentItem.startPosition() > 0) {
						if (mPlayer != null)
							mPlayer.setPosition(mCurrentItem.startPosition());
					}
					// auto play
					if (mAutoPlay && mSurfaceReady) {
						play();
					}
					// display player chipset name in a toast
					if (mShowDebugInfos && mPlayer != null) {
						Toast.makeText(getContext(), "Chipset name: " + mPlayer.getChipsetName(), Toast.LENGTH_LONG).show();
					}
				}
			});
		}

		/**
		 * Stores the engine object the player reports when it creates its underlying player.
		 */
		@Override
		public void OnPlayerCreated(Object player, HSSPlayer.HSSPlayerType type) {
			mUnderlyingPlayer = player;
		}

		/**
		 * Short label for a license module code, used only in the DRM debug line. Any code not
		 * listed gives "?".
		 */
		private String getModuleName(int module) {
			String ret = "?";
			switch (module) {
			case 1:
				ret = "PR";
				break;
			case 2:
				ret = "VMX";
				break;
			case 3:
				ret = "WDV";
				break;
			case 4:
				ret = "Marlin";
				break;
			case 769:
				ret = "WDV_PR";
				break;
			}
			return ret;
		}

		/**
		 * The outside listener is asked first; a true result ends handling there. Otherwise a
		 * localized message is written to the status view, which safeSetText also makes visible,
		 * and the buffering indicator is hidden.
		 */
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			HSSLog.d(TAG, "onError in HSSPlayerView with what=" + what + ", extra=" + extra);
			
			if (mErrorListener != null) {
				boolean ret = mErrorListener.onError(mp, what, extra);
				if (ret) {
					return true;
				}
			}

			// Listed codes map to their own string resources. Any other code uses the generic
			// message, formatted with what and extra as arguments.
			switch (what) {
			case 22:
				safeSetText(mStatusView, getContext().getString(R.string.player_error_drm));
				break;
			case 288:
				safeSetText(mStatusView, getContext().getString(R.string.player_error_rooted));
				break;
			case 272:
				safeSetText(mStatusView, getContext().getString(R.string.player_error_tv_output));
				break;
			case 257:
				safeSetText(mStatusView, getContext().getString(R.string.player_error_update_components));
				break;
			default:
				safeSetText(mStatusView, getContext().getString(R.string.player_error_generic, what, extra));
				break;
			}
			// The event is always reported as handled.
			safeSetVisibility(mBufferingView, INVISIBLE);
			return true;
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, final int extra) {
			// Each listed code posts an update of the DRM debug line to the main thread. The
			// runnables read mPlayer when they run, and the try blocks absorb any exception from a
			// player that is gone or not ready.
			if (mInfoListener != null) {
				boolean ret = mInfoListener.onInfo(mp, what, extra);
				if (ret) return true;
			}
			
			switch (what) {
			case 516:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						try {mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): no license found");} catch (Exception exc) {}
					}
				});
				break;

			case 512:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						try {mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): retrieving a license");} catch (Exception exc) {}
					}
				});
				break;

			case 513:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						try {mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): license retrieval failed: " + extra);} catch (Exception exc) {}
					}
				});
				break;
			case 256:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						try {mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): personalizing agent");} catch (Exception exc) {}
					}
				});
				break;
			// This code clears the DRM line.
			case 336:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mDRMView.setText(null);
					}
				});
				break;

			// An end date of 0 or less is shown as unlimited. Any other value is shown through
			// java.util.Date, which treats it as milliseconds since the epoch.
			case 514:
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// prints license expiration date if known
						
						try {if (mPlayer.getLicenseEndDate() <= 0) mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): license unlimited");
						else mDRMView.setText("DRM (" + getModuleName(mPlayer.getLicenseModule()) + "): expires on " + new Date(mPlayer.getLicenseEndDate()).toString());} catch (Exception exc) {}
					}
				});
				break;

			// With debug info on, each codec creation shows its name in a toast.
			case 1024:
				mHandler.post(new Runnable() {
					public void run() {
						if (mPlayer != null && mShowDebugInfos) {
							Toast.makeText(getContext(), "Audio codec created: " + mPlayer.getAudioCodecName(), Toast.LENGTH_LONG).show();
						}
					}
				});
				break;
				
			case 1025:
				mHandler.post(new Runnable() {
					public void run() {
						if (mPlayer != null && mShowDebugInfos) {
							Toast.makeText(getContext(), "Video codec created: " + mPlayer.getVideoCodecName(), Toast.LENGTH_LONG).show();
						}
					}
				});
				
				break;
			}
			// Always reports the info as handled, whether or not a case matched.
			return true;
		}

		/**
		 * Forwards the event, then on the main thread moves the state to READY and selects the
		 * next item, wrapping to item 0 when there is no later one. Example: three items with the
		 * current index 2, whose next index is not greater, select item 0.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			HSSLog.d(TAG, "onComplete");

			if (mCompletionListener != null) {
				mCompletionListener.onCompletion(mp);
			}
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mPlaylist != null) {
						// stops playback
						changeState(State.READY);

						// checks if there is another item
						int currentindex = mPlaylist.getCurrentIndex();
						int nextindex = mPlaylist.getNextItemIndex();
						if (nextindex > currentindex) {
							mPlaylist.setCurrentItem(nextindex);
						}
						// if not, we restart playlist from start
						else {
							mPlaylist.setCurrentItem(0);
						}
					}
				}
			});
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			HSSLog.d(TAG, "onBufferingUpdate: " + percent);
			// The percentage travels in arg1, so the visibility changes happen on the handler's
			// thread.
			mHandler.sendMessage(mHandler.obtainMessage(UPDATE_PROGRESS, percent, 0));
		}

		// surface view listeners
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Hands the new surface to the player. A READY or PLAYING state is resumed, which
			// covers autoplay that waited for the surface and playback that was paused when the
			// surface was lost.
			HSSLog.d(TAG, "surface created, current state: " + mCurrentState + ", surfaceHolder: " + holder);
			mSurfaceReady = true;

			if (mPlayer != null) {
				mPlayer.setDisplay(holder, 0, 0, 0);
			}
			if (mCurrentState == State.READY || mCurrentState == State.PLAYING) {
				play();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			HSSLog.w(TAG, "surface changed: " + width + "x" + height);
		}

		/**
		 * pause() first moves PLAYING to PAUSED, then the state is set to READY, so surfaceCreated
		 * resumes playback when a surface comes back. The display is cleared so the player stops
		 * drawing to a surface that is gone.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			HSSLog.d(TAG, "surface destroyed");
			mSurfaceReady = false;

			if (mCurrentState == State.PLAYING) {
				pause();
				changeState(State.READY);
			}
			if (mPlayer != null) {
				mPlayer.setDisplay(null, 0, 0, 0);
			}
		}

		/**
		 * Three cases. A null item stops playback unless already idle and resets the cached stream
		 * data. The same item, compared by reference, is ignored. A different item stops the
		 * current one, refreshes the playlist buttons, resets the stats and debug lines, and opens
		 * it.
		 */
		@Override
		public void onCurrentPlaylistItemChanged(HSSPlaylistItem item) {
			if (item == null) {
				HSSLog.w(TAG, "onCurrentPlaylistItemChanged: item null");
				// stop() is skipped in INIT because there is nothing playing to stop.
				if (mCurrentState != State.INIT) {
					HSSLog.d(TAG, "no current item, stopping player");
					stop();
				}
				mCurrentItem = null;
				safeSetVisibility(mPlayPauseButton, INVISIBLE);
				mCurrentLevel = -1;
				mCurrentBitrate = 0;
				mVideoWidth = 0; mVideoHeight = 0; mDisplayWidth = 0; mDisplayHeight = 0;
			}
			else if (mCurrentItem == item) {
				HSSLog.w(TAG, "onCurrentPlaylistItemChanged: same item as before");
				// same item, do nothing
			}
			else {
				if (mCurrentItem != null) {
					HSSLog.d(TAG, "onCurrentPlaylistItemChanged: stopping current item");
					stop();
				}
				// saves item
				mCurrentItem = item;

				// and update playlist buttons
				onPlaylistChanged();

				// open new stream url
				mCurrentLevel = -1; mCurrentBitrate = 0; mVideoWidth = 0; mVideoHeight = 0; mDisplayWidth = 0; mDisplayHeight = 0;
				// Clears the DRM and profile debug lines so data from the previous stream is not
				// shown for the new one.
				safeSetText(mDRMView, null);safeSetText(mProfileView, null);

				HSSLog.d(TAG, "onCurrentPlaylistItemChanged: open new item");
				open(mCurrentItem);
			}
		}

		/**
		 * Previous is shown when the current index is above 0, and next when another item follows.
		 * Example: three items with the current index 2 show previous and hide next. An empty
		 * playlist hides play/pause, previous and next.
		 */
		@Override
		public void onPlaylistChanged() {
			if (mPlaylist.getSize() == 0) {
				// hide buttons
				safeSetVisibility(mPlayPauseButton, INVISIBLE);
				safeSetVisibility(mPreviousButton, INVISIBLE);
				safeSetVisibility(mNextButton, INVISIBLE);
			}
			else {
				int currentindex = mPlaylist.getCurrentIndex();
				if (currentindex > 0) {
					safeSetVisibility(mPreviousButton, VISIBLE);
				}
				else {
					safeSetVisibility(mPreviousButton, INVISIBLE);
				}
				if (currentindex + 1 < mPlaylist.getSize()) {
					safeSetVisibility(mNextButton, VISIBLE);
				}
				else {
					safeSetVisibility(mNextButton, INVISIBLE);
				}
			}
		}

		/**
		 * Buttons are told apart by view id. For play/pause, only PAUSED leads to play(); every
		 * other state goes through pause(), which acts only on PLAYING or READY.
		 */
		@Override
		public void onClick(View v) {
        	if (v.getId() == R.id.playPauseButton) {
				// check current state
				if (mCurrentState == State.PAUSED) {
					play();
				}
				else {
					pause();
				}
			}
			else if (v.getId() == R.id.fullscreenButton) {
				if (mFullscreen) {
					goWindowed();
				}
				else {
					goFullscreen();
				}
			}
			else if (v.getId() == R.id.ratioButton) {
				// no action for the ratio button
			}
			else if (v.getId() == R.id.audioButton) {
				if (mTrackSelectionListener != null) {
					// let the user override our audio track selection
					boolean ret = mTrackSelectionListener.onAudioTrackSelectorRequested();
					if (ret) return; 
				}
				
				showAudioTrackSelector();
			}
			else if (v.getId() == R.id.captionsButton) {
				if (mTrackSelectionListener != null) {
					// let the user override our captions track selection
					boolean ret = mTrackSelectionListener.onCaptionsTrackSelectorRequested();
					if (ret) return; 
				}
				
				showCaptionsTrackSelector();
			}
			else if (v.getId() == R.id.closeButton) {
				if (mCloseEventListener != null) {
					mCloseEventListener.onCloseButtonClicked();
				}
			}
			else if (v.getId() == R.id.previousButton) {
				HSSLog.d(TAG, "previous clicked");
				// Steps back one item, staying at 0 on the first item.
				mPlaylist.setCurrentItem(Math.max(0, mPlaylist.getCurrentIndex() - 1));
			}
			else if (v.getId() == R.id.nextButton) {
				HSSLog.d(TAG, "next clicked");
				// Moves to the next index, capped at the last item.
				mPlaylist.setCurrentItem(Math.min(mPlaylist.getNextItemIndex(), mPlaylist.getSize() - 1));
			}
		}

		/**
		 * While the user drags, only the position label follows the thumb; the player is not moved
		 * until the drag ends. Example: duration 120000 ms at progress 250 shows 30000 ms,
		 * "00:30".
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				long newposition = (mDuration * progress) / 1000;
				mCurrentPosition = (int)newposition;
				if (mPositionView != null) {
					mPositionView.setText(stringForTime((int)mCurrentPosition));
				}
			}
		}

		/**
		 * Cancels the pending auto-hide so the controls stay up while the user is dragging.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// don't hide controls
			mHandler.removeMessages(HIDE_CONTROLS);
		}

		/**
		 * Converts the final thumb position to milliseconds the same way as onProgressChanged,
		 * removes any subtitle views still shown, seeks the player and shows the controls again,
		 * which re-arms the auto-hide when playing.
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// go to new position
			long newposition = (mDuration * seekBar.getProgress()) / 1000;
			mCurrentPosition = (int)newposition;
			updatePositions();

			for (TextView v : mSubtitlesViews.values()) {
				removeView(v);
			}
			mSubtitlesViews.clear();
			mPlayer.setPosition((int)newposition);
			show();
		}

		/**
		 * Audio level changes are only forwarded; the view keeps no audio level state.
		 */
		@Override
		public void onNewAudioLevelSelected(int level, int bandwidth) {
			if (mAdaptiveListener != null) {
				mAdaptiveListener.onNewAudioLevelSelected(level, bandwidth);
			}
		}
		
		/**
		 * Records the level and bitrate for the debug profile line, forwards them, then posts the
		 * text update to the main thread. Example: 1500000 bps on level 2 for a 1280×720 stream
		 * reads "1280x720 / 1500kbps (2)".
		 */
		@Override
		public void onNewVideoLevelSelected(int level, int bandwidth) {
			mCurrentLevel = level;
			mCurrentBitrate = bandwidth;
			final String text =
					String.format("%1$dx%2$d / %3$dkbps (%4$d)",
							mVideoWidth, mVideoHeight,
							mCurrentBitrate / 1000,
							mCurrentLevel,
							mDisplayWidth, mDisplayHeight
							);
			if (mAdaptiveListener != null) {
				mAdaptiveListener.onNewVideoLevelSelected(level, bandwidth);
			}
			
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mProfileView.setText(text);
				}
			});
		}
	};

	public void setOnPlayerAppeard(OnPlayerAppeard onPlayerAppeard) {
		this.onPlayerAppeard = onPlayerAppeard;
	}

	public void setOnPlayerDisappeard(OnPlayerDisappeard onPlayerDisappeard) {
		this.onPlayerDisappeard = onPlayerDisappeard;
	}

	/**
	 * The only place mPlayer is written, apart from its initializer. Clearing it fires
	 * onPlayerDisappeard, and setting a player fires onPlayerAppeard, even when one player
	 * replaces another.
	 */
	public void assignPlayer(HSSPlayer player) {
		this.mPlayer = player;
		if (player == null && onPlayerDisappeard != null) {
			onPlayerDisappeard.onPlayerDisappeard();
		} else if (player != null && onPlayerAppeard != null){
			onPlayerAppeard.onPlayerAppeard(player);
		}
	}
}
