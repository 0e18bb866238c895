/*
 * Plays live TV channels full screen and keeps a channel carousel, the current program's title,
 * times and progress, swipe zapping and a timeshift control bar in step with playback. onResume
 * builds a new NexPlayerManagerV2, maps the network to a ChannelManager.NetworkType and loads the
 * channel list through EPGController.retrieveLivePDS. The loaded list selects a channel by
 * database id, then launchLiveStreaming picks a URL and authentication from the Wi-Fi,
 * box-network, customer and OAuth checks, and playChannelStream starts the player after a short
 * delay. mCurrentTvChannelIndex indexes both mTvChannels and the carousel adapter. mHandler is set
 * to null in onStop and recreated on demand by each user. Dialog answers, authentication results
 * and activity results come back through request codes and the Observer callback, and change the
 * channel index and the timeshift counters mTimeShiftValue (pending) and mTimeShiftValueSaved
 * (applied).
 */
package fr.allano.tv.v2.android.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alremex.android.xiti.XitiWrapper;
import com.nexstreaming.nexplayerengine.NexPlayer;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.priremex.AuthenticationManager;
import fr.priremex.AuthenticationNotification;
import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.action.ChannelManager;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.EPGRetrieveCurrentProgramForChannelListener;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.milka.gbdd.tools.BytelNetworkUtils;
import fr.allano.player.NexPlayerManagerV2;
import fr.allano.player.PlayerEventInterface;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.ConfigManager;
import fr.allano.tv.v2.android.data.helper.RemoteHelper;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.snmp.IRemoteSTB;
import fr.allano.tv.v2.android.ui.widget.TwoWayView;
import fr.solvanor.build.BuildInfo;
import fr.solvanor.component.NFTwitter.NFTwitterManager;
import fr.solvanor.component.VanGogh.VanGogh;
import fr.solvanor.nftools.NetworkUtils;
import fr.solvanor.template.util.NetworkMonitoring;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.BufferedHeader;
import org.apache.http.util.CharArrayBuffer;

public class TVPlayerActivity extends AbstractBuenoFragmentActivity implements View.OnTouchListener, PlayerEventInterface,
		AdapterView.OnItemClickListener, View.OnClickListener, Observer, ISimpleDialogListener {

	
	/**
	 * Result code constant; it has the same value as ACTIVITY_RESULT_CODE_STREAMING_ERROR below.
	 */
	public final static int ACTIVITY_RESULT_CODE = 12000;
	/**
	 * onActivityResult matches this request code and clears mErrorIsDisplayed, so a later
	 * streaming error can show its popup again.
	 */
	public final static int ACTIVITY_RESULT_CODE_STREAMING_ERROR = 12000;
	/**
	 * Two-digit minutes and seconds, used by updateTimeshiftValue; for example 1 and 30 give
	 * "01:30".
	 */
	public static final String TIMESHIFT_FORMAT = "%02d:%02d"; 
	/**
	 * Log TAG
	 */
	private static final String LOG_TAG = TVPlayerActivity.class.getSimpleName();

	/**
	 * Milliseconds the control panels stay visible after the last interaction before mHideRunnable
	 * hides them (5 seconds).
	 */
	private static final int AUTO_HIDE_DELAY_MILLIS = 5000;

	/**
	 * Permet d'alimenter la rubrique TV.
	 * 
	 * @param pContext
	 *            Le context de l'application
	 * @param pTvChannelId
	 *            Id de la chaine à afficher
	 * @param pIsFavoritesActivated
	 *            si le filtrage des favoris est activé ou non
	 */
	public static void launchTVPlayerActivity(Context pContext, long pTvChannelId, boolean pIsFavoritesActivated) {
		// Nothing is launched while the UI exerciser monkey drives the device, so automated random
		// input never opens the player.
		if (!ActivityManager.isUserAMonkey()) {
			final Intent tvPlayerIntent = new Intent(pContext, TVPlayerActivity.class);
			tvPlayerIntent.putExtra(PARAM_CURRENT_TV_CHANNEL_ID, pTvChannelId);
			tvPlayerIntent.putExtra(PARAM_IS_FAVORITES_FILTER_ACTIVATED, pIsFavoritesActivated);
			pContext.startActivity(tvPlayerIntent);
		}
	}

	/**
	 * Intent extra key for the favorites flag; onCreate reads it back and loadData uses it to
	 * reorder channels.
	 */
	private static final String PARAM_IS_FAVORITES_FILTER_ACTIVATED = "mIsFavoritesFilterActivated";

	/**
	 * Intent extra key for the channel database id; onCreate reads it with a default of 0.
	 */
	private static final String PARAM_CURRENT_TV_CHANNEL_ID = "mCurrentTvChannelId";

	/**
	 * Request code for the "cannot watch live" dialog; either button finishes the activity.
	 */
	private static final int REQUEST_USER_CANT_SEE_LIVE = 1;

	/**
	 * Request code for the authentication failure dialog raised in update(); either button
	 * finishes the activity.
	 */
	private static final int REQUEST_USER_CANT_AUTHENTICATE = 2;

	/**
	 * Request code for the timeshift limit dialog; its answer sets mDialogHasBeenClosed.
	 */
	private static final int REQUEST_TIMESHIFT_EXCEDED = 3;
	
	/**
	 * Request code for the "go back to live?" dialog shown when zapping while timeshifted; OK
	 * zaps, cancel restores the previous channel.
	 */
	private static final int REQUEST_HAS_TIMESHIFTED = 4;

	/**
	 * Request code for the streaming error dialog; either button clears mErrorIsDisplayed.
	 */
	private static final int REQUEST_PLAYER_ERROR = 5;

	/**
	 * Main-thread handler for the show, hide and progress runnables; onStop sets it to null, so
	 * every user checks for null and recreates it first.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Hides every overlay with INVISIBLE, which keeps their layout space so the video surface does
	 * not move.
	 */
	private Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			mLayoutTimeshift.setVisibility(View.INVISIBLE);
			mTvChannelsListView.setVisibility(View.INVISIBLE);
			mLayoutProgramInfos.setVisibility(View.INVISIBLE);
			mSendToTv.setVisibility(View.INVISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			}
		}
	};

	/**
	 * Milliseconds playChannelStream waits before starting the player; a new zap within this
	 * window replaces the pending start.
	 */
	private static final int HIDE_UI_DELAYED_DURATION = 1500;

	private static final boolean HIDE_SYSTEM_BUTTON = false;

	/**
	 * Auth params
	 */
	private String mLiveAppId;
	/**
	 * Password paired with mLiveAppId, both read from manifest meta-data; they feed the
	 * AuthenticationManager and the Basic authorization header.
	 */
	private String mLiveAppPwd;

	/**
	 * Shows the overlays again; the send-to-TV button is not shown here directly but left to
	 * setSendToTvVisibility, which decides it asynchronously.
	 */
	private Runnable mShowRunnable = new Runnable() {
		@Override
		public void run() {
			mLayoutTimeshift.setVisibility(View.VISIBLE);
			mTvChannelsListView.setVisibility(View.VISIBLE);
			mLayoutProgramInfos.setVisibility(View.VISIBLE);
			setSendToTvVisibility();
		}
	};

	/**
	 * UI
	 */
	private NexVideoRenderer mNexVideoRenderer;
	/**
	 * Logo of the current channel, refreshed by updateIconCurrentTvChannel whenever the selected
	 * index changes.
	 */
	private ImageView mImgIconeTvChannel;
	private TextView mTxtProgramTitle;
	private TextView mTxtProgramBegin;
	private TextView mTxtProgramEnd;
	/**
	 * Elapsed percentage of the current program, 0 to 100, driven by
	 * mUiProgramSpentTimeUpdateRunnable.
	 */
	private ProgressBar mProgressBarProgramDuration;
	/**
	 * Loading spinner; buffering callbacks, zaps and errors toggle it.
	 */
	private ProgressBar mLoaderLayout;
	/**
	 * Replaced by initPlayer on every onResume, because onPause destroys the previous one.
	 */
	private NexPlayerManagerV2 mNexPlayerManager;
	private TwoWayView mTvChannelsListView;
	/**
	 * Carousel adapter; its positions match mTvChannels because loadData adds the same list in the
	 * same order.
	 */
	private ChannelAdapter mTvToolBarChannelAdapter;
	private RelativeLayout mLayoutProgramInfos;

	private LinearLayout mLayoutTimeshift;
	private ImageButton mBackward, mPause, mResume, mForward, mBackToLive,mSendToTv;

	
	/**
	 * TV Channels List
	 */
	private ArrayList<TvChannel> mTvChannels;

	/**
	 * Index into mTvChannels of the playing channel; -1 means none is selected, which every stream
	 * and EPG request checks before indexing.
	 */
	private int mCurrentTvChannelIndex = -1;
	/**
	 * The channel index in use before the last zap request, restored if the user cancels it.
	 */
	private int mTvChannelIndexBeforeZap = -1;
	/**
	 * Database id of the channel to select once the list arrives; loadData overwrites it with the
	 * current channel's id before a reload.
	 */
	private long mCurrentTvChannelId = 0;
	private boolean mIsFavoritesFilterActivated;

	private EPGController mEPGController;

	private EPGRetrieveCurrentProgramForChannelListener mRetrieveCurrentProgramForChannelListener;

	/**
	 * Read from shared preferences in onCreate; it decides between the OAuth token path and the
	 * unauthenticated mobile URL.
	 */
	private boolean mIsUsingOAuth = false;

	private BuenoApplicationManager mBuenoApplicationManager;
	private AuthenticationManager mAuthentManager;
	/**
	 * Holds the pending mDelayedTouch so a newer zap can cancel it before it starts the player.
	 */
	private Handler mDelayedChannelChange = new Handler();
	private final StringBuilder mFormatBuilder = new StringBuilder();
	/**
	 * Writes into mFormatBuilder; updateTimeshiftValue empties the builder before each format so
	 * the text does not accumulate.
	 */
	private final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

	private FullProgramInfosFragment mFullProgramInfosFg;
	private FrameLayout mProgramInfosContent;
	/**
	 * Last playback time reported by onTime; seek targets are computed as this value minus
	 * mTimeShiftValue.
	 */
	protected int mPlayTime = 0;
	/**
	 * Runs mDelayedBackward or mDelayedForward after DELAYED_DURATION; each press cancels both
	 * first, so quick repeated presses lead to a single seek.
	 */
	private Handler mDelayedTimeShiftChange = new Handler();
	/**
	 * Delay in milliseconds already applied by a successful seek or a resume; reset to 0 when
	 * going back to live.
	 */
	private int mTimeShiftValueSaved = 0;
	/**
	 * Last timeshift action; isTimeshiftExceded uses a different limit test for each value.
	 */
	private TimeshiftDirection mCurrentDirection = TimeshiftDirection.PLAY;
	/**
	 * True once playback is behind live; zapping then asks for confirmation instead of streaming
	 * at once.
	 */
	private boolean mHasTimeshifted = false;
	/**
	 * Delay in milliseconds not yet applied: +30000 per backward press, -30000 per forward press,
	 * +1000 per paused second; it can go negative relative to mTimeShiftValueSaved.
	 */
	private int mTimeShiftValue = 0;
	/**
	 * The pause timer only adds seconds while this is true.
	 */
	private boolean mHasPaused = false;
	/**
	 * Query parameter names that playChannelStream appends to mobile stream URLs.
	 */
	private static final String PARAM_UID = "uid";
	private static final String PARAM_NETWORK = "network";
	private static final String PARAM_APN = "apn";
	private static final String PARAM_IMEI = "imei";
	/**
	 * Set by the pause timer when the cap is reached; resume() then shows the limit popup and
	 * clears it.
	 */
	private boolean mHaveToDisplayResumePopUp = false;
	private boolean mDialogHasBeenClosed = false;
	/**
	 * Lower bound in milliseconds between progress bar refreshes.
	 */
	private static final int MINIMUM_UPDATE_DURATION = 10000;
	/**
	 * Replaced on each pause because a cancelled java.util.Timer cannot schedule new tasks.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Built once and reused for every streaming error popup.
	 */
	private SimpleDialogFragmentBuilder mPopupErrorBuilder;
	/**
	 * Set when an unmatched activity result comes back as RESULT_CANCELED; the next onResume skips
	 * one channel reload and clears it.
	 */
	private boolean mBlockRelaunchInOnResume;
	/**
	 * Keeps streaming error dialogs from stacking; cleared when the dialog button or
	 * ACTIVITY_RESULT_CODE_STREAMING_ERROR comes back.
	 */
	private boolean mErrorIsDisplayed = false;
	/**
	 * Latest URL built by playChannelStream; playUrlDelayed reads it when the delay ends, so only
	 * the most recent zap plays.
	 */
	private String mCurrentUrl;

	/**
	 * Last timeshift action, stored in mCurrentDirection.
	 */
	enum TimeshiftDirection {
		BACKWARD, PAUSE, PLAY, FORWARD
	}

	/**
	 * Turns gestures on the video surface into four swipe callbacks and treats a single tap as a
	 * show/hide toggle for the overlays.
	 */
	public abstract class OnSwipeTouchListener implements View.OnTouchListener {

		private final GestureDetector gestureDetector;

		public OnSwipeTouchListener() {
			// Needs the enclosing activity instance for its context, which is why this is an inner
			// class rather than a static one.
			gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
		}

		public boolean onTouch(final View v, final MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

		private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The handler may have been dropped in onStop.
				if (mHandler == null) {
					mHandler = new Handler();
				}

				// A tap while the overlays are visible hides them at once; otherwise it shows them
				// and schedules the automatic hide.
				if (mLayoutProgramInfos.getVisibility() == View.VISIBLE) {
					// Any pending delayed hide is removed first so the hide runs only once.
					mHandler.removeCallbacks(mHideRunnable);
					mHandler.post(mHideRunnable);
				} else {
					hideControlPanelWithDelay();
				}
				return super.onSingleTapUp(e);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Stays false, so the fling is never reported as consumed.
				boolean result = false;
				try {
					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					// The larger movement axis decides the direction; for example a drag of 150
					// across and 40 down counts as horizontal.
					if (Math.abs(diffX) > Math.abs(diffY)) {
						// Both the distance and the fling speed must exceed 100, so a 90-pixel
						// drag is ignored however fast it is; a finger moving right (positive
						// diffX) calls onSwipeLeft.
						if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffX > 0) {
								onSwipeLeft();
							} else {
								onSwipeRight();
							}
						}
					} else {
						if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffY > 0) {
								onSwipeBottom();
							} else {
								onSwipeTop();
							}
						}
					}
				} catch (Exception exception) {
					// Any exception while measuring the fling is logged and the gesture counts as
					// no swipe.
					Log.e(LOG_TAG, "onFling", exception);
				}
				return result;
			}
		}

		public abstract void onSwipeLeft();

		public abstract void onSwipeRight();

		public abstract void onSwipeTop();

		public abstract void onSwipeBottom();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Sets up views, listeners and runnables only; the channel list and the player are created
		// later in onResume.
		super.onCreate(pSavedInstanceState);

		setContentView(R.layout.activity_player);
		// initialize values
		loadAuthenticationCredential();

		mBuenoApplicationManager = BuenoApplicationManager.getInstance(this);
		mIsUsingOAuth = mBuenoApplicationManager.getSharedPrefManager().isAppMustUseOAuth();

		final Intent lIntent = getIntent();
		mCurrentTvChannelId = lIntent.getLongExtra(PARAM_CURRENT_TV_CHANNEL_ID, 0);
		// Falls back to the field's current value, false, when the extra is absent.
		mIsFavoritesFilterActivated = lIntent.getBooleanExtra(PARAM_IS_FAVORITES_FILTER_ACTIVATED,
				mIsFavoritesFilterActivated);

		/**
		 * Views
		 */
		mNexVideoRenderer = (NexVideoRenderer) findViewById(R.id.nex_video_renderer);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		}

		mLoaderLayout = (ProgressBar) findViewById(R.id.progress_large);
		// Visible until buffering ends or an error hides it.
		mLoaderLayout.setVisibility(View.VISIBLE);

		mImgIconeTvChannel = (ImageView) findViewById(R.id.img_icone_tv_channel);
		mTxtProgramTitle = (TextView) findViewById(R.id.txt_program_title);
		mTxtProgramBegin = (TextView) findViewById(R.id.txt_program_begin);
		mTxtProgramEnd = (TextView) findViewById(R.id.txt_program_end);
		mProgressBarProgramDuration = (ProgressBar) findViewById(R.id.progress_program_duration);
		mProgramInfosContent = (FrameLayout) findViewById(R.id.program_infos_content);

		mEPGController = mBuenoApplicationManager.getEPGController();

		mTvChannelsListView = (TwoWayView) findViewById(R.id.tv_channels_carousel);
		// Both runnables are posted, so they run after onCreate returns, when the overlay views
		// assigned below are already set.
		mHandler.post(mShowRunnable);
		mHandler.postDelayed(mHideRunnable, AUTO_HIDE_DELAY_MILLIS);
		mTvToolBarChannelAdapter = new ChannelAdapter(this);

		// Keeps the selected channel centered in the carousel.
		mTvChannelsListView.setSelectionInCenter(true);
		mTvChannelsListView.setAdapter(mTvToolBarChannelAdapter);

		mTvChannelsListView.setOrientation(TwoWayView.Orientation.HORIZONTAL);
		mTvChannelsListView.setOnItemClickListener(this);
		// Any touch on the carousel shows the overlays again and restarts their hide delay.
		mTvChannelsListView.setOnTouchListener(this);

		/**
		 * Timeshift
		 */
		mLayoutTimeshift = (LinearLayout) findViewById(R.id.layout_timeshift);
		mSendToTv = (ImageButton) findViewById(R.id.send_to_tv);
		mSendToTv.setOnClickListener(this);
		setSendToTvVisibility();
		mLayoutProgramInfos = (RelativeLayout) findViewById(R.id.layout_program_infos);
		mLayoutProgramInfos.setOnClickListener(this);

		mBackward = (ImageButton) findViewById(R.id.fast_backward);
		mPause = (ImageButton) findViewById(R.id.pause);
		mResume = (ImageButton) findViewById(R.id.resume);
		mForward = (ImageButton) findViewById(R.id.fast_forward);

		mTimerCountDown = (TextView) findViewById(R.id.timeshift_time_value);

		mBackToLive = (ImageButton) findViewById(R.id.timeshift_back_to_live);
		// Disabled at start because live playback has nothing ahead to skip to.
		mForward.setEnabled(false);

		mBackward.setOnClickListener(this);
		mPause.setOnClickListener(this);
		mResume.setOnClickListener(this);
		mForward.setOnClickListener(this);
		mBackToLive.setOnClickListener(this);
		// Starts at live, so the countdown, forward and back-to-live controls are removed from the
		// layout.
		switchToTimeShiftView(false);

		// Receives the current program for the selected channel; an error or an empty list clears
		// mCurrentProgram, and updateProgramFields then shows the error text.
		mRetrieveCurrentProgramForChannelListener = new EPGRetrieveCurrentProgramForChannelListener() {

			@Override
			public void onEPGError(int pErrorType,
					String pErrorMsg, int pErrorCode) {
				mCurrentProgram = null;
				updateProgramFields(R.string.error_reading_current_program_informations);
			}

			@Override
			public void onEPGRetrieveCurrentProgramForChannel(
					ArrayList<TvProgram> pCurrentTvPrograms, int pChannelId) {
				if ((pCurrentTvPrograms != null) && !pCurrentTvPrograms.isEmpty()) {
					// Only the first program returned is used.
					mCurrentProgram = pCurrentTvPrograms.get(0);
				} else {
					mCurrentProgram = null;
				}
				updateProgramFields(R.string.error_reading_current_program_informations);
			}
		};

		// Zaps with wraparound and keeps the old index for a cancelled zap; with 10 channels a
		// right swipe from index 9 goes to 0 and a left swipe from 0 goes to 9.
		mNexVideoRenderer.setOnTouchListener(new OnSwipeTouchListener() {
			public void onSwipeRight() {
				mTvChannelIndexBeforeZap = mCurrentTvChannelIndex;
				if (mCurrentTvChannelIndex < mTvChannels.size() - 1) {
					mCurrentTvChannelIndex++;
				} else {
					mCurrentTvChannelIndex = 0;
				}
				launchUpdateProgramInfo();
			}

			public void onSwipeLeft() {
				mTvChannelIndexBeforeZap = mCurrentTvChannelIndex;
				if (mCurrentTvChannelIndex > 0) {
					mCurrentTvChannelIndex--;
				} else {
					mCurrentTvChannelIndex = mTvChannels.size() - 1;
				}
				launchUpdateProgramInfo();
			}

			public void onSwipeBottom() {

			}

			// Sends the current channel to the set-top box through RemoteHelper.
			public void onSwipeTop() {
				sendToTv();
			}
		});

		/**
		 * Runnable that periodically updates the program progress bar.
		 */
		mUiProgramSpentTimeUpdateRunnable = new Runnable() {
			public void run() {
				if (mCurrentProgram != null) {
					long lProgress = getDurationSpendTime();
					if (Config.DEBUG_LOGS_ENABLED) {
						Log.d(LOG_TAG, "update progress bar, progress: " + lProgress);
					}
					// -1 means the program has ended; the EPG is asked for the new current program
					// and this runnable does not repost, because updateProgramFields starts it
					// again when the answer arrives.
					if (lProgress != -1) {
						mProgressBarProgramDuration.setProgress((int) lProgress);
					} else {
						mEPGController.retrieveCurrentProgramForChannel(mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
					}
					if (mHandler == null) {
						mHandler = new Handler();
					}
					mHandler.removeCallbacksAndMessages(mUiProgramSpentTimeUpdateRunnable);
					if (lProgress != -1) {
						if (mHandler == null) {
							mHandler = new Handler();
						}
						// One hundredth of the duration is the time one percent of progress takes;
						// 5,400,000 gives 54,000, while 600,000 gives 6,000, which is below
						// 10,000, so 10,000 is used.
						long lDurationProgress = mCurrentProgram.mDurationTime / 100;
						if (lDurationProgress < MINIMUM_UPDATE_DURATION) {
							mHandler.postDelayed(this, MINIMUM_UPDATE_DURATION);
						} else {
							mHandler.postDelayed(this, lDurationProgress);
						}
					}
				}
			}
		};
		// Authentication results from this manager reach update(), which onResume registers as its
		// observer.
		mAuthentManager = BuenoApplicationManager.getInstance(this).getAuthenticationManagerForBytelService()
				.getAuthenticationManager(this, mLiveAppId, mLiveAppPwd, true);

		// The first notification only records the mode, since mCurrentNetworkType is null then;
		// each later change to a connected mode restarts streaming so the URL and bandwidth limit
		// are chosen again.
		mNetworkMonitoringInterface = new NetworkMonitoring.NetworkMonitoringInterface() {
			@Override
			public void onNetworkUpdate(final NetworkMonitoring.NetworkMode pMode) {
				if (pMode != mCurrentNetworkType) {
					// Detect a network switch
					boolean lHasNetworkChanged = (mCurrentNetworkType != null);
					mCurrentNetworkType = pMode;
					if (mCurrentNetworkType != NetworkMonitoring.NetworkMode.NotConnected && lHasNetworkChanged) {
						launchLiveStreaming();
					}
				}
			}
		};

		// The listener is attached in onResume and removed in onPause, so network changes are only
		// handled while the activity is in the foreground.
		mNetworkMonitoring = new NetworkMonitoring(this);
	}

	/**
	 * Reads the live application id and password from manifest meta-data, using the Maquette keys
	 * in the Maquette build mode; only the id key is checked and the password is read with it.
	 */
	private void loadAuthenticationCredential() {
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle aBundle = ai.metaData;
			if (BuildInfo.buildMode == BuildInfo.BuildMode.Maquette) {
				if (aBundle.containsKey("fr.allano.application.oauth.live.ApplicationIdMaquette")) {
					mLiveAppId = aBundle.getString("fr.allano.application.oauth.live.ApplicationIdMaquette");
					mLiveAppPwd = aBundle.getString("fr.allano.application.oauth.live.ApplicationPwdMaquette");
				}
			} else {
				if (aBundle.containsKey("fr.allano.application.oauth.live.ApplicationId")) {
					mLiveAppId = aBundle.getString("fr.allano.application.oauth.live.ApplicationId");
					mLiveAppPwd = aBundle.getString("fr.allano.application.oauth.live.ApplicationPwd");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "Failed to load meta-data, NameNotFound", e);
		} catch (NullPointerException e) {
			Log.e(LOG_TAG, "Failed to load meta-data, NullPointer", e);
		}
	}

	/**
	 * Only ever makes the button visible: it needs the remote option enabled, Wi-Fi, and a
	 * positive asynchronous answer from isBBoxNetwork; otherwise the button keeps its current
	 * state.
	 */
	private void setSendToTvVisibility()
	{
		BuenoApplicationManager buenoApplicationManager = BuenoApplicationManager.getInstance(this);
		SharePref sharePref = buenoApplicationManager.getSharedPrefManager();
		boolean showRemote = sharePref.getShowRemote(); 
		if((showRemote) && (NetworkUtils.isConnectedWifi(this)))
		{
			BytelNetworkUtils.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {
				
				@Override
				public void onReponse(boolean pIsBbox) {
					if(pIsBbox)
						mSendToTv.setVisibility(View.VISIBLE);
					
				}
			});			
		}
	}
	
	/**
	 * Uses the current index, so a channel list must already be loaded.
	 */
	private void sendToTv()
	{
		TvChannel tvChannel = mTvChannels.get(mCurrentTvChannelIndex);
		RemoteHelper.sendToTv(this,tvChannel);
	}
	
	private void sendToTv(int pChannelId)
	{
		IRemoteSTB oIRemoteSTB = BuenoApplicationManager.getRemoteSTB();
		oIRemoteSTB.zapChannel(Integer.toString(pChannelId));
	}

	/**
	 * Applies a swipe zap: updates the carousel selection, logo and placeholder text, then either
	 * asks to leave timeshift or streams the new channel at once.
	 */
	private void launchUpdateProgramInfo() {
		mTvToolBarChannelAdapter.setSelectedItemIndex(mCurrentTvChannelIndex);
		mTvChannelsListView.setSelection(mCurrentTvChannelIndex);
		updateIconCurrentTvChannel();
		mCurrentProgram = null;
		updateProgramFields(R.string.list_loading);
		// Loader shown while the new channel or its confirmation is pending.
		if (mLoaderLayout.getVisibility() == View.INVISIBLE) {
			mLoaderLayout.setVisibility(View.VISIBLE);
		}
		if (mHasTimeshifted) {
			SimpleDialogFragmentBuilder.from(this).setMessage(R.string.timeshift_text_back_to_live).setRequestCode(REQUEST_HAS_TIMESHIFTED).setPositiveButtonText("OK").setNegativeButtonText("Annuler").buildAndShow();
		} else {
			launchLiveStreaming();
			if (mCurrentTvChannelIndex != -1) {
				mEPGController.retrieveCurrentProgramForChannel(
						mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
			}
		}
		// Runs in both branches, so the program info of the new channel loads even while the
		// back-to-live dialog is open.
		mEPGController.retrieveCurrentProgramForChannel(
				mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
	}

	/**
	 * Creates the player for the current renderer with the bandwidth limit valid at this moment;
	 * playChannelStream updates that limit on every zap.
	 */
	private void initPlayer() {
		int nexPlayerMaxBandwidth = getMaxBandwidth();
		mNexPlayerManager = new NexPlayerManagerV2(this, mNexVideoRenderer, nexPlayerMaxBandwidth);
		mNexPlayerManager.setUserAgent(ConfigManager.generateUserAgent(this));
		mNexPlayerManager.setEventListener(this);
		mNexPlayerManager.setSpecificParams(18000,true, NexPlayerManagerV2.ScaleType.STRETCH_KEEPING_RATIO);
	}

	/**
	 * Returns 0 on Wi-Fi and on the one no-limit case, and 300000 otherwise; on mobile, a customer
	 * with the 4G offer, no quality limit and an LTE connection gets 0, while a non-customer, a
	 * customer without the offer, one with the quality limit or one not on LTE gets 300000.
	 */
	private int getMaxBandwidth() {
		int nexPlayerMaxBandwidth = 0;
		if (!NetworkUtils.isConnectedWifi(this)) { // If customer isn't connected on Wi-Fi
			if (BytelNetworkUtils.isBytelCustomer(this)) { // If customer is an operator customer
				SharePref appPref = BuenoApplicationManager.getInstance(this).getSharedPrefManager();
				if (appPref.isCustomerHas4GOffer()) { // If customer has 4G Offer
					if (appPref.hasLiveVideoQualityLimit()) {
						nexPlayerMaxBandwidth = 300000;
					} else if (NetworkUtils.isConnectedLTE(this)) { // If customer is connected on 4G network
						Log.e(LOG_TAG, "Connected on 4G network, no bandwidth limitation");
					} else { // If customer isn't connected on 4G network
						Log.e(LOG_TAG, "Not connected on 4G network, limit bandwidth");
						nexPlayerMaxBandwidth = 300000;
					}
				} else {
					// If customer hasn't a 4G Offer, limit bandwith.
					nexPlayerMaxBandwidth = 300000;
				}
			} else { // Customer isn't an operator customer
				// Limit bandwith
				nexPlayerMaxBandwidth = 300000;
			}
		}
		return nexPlayerMaxBandwidth;
	}

	/*
	 * Player
	 */
	private void launchLiveStreaming() {
		// On Wi-Fi the choice waits for the asynchronous isBBoxNetwork answer: on the box network
		// the HD URL plays without parameters; elsewhere OAuth users authenticate, customers
		// without OAuth get the HD URL and others get the refusal popup.
		if (NetworkUtils.isConnectedWifi(this)) {
			BytelNetworkUtils.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {

				@Override
				public void onReponse(boolean pIsBbox) {
					if (pIsBbox) {
						if (mCurrentTvChannelIndex != -1) {
							playChannelStream(mTvChannels.get(mCurrentTvChannelIndex).mStreamingHdUrl, false);
						}
					} else {
						if (BytelNetworkUtils.isBytelCustomer(TVPlayerActivity.this)) {
							if (mIsUsingOAuth) {
								setPlayerWithAuthentAndPlay();
							} else {
								if (mCurrentTvChannelIndex != -1) {
									playChannelStream(mTvChannels.get(mCurrentTvChannelIndex).mStreamingHdUrl, false);
								}
							}
						} else {
							if (mIsUsingOAuth) {
								setPlayerWithAuthentAndPlay();
							} else {
								displayUserCantSeeLivePopup();
							}
						}
					}
				}
			});
		} else { // Customer isn't connected on Wi-Fi
			// On mobile only customers can stream, through the authenticated path; everyone else
			// gets the refusal popup.
			if (BytelNetworkUtils.isBytelCustomer(this)) {
				setPlayerWithAuthentAndPlay();
			} else {
				displayUserCantSeeLivePopup();
			}
		}
		// The analytics tag is sent at once, before the asynchronous Wi-Fi check has answered.
		if (mCurrentTvChannelIndex != -1) {
			String lRichMediaChapter = getString(R.string.Xiti_Chapitre_Zapping_streaming);
			String[] tagsAction = { lRichMediaChapter, mTvChannels.get(mCurrentTvChannelIndex).mName };
			XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_streaming),
					TextUtils.join(getString(R.string.Xiti_separator), tagsAction));
		}
	}

	/**
	 * Either answer to this dialog finishes the activity through REQUEST_USER_CANT_SEE_LIVE.
	 */
	private void displayUserCantSeeLivePopup() {
		new SimpleDialogFragmentBuilder(this).setMessage(R.string.error_access_live)
				.setNegativeButtonText(R.string.btn_exit).setCancelable(true).setRequestCode(REQUEST_USER_CANT_SEE_LIVE).buildAndShow();
	}

	/**
	 * With OAuth and no token it only requests one; the result reaches update(), which calls this
	 * method again to play. Both playing branches append the device query parameters.
	 */
	private void setPlayerWithAuthentAndPlay() {
		if (mIsUsingOAuth) {
			if (!mAuthentManager.hasToken()) {
				mAuthentManager.getResponseToken();
			} else {
				// If user has Token OAuth
				setHttpCredentialForPlayer();
				// play stream
				if (mCurrentTvChannelIndex != -1) {
					playChannelStream(mTvChannels.get(mCurrentTvChannelIndex).mStreaming3GUrl, true);
				}
			}
		} else {
			// If user doesn't use OAuth
			setHttpCredentialForPlayer();
			// play stream
			if (mCurrentTvChannelIndex != -1) {
				playChannelStream(mTvChannels.get(mCurrentTvChannelIndex).mStreaming3GUnauthenticatedUrl, true);
			}
		}
	}

	/**
	 * Builds a single Authorization header from the app credentials, followed by ",Bearer <token>"
	 * under OAuth, and hands it to the player for its HTTP requests.
	 */
	private void setHttpCredentialForPlayer() {
		// Basic authentication header, followed by the OAuth bearer token when OAuth is used
		BasicScheme scheme = new BasicScheme();
		Header authHeader = scheme.authenticate(new UsernamePasswordCredentials(mLiveAppId,
				mLiveAppPwd), Charset.defaultCharset().toString(), false);
		CharArrayBuffer buffer = new CharArrayBuffer(500);
		// The string form of the Basic header includes its name and a colon, which BufferedHeader
		// parses back into a name and a value.
		buffer.append(authHeader.toString());
		if (mIsUsingOAuth) {
			buffer.append(",");
			buffer.append("Bearer ");
			buffer.append(mAuthentManager.getUserToken());
		}
		BufferedHeader header = new BufferedHeader(buffer);

		ArrayList<Header> listHeaders = new ArrayList<Header>(1);
		listHeaders.add(header);
		mNexPlayerManager.setHttpCredentialHeaders(listHeaders);
	}

	/**
	 * Any exception, for example a missing permission, is swallowed and null is returned.
	 */
	private String getIMEI() {
		String imei = null;
		try {
			TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephony.getDeviceId();
		} catch (Exception e) {
		}
		return imei;
	}

	/**
	 * Applies the current bandwidth limit, returns any timeshift to live, builds the URL and
	 * starts the player only after HIDE_UI_DELAYED_DURATION; three zaps within one second start
	 * just the last URL, 1.5 seconds after the last call.
	 */
	private void playChannelStream(String pChannelUrl, boolean pShouldAppendParams) {
		int nexPlayerMaxBandwidth = getMaxBandwidth();
		mNexPlayerManager.setNewMaxBandwidth(nexPlayerMaxBandwidth);
		mTimeShiftValue = 0;
		if (mHasTimeshifted) {
			// Restarts the player at live and clears both counters before the new channel is
			// queued.
			timeshiftBackToLive();
		}
		mHasTimeshifted = false;
		mCurrentDirection = TimeshiftDirection.PLAY;
		Uri.Builder builder = Uri.parse(pChannelUrl).buildUpon();
		if (pShouldAppendParams) {
			BuenoApplicationManager appManager = BuenoApplicationManager.getInstance(this);
			SharePref appSharedPref = appManager.getSharedPrefManager();
			// Mobile URLs carry the network type, MSID, APN and device id as query parameters.
			builder.appendQueryParameter(PARAM_NETWORK, appSharedPref.getXRAT(this));
			builder.appendQueryParameter(PARAM_UID, appSharedPref.getMSID());
			builder.appendQueryParameter(PARAM_APN, appSharedPref.getApn());
			builder.appendQueryParameter(PARAM_IMEI, getIMEI());

		}
		Log.d(LOG_TAG, "streamUrl=> " + builder.build().toString());
		mCurrentUrl = builder.build().toString();
		// Cancelling first makes the newest zap replace any start still waiting.
		mDelayedChannelChange.removeCallbacks(mDelayedTouch);
		mDelayedChannelChange.postDelayed(mDelayedTouch, HIDE_UI_DELAYED_DURATION);
	}

	/**
	 * Runs on mDelayedChannelChange once the zap delay has passed.
	 */
	private Runnable mDelayedTouch = new Runnable() {

		@Override
		public void run() {
			playUrlDelayed();
		}
	};

	private void playUrlDelayed() {
		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "playUrl:" + mCurrentUrl);
		}
		mNexPlayerManager.startPlayer(mCurrentUrl);
	}

	/**
	 * Does nothing when no channel is selected or its logo URL is empty, so the previous logo then
	 * stays on screen.
	 */
	private void updateIconCurrentTvChannel() {
		if (mCurrentTvChannelIndex >= 0) {
			TvChannel currentTvChannel = mTvChannels.get(mCurrentTvChannelIndex);
			String lIconUrl = currentTvChannel.mLogoUrl;
			if (!TextUtils.isEmpty(lIconUrl)) {
				VanGogh.with(this).load(lIconUrl).placeholder(R.drawable.loading).into(mImgIconeTvChannel);
			}
		}
	}

	@Override
	public void onError(final NexPlayer pNexPlayer, PlayerEvent pEvent) {
		if (Config.ERROR_LOGS_ENABLED) {
			Log.e(LOG_TAG, "player onError " + pEvent);
		}
		switch (pEvent) {
		case Unauthorized:
			if (mIsUsingOAuth) {
				mAuthentManager.revokeCurrentToken();
				launchLiveStreaming();
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						if (mLoaderLayout.getVisibility() == View.VISIBLE) {
							mLoaderLayout.setVisibility(View.INVISIBLE);
						}
						displayStreamingErrorPopup();
					}
				});
			}
			break;
		default:
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mLoaderLayout.getVisibility() == View.VISIBLE) {
						mLoaderLayout.setVisibility(View.INVISIBLE);
					}
					displayStreamingErrorPopup();
				}
			});
			break;
		}
	}

	private void displayStreamingErrorPopup() {
		// Shows at most one popup at a time; if showing throws IllegalStateException the flag
		// stays false, so a later error can try again.
		if (!mErrorIsDisplayed) {
			try {
				if (mPopupErrorBuilder == null) {
					mPopupErrorBuilder = SimpleDialogFragmentBuilder.from(this);
				}
				mPopupErrorBuilder.setMessage(getString(R.string.error_streaming_error)).setNegativeButtonText(android.R.string.ok).setCancelable(true)
				.setRequestCode(REQUEST_PLAYER_ERROR).buildAndShow();
				mErrorIsDisplayed = true;
			} catch (IllegalStateException e) {
				
			}
		}
	}

	@Override
	public void onPrepared(NexPlayer pNexPlayer) {
		pNexPlayer.getSeekableRangeInfo();
	}

	@Override
	public void onBufferingStart() {
		// Player callbacks go through runOnUiThread, so the spinner is changed on the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!(mLoaderLayout.getVisibility() == View.VISIBLE)) {
					mLoaderLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onBufferingEnd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!(mLoaderLayout.getVisibility() == View.INVISIBLE)) {
					mLoaderLayout.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancels the pause timer before releasing the player.
		stopTimer();
		mNexPlayerManager.onActivityDestroyed();
		super.onDestroy();
	}

	@Override
	public void onEndOfContent() {}

	@Override
	public void onTime(int pTimeSecond) {
		// Base for the seek targets in mDelayedBackward and mDelayedForward.
		mPlayTime = pTimeSecond;
	}

	/**
	 * @return the elapsed percentage of the current program, or -1 if it is over
	 */
	private final int getDurationSpendTime() {
		// Requires mCurrentProgram to be set; with start 1000, end 4600, duration 3600 and server
		// time 1900, (900 * 100) / 3600 gives 25, and a duration of 0 gives 0.
		int lProgress = 0;
		long lDuration = mCurrentProgram.mDurationTime;
		long lCurrentTime = mEPGController.getServerTime();

		if (lDuration > 0) {
			if (lCurrentTime < mCurrentProgram.mEndTime) {
				long lSpendTime = lCurrentTime - mCurrentProgram.mStartTime;
				lProgress = (int) ((lSpendTime * 100) / lDuration);
			} else {
				lProgress = -1;
			}
		}
		return lProgress;
	}

	/**
	 * Shows the loaded program and restarts the progress loop, or, without a program, blanks the
	 * times and shows pInfoTxt as the title.
	 */
	private final void updateProgramFields(int pInfoTxt) {
		if (mCurrentProgram != null) {
			mTxtProgramTitle.setText(mCurrentProgram.mTitle);
			mTxtProgramBegin.setText(mCurrentProgram.getStartTimeStr());
			mTxtProgramEnd.setText(mCurrentProgram.getEndTimeStr());
			mProgressBarProgramDuration.setProgress(getDurationSpendTime());
			mProgressBarProgramDuration.setVisibility(View.VISIBLE);
			if (mHandler != null) {
				mHandler.removeCallbacks(mUiProgramSpentTimeUpdateRunnable);
			} else {
				mHandler = new Handler();
			}
			// Posting right away makes the runnable recompute; if the program has already ended it
			// asks the EPG for the current one.
			mHandler.post(mUiProgramSpentTimeUpdateRunnable);
		} else {
			mTxtProgramBegin.setText(null);
			mTxtProgramEnd.setText(null);
			mTxtProgramTitle.setText(pInfoTxt);
			mProgressBarProgramDuration.setProgress(0);
			mProgressBarProgramDuration.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaches the network, authentication and player listeners before releasing the player;
		// onResume builds a new one.
		mNetworkMonitoring.removeListener(mNetworkMonitoringInterface);
		mAuthentManager.deleteObserver(this);
		mNexPlayerManager.setEventListener(null);
		mNexPlayerManager.onActivityStopped();
		mNexPlayerManager.onActivityDestroyed();
		if (mHandler != null) {
			mHandler.removeCallbacks(mUiProgramSpentTimeUpdateRunnable);
		}
	}

	/**
	 * Maps the shared-preference network info to a ChannelManager.NetworkType, tags it for
	 * analytics and loads the channels; an xRAT of "IN" is split by isWifiOnBbox, otherwise the 4G
	 * offer decides.
	 */
	private void checkNetworkBeforeDataLoading() {
		BuenoApplicationManager appManager = BuenoApplicationManager.getInstance(this);
		SharePref appPref = appManager.getSharedPrefManager();
		String xRAT = appPref.getXRAT(this);
		boolean has4GOffer = appPref.isCustomerHas4GOffer();
		ChannelManager.NetworkType lNetworkType;
		if (xRAT.equalsIgnoreCase("IN")) {

			if (appPref.isWifiOnBbox()) {
				XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming), "Wifi_bbox");
				lNetworkType = ChannelManager.NetworkType.WifiBbox;
			} else {
				XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming), "Wifi_tiers");
				lNetworkType = ChannelManager.NetworkType.Wifi;
			}

		} else if (has4GOffer) {
			XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming), "4G");
			lNetworkType = ChannelManager.NetworkType.MobileWith4GOffer;
		} else {
			XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_Streaming), "3G");
			lNetworkType = ChannelManager.NetworkType.Mobile;
		}
		loadData(lNetworkType);
	}

	/**
	 * Loads the channel list for the network type; an error hides the loader and shows the
	 * streaming popup.
	 */
	private void loadData(ChannelManager.NetworkType pNetworkType) {
		Log.d(LOG_TAG, "loadData: with " + pNetworkType);

		mEPGController.retrieveLivePDS(new PDSRetrieveChannelsListener() {

			@Override
			public void onEPGError(int pErrorType, String pErrorMsg, int pErrorCode) {
				if (Config.DEBUG_LOGS_ENABLED) {
					Log.d(LOG_TAG, pErrorMsg);
				}
				mLoaderLayout.setVisibility(View.INVISIBLE);
				displayStreamingErrorPopup();
			}

			@Override
			public void onPDSRetrievedListener(ArrayList<TvTheme> pTvThemes, ArrayList<TvChannel> pTvChannels) {
				// On a reload, the current channel's id is kept, the index is reset and the
				// carousel emptied so the block below fills it again.
				if (mCurrentTvChannelIndex != -1) {
					mCurrentTvChannelId = mTvChannels.get(mCurrentTvChannelIndex).mChannelDatabaseId;
					mCurrentTvChannelIndex = -1;
					mTvToolBarChannelAdapter.getTvChannels().clear();
				}
				// Filter streams without url
				mTvChannels = new ArrayList<TvChannel>();
				// Only channels with an HD URL are kept; with the favorites filter, each favorite
				// is also inserted at the front in order, so [A, B*, C, D*] becomes [B, D, A, B,
				// C, D].
				int lFavoriteInsertPosition = 0;
				for (TvChannel tvChannel : pTvChannels) {
					if (!TextUtils.isEmpty(tvChannel.mStreamingHdUrl)) {
						mTvChannels.add(tvChannel);
						if (mIsFavoritesFilterActivated) {
							if (tvChannel.mIsFavorite) {
								mTvChannels.add(lFavoriteInsertPosition, tvChannel);
								lFavoriteInsertPosition++;
							}
						}
					}
				}

				// The carousel is filled only while no channel is selected. A reload from onResume
				// first empties the carousel and finds the current channel again by its id.
				if (mCurrentTvChannelIndex == -1) {
					boolean currentTvChannelIdLoaded = false;
					for (int i = 0; i < mTvChannels.size(); i++) {
						TvChannel tvChannel = mTvChannels.get(i);
						mTvToolBarChannelAdapter.add(tvChannel);
						// The first match wins, so with favorites the copy in the front block is
						// selected.
						if (tvChannel.mChannelDatabaseId == mCurrentTvChannelId && !currentTvChannelIdLoaded) {
							mCurrentTvChannelIndex = i;
							currentTvChannelIdLoaded = true;
						}
					}
					// An unknown id falls back to the first channel; an empty list keeps -1, and
					// the activity finishes below.
					if (mCurrentTvChannelIndex < 0 && !mTvChannels.isEmpty()) {
						mCurrentTvChannelIndex = 0;
					}
				}

				mTvToolBarChannelAdapter.setSelectedItemIndex(mCurrentTvChannelIndex);
				// Posted, so the carousel is scrolled on a later pass of the main loop, after this
				// callback returns.
				Runnable nijiWallToolBarCenterItemRunnable = new Runnable() {
					public void run() {
						mTvChannelsListView.setSelection(mCurrentTvChannelIndex);
					}
				};

				if (mHandler == null) {
					mHandler = new Handler();
				}
				mHandler.post(nijiWallToolBarCenterItemRunnable);

				updateIconCurrentTvChannel();


				// With index -1 no stream starts, because every play path checks the index.
				launchLiveStreaming();


				if (mCurrentTvChannelIndex != -1) {
					mEPGController.retrieveCurrentProgramForChannel(mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
				} else {

					finish();
				}
			}
		}, pNetworkType);
	}

	@Override
	protected void onResume() {
		// Rebuilds the player on each resume, reloads channels unless a cancelled activity result
		// blocked it once, and observes authentication again.
		super.onResume();
		getSupportActionBar().hide();
		mNetworkMonitoring.addListener(mNetworkMonitoringInterface);
		initPlayer();
		if (!mBlockRelaunchInOnResume) {
			checkNetworkBeforeDataLoading();
		} else {
			mBlockRelaunchInOnResume = false;
		}

		mAuthentManager.addObserver(this);
		if (mHandler == null) {
			mHandler = new Handler();
		}
		// Shows the loaded program if one is kept, otherwise the loading text.
		updateProgramFields(R.string.list_loading);
	}

	@Override
	public void onStop() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		// Only the hide and progress runnables are removed; anything else already posted to the
		// old handler still runs.
		mHandler.removeCallbacks(mHideRunnable);
		mHandler.removeCallbacks(mUiProgramSpentTimeUpdateRunnable);
		mHandler = null;
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideControlPanelWithDelay();
		return false;
	}

	/**
	 * Shows the overlays now and restarts the 5-second countdown before they are hidden.
	 */
	private void hideControlPanelWithDelay() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.post(mShowRunnable);
		mHandler.removeCallbacks(mHideRunnable);
		mHandler.postDelayed(mHideRunnable, AUTO_HIDE_DELAY_MILLIS);
	}

	/**
	 * Runnable that periodically updates the program progress bar.
	 */
	private Runnable mUiProgramSpentTimeUpdateRunnable;

	private NetworkMonitoring.NetworkMode mCurrentNetworkType;

	private NetworkMonitoring.NetworkMonitoringInterface mNetworkMonitoringInterface;

	private NetworkMonitoring mNetworkMonitoring;

	private TvProgram mCurrentProgram;

	/*
	 * ListView Events
	 */
	@Override
	public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
		// Highlights the tapped channel; the hide timer is paused while the zap runs and
		// rescheduled at the end.
		mTvToolBarChannelAdapter.setSelectedItemIndex(pPosition);
		mCurrentProgram = null;
		mTvChannelsListView.setSelection(pPosition);
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.removeCallbacks(mHideRunnable);
		if (pPosition != mCurrentTvChannelIndex) {
			mTvChannelIndexBeforeZap = mCurrentTvChannelIndex;
			mCurrentTvChannelIndex = pPosition;
			// A position past the end of mTvChannels stops the player instead of zapping.
			if (pPosition >= mTvChannels.size()) {
				mNexPlayerManager.stopPlayer();
			} else {
				updateIconCurrentTvChannel();
				mCurrentProgram = null;
				updateProgramFields(R.string.list_loading);
				// Same confirmation as for swipes: while timeshifted, the zap waits for the
				// back-to-live dialog.
				if (mHasTimeshifted) {
					SimpleDialogFragmentBuilder.from(this).setMessage(R.string.timeshift_text_back_to_live).setRequestCode(REQUEST_HAS_TIMESHIFTED).setPositiveButtonText("OK").setNegativeButtonText("Annuler").buildAndShow();
				} else {
					launchLiveStreaming();
					if (mCurrentTvChannelIndex != -1) {
						mEPGController.retrieveCurrentProgramForChannel(
								mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
					}

				}
			}
			if (mLoaderLayout.getVisibility() == View.INVISIBLE) {
				mLoaderLayout.setVisibility(View.VISIBLE);
			}
		}
		mHandler.postDelayed(mHideRunnable, AUTO_HIDE_DELAY_MILLIS);
	}

	/*
	 * View.OnClickListener Implementation
	 */
	@Override
	public void onClick(View pView) {
		// Every click shows the overlays and restarts their hide delay.
		hideControlPanelWithDelay();
		if (pView == mLayoutProgramInfos) {
			// Program details open only once a program is loaded; the fragment goes on the back
			// stack so Back closes it.
			if (mCurrentProgram != null) {
				mFullProgramInfosFg = FullProgramInfosFragment.createFragment(mCurrentProgram,
						mCurrentProgram.mChannelKey);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.program_infos_content, mFullProgramInfosFg);
				ft.addToBackStack(null);
				ft.commit();
				mProgramInfosContent.setVisibility(View.VISIBLE);
				// Xiti start
				String[] tagsAction = { getString(R.string.Xiti_Chapitre_info_prog_streaming),
						getString(R.string.Xiti_Chapitre_info_prog_streaming) };
				XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_Info_programme),
						TextUtils.join(getString(R.string.Xiti_separator), tagsAction));
				String[] tagsFicheInfo = { getString(R.string.Xiti_EPG_ficheProgramme), getString(R.string.paysage) };
				XitiWrapper.tagPage(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_fiche_info_programme),
						TextUtils.join(getString(R.string.Xiti_separator), tagsFicheInfo));
				// Xiti end
			}
		} else if (pView == mBackward) {
			// Timeshift buttons act only once a player exists.
			if (mNexPlayerManager != null) {
				timeshiftBackward();
			}
		} else if (pView == mPause) {
			if (mNexPlayerManager != null) {
				timeshiftPause();
			}
		} else if (pView == mResume) {
			if (mNexPlayerManager != null) {
				timeshiftResume();
			}
		} else if (pView == mForward) {
			if (mNexPlayerManager != null) {
				timeshiftForward();
			}
		} else if (pView == mBackToLive) {
			if (mNexPlayerManager != null) {
				showToastBackToLive();
				timeshiftBackToLive();
			}
		}
		else if(pView == mSendToTv)
		{
			sendToTv();
		}
	}

	@Override
	public void update(Observable pObservable, Object pData) {
		AuthenticationNotification notification;
		if (pObservable == mAuthentManager) {
			notification = (AuthenticationNotification) pData;
			if (notification.getType() == AuthenticationNotification.AUTHENTICATION_SUCCESS) {
				if (Config.DEBUG_LOGS_ENABLED) {
					Toast.makeText(this, "Authent OK ! Token =" + mAuthentManager.getUserToken(), Toast.LENGTH_LONG)
							.show();
				}
				setPlayerWithAuthentAndPlay();
			} else {
				SimpleDialogFragmentBuilder.from(this).setMessage(R.string.error_authentication_error)
						.setNegativeButtonText(R.string.btn_exit).setCancelable(true)
						.setRequestCode(REQUEST_USER_CANT_AUTHENTICATE).buildAndShow();
				if (Config.DEBUG_LOGS_ENABLED) {
					Toast.makeText(this, "Erreur d'authentification: " + notification.getType(), Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	@Override
	public void onPositiveButtonClicked(int pRequestCode) {
		// Both refusal dialogs exit the activity, whichever button is pressed.
		if (pRequestCode == REQUEST_USER_CANT_AUTHENTICATE || pRequestCode == REQUEST_USER_CANT_SEE_LIVE) {
			// Exit Activity
			finish();
		} else if (pRequestCode == REQUEST_TIMESHIFT_EXCEDED) {
			mDialogHasBeenClosed = true;
		} else if (pRequestCode == REQUEST_HAS_TIMESHIFTED) {
			// Confirms the zap: clears both timeshift counters, then streams the channel the index
			// already points to.
			mTimeShiftValueSaved = 0;
			resetTimeShifterForLive();
			launchLiveStreaming();
			mEPGController.retrieveCurrentProgramForChannel(mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
		}
		else if(pRequestCode == REQUEST_PLAYER_ERROR){
			mErrorIsDisplayed = false;
		}
	}

	@Override
	public void onNegativeButtonClicked(int pRequestCode) {
		// Mirrors the positive handler for the exit dialogs and the error flag.
		if (pRequestCode == REQUEST_USER_CANT_AUTHENTICATE || pRequestCode == REQUEST_USER_CANT_SEE_LIVE) {
			// Exit Activity
			finish();
		} else if (pRequestCode == REQUEST_HAS_TIMESHIFTED) {
			// Cancelling the zap puts the previous channel back in the carousel and info panel;
			// the player keeps the stream it was playing, since no new one was started.
			mLoaderLayout.setVisibility(View.GONE);
			// -1 when the screen was recreated under the dialog: no zap of this instance to undo.
			if (mTvChannelIndexBeforeZap != -1) {
				mCurrentTvChannelIndex = mTvChannelIndexBeforeZap;
				mTvToolBarChannelAdapter.setSelectedItemIndex(mCurrentTvChannelIndex);
				mTvChannelsListView.setSelection(mCurrentTvChannelIndex);
				updateIconCurrentTvChannel();
				mEPGController.retrieveCurrentProgramForChannel(mRetrieveCurrentProgramForChannelListener, mTvChannels.get(mCurrentTvChannelIndex), 1);
			}
			
		}
		else if(pRequestCode == REQUEST_PLAYER_ERROR){
			mErrorIsDisplayed = false;
		}
	}

	@Override
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		NFTwitterManager lTwitterManager = BuenoApplicationManager.getInstance(this).getTwitterManager();
		// The Twitter manager gets the first chance to consume the result.
		if (lTwitterManager.catchOnActivityResult(this, pRequestCode, pResultCode, pData)) {
			// Don't need other instruction for Twitter implementation
		} else if (pRequestCode == REQUEST_USER_CANT_AUTHENTICATE || pRequestCode == REQUEST_USER_CANT_SEE_LIVE) {
			// Exit Activity
			finish();
		} else if (pRequestCode == REQUEST_TIMESHIFT_EXCEDED) {
			mDialogHasBeenClosed = true;
		} else if (pRequestCode == REQUEST_HAS_TIMESHIFTED) {
			// Nothing
		}
		else if(pRequestCode == ACTIVITY_RESULT_CODE_STREAMING_ERROR){
			mErrorIsDisplayed = false;
		} else {

			// Results not matched above re-register the authentication observer; a cancel blocks
			// the next channel reload once.
			mAuthentManager.addObserver(this);
			if (pResultCode == RESULT_CANCELED) {
				mBlockRelaunchInOnResume = true;
			}

			super.onActivityResult(pRequestCode, pResultCode, pData);
		}
	}

	/*
	 * TimeShift
	 */

	private void pause() {
		// Pausing counts as timeshifted, so a later zap asks for confirmation.
		mHasPaused = true;
		mHasTimeshifted = true;
		mNexPlayerManager.pausePlayer();

		mResume.setVisibility(View.VISIBLE);
		mPause.setVisibility(View.INVISIBLE);
		updateTimeShiftButtons();
		// Network monitoring stops while paused, so a network change cannot restart live playback
		// under the user.
		mNetworkMonitoring.stopMonitoring();
	}

	private void resume() {
		// After the cap, the pending delay becomes the first value of the player's seekable range
		// and the limit popup is shown; otherwise the paused seconds are added to the applied
		// delay.
		mDialogHasBeenClosed = false;
		stopTimer();
		mHasPaused = false;
		if (mHaveToDisplayResumePopUp) {
			mTimeShiftValue = (int) mNexPlayerManager.getSeekableRangeInfo()[0];
			mHaveToDisplayResumePopUp = false;
			SimpleDialogFragmentBuilder.from(this).setMessage(R.string.popup_timeshift_limit_exceeded).setRequestCode(REQUEST_TIMESHIFT_EXCEDED)
			.setPositiveButtonText("OK").buildAndShow();
		} else {
			mTimeShiftValueSaved = mTimeShiftValueSaved + mTimeShiftValue;
			mTimeShiftValue = 0;
		}

		mResume.setVisibility(View.INVISIBLE);
		mPause.setVisibility(View.VISIBLE);
		mCurrentDirection = TimeshiftDirection.PLAY;
		mNexPlayerManager.resumePlayer();
		// Monitoring resumes with playback.
		mNetworkMonitoring.startMonitoring();
		updateTimeShiftButtons();
	}

	private void updateTimeShiftButtons() {
		// Backward is disabled only when the pending delay alone reaches the cap; pause and
		// forward stay enabled.
		if (mTimeShiftValue >= TIME_SHIFT_MAX_LENGTH) {
			mBackward.setEnabled(false);
			mPause.setEnabled(true);
			mForward.setEnabled(true);
		} else {
			mBackward.setEnabled(true);
			mPause.setEnabled(true);
			mForward.setEnabled(true);
		}
	}

	private void timeshiftBackToLive() {
		// Clears both counters, restores the live controls and restarts the player to return to
		// live.
		mTimeShiftValueSaved = 0;
		resetTimeShifterForLive();
		if(mLoaderLayout.getVisibility() != View.VISIBLE)
		{
			mLoaderLayout.setVisibility(View.VISIBLE);
		}
		mNexPlayerManager.stopPlayer();
		mNexPlayerManager.startPlayer();
	}

	private void resetTimeShifterForLive() {
		// Resets state and controls only; it does not touch the player.
		mTimeShiftValue = 0;
		updateTimeshiftValue();
		mHasPaused = false;
		mHasTimeshifted = false;
		mCurrentDirection = TimeshiftDirection.PLAY;
		switchToTimeShiftView(false);

		mResume.setVisibility(View.INVISIBLE);
		mPause.setVisibility(View.VISIBLE);
		updateTimeShiftButtons();
	}

	/**
	 * Debounce in milliseconds before a backward or forward seek is sent.
	 */
	private static final int DELAYED_DURATION = 1500;

	private TextView mTimerCountDown;

	/**
	 * Step in milliseconds for each backward or forward press.
	 */
	private static final int TIMESHIFT_LENGTH = 30000; // 30 secondes
	/**
	 * Cap in milliseconds on the applied plus pending delay.
	 */
	private static final int TIME_SHIFT_MAX_LENGTH = 870000; // 14m30sec

	private void timeshiftPause() {
		// Switches to the timeshift view, pauses, and starts a new timer that ticks every 1000 ms
		// from 0 on a background thread and passes each tick to the UI thread.
		mCurrentDirection = TimeshiftDirection.PLAY;
		mCurrentDirection = TimeshiftDirection.PAUSE;
		switchToTimeShiftView(true);
		pause();
		mTimer.cancel();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mHasPaused) {
							// Each paused second adds 1000; with 840000 applied and 29000 pending,
							// the next tick makes 870000, which reaches the cap, stops the timer
							// and sets the popup flag.
							mTimeShiftValue = mTimeShiftValue + 1000;
							if (isTimeshiftExceded()) {
								stopTimer();
								mHaveToDisplayResumePopUp = true;
							} else {
								updateTimeshiftValue();
							}
						}
					}
				});
			}
		}, 0, 1000);
	}

	private void timeshiftResume() {
		stopTimer();
		// The timeshift view stays visible only if playback is behind live.
		switchToTimeShiftView(mHasTimeshifted);
		resume();
	}

	/*
	 * Return true if timeshift is exceeded
	 */
	private boolean isTimeshiftExceded() {
		// For BACKWARD and PAUSE the limit is the cap on applied plus pending (840000 + 30000 =
		// 870000 is exceeded); for FORWARD it is a pending value of 0 or less, clamped to 0; PLAY
		// never exceeds.
		boolean isExceeded = true;
		if (mCurrentDirection == TimeshiftDirection.BACKWARD || mCurrentDirection == TimeshiftDirection.PAUSE) {
			if ((mTimeShiftValue + mTimeShiftValueSaved) >= TIME_SHIFT_MAX_LENGTH) { // Limit
				// de
				// timeshift
				// =
				// ~14m30sec
				stopTimer();
				updateTimeshiftValue();
				updateTimeShiftButtons();
			} else {
				isExceeded = false;
			}
		} else if (mCurrentDirection == TimeshiftDirection.FORWARD) {
			if (mTimeShiftValue <= 0) {// fin de la zone de timeshift
				// (limite trés récente)
				mTimeShiftValue = 0;
				updateTimeShiftButtons();
			} else {
				isExceeded = false;
			}
		} else {
			isExceeded = false;
		}
		return isExceeded;
	}

	@SuppressWarnings("unused")
	private void showPopupTimeshiftWillResume(final int counter) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String message = String.format(getString(R.string.timeshift_length_exceeded), counter);
				message += counter > 1 ? "s" : "";
				SimpleDialogFragmentBuilder.from(TVPlayerActivity.this).setMessage(message).setRequestCode(REQUEST_TIMESHIFT_EXCEDED).setNegativeButtonText("OK").buildAndShow();
				if (counter <= 0) {
					timeshiftResume();
				}
				SimpleDialogFragment frag = (SimpleDialogFragment) getSupportFragmentManager().findFragmentByTag(
						SimpleDialogFragment.TAG);
				if (frag != null && !mDialogHasBeenClosed) {
					if (counter <= 0) {
						frag.dismiss();
					} else {
						if(frag.getView() != null)
						{
							TextView tv = (TextView) frag.getView().findViewById(R.id.sdl__message);
							tv.setText(message);
						}
					}
				}
			}
		});
	}

	private void stopTimer() {
		// Cancels but keeps the object; timeshiftPause creates a new Timer before scheduling
		// again.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * Seeks to mPlayTime minus the pending delay; a non-zero result counts as failure, lowers the
	 * pending delay by 2000 and retries, up to 5 tries. A success moves the pending delay into the
	 * applied one.
	 */
	private Runnable mDelayedBackward = new Runnable() {
		@Override
		public void run() {
			int seek;
			int step = 0;

			do {
				step++;
				// With mPlayTime 600000 and 30000 pending the target is 570000; after a failure it
				// becomes 572000, and five failures in a row lower the pending delay by 10000
				// without applying it.
				seek = mNexPlayerManager.seek(mPlayTime - mTimeShiftValue);
				if (seek != 0) {
					mTimeShiftValue = mTimeShiftValue - 2000; // REGLER A
					// 2000.
					mBackward.post(new Runnable() {
						@Override
						public void run() {
							updateTimeShiftButtons();
						}
					});
				} else {
					mTimeShiftValueSaved = mTimeShiftValueSaved + mTimeShiftValue;
					mTimeShiftValue = 0;
				}
			} while (seek != 0 && step < 5);
		}
	};

	/**
	 * One seek attempt; only a success moves the pending delay into the applied delay, and a
	 * failure keeps it pending.
	 */
	private Runnable mDelayedForward = new Runnable() {

		@Override
		public void run() {

			if (mNexPlayerManager.seek(mPlayTime - mTimeShiftValue) == 0) {
				mTimeShiftValueSaved = mTimeShiftValueSaved + mTimeShiftValue;
				mTimeShiftValue = 0;
			}
		}
	};

	private void timeshiftBackward() {
		// Adds one 30000 step tentatively; the limit test uses the previous direction, so the
		// first press from live always passes.
		int lPreviousTimeShiftValue = mTimeShiftValue;
		mTimeShiftValue = mTimeShiftValue + TIMESHIFT_LENGTH;

		if (isTimeshiftExceded()) {
			Log.e("TIMESHIFTEXCEED", "TRUE");
			TimeshiftDirection direction = TimeshiftDirection.PAUSE;
			// When the previous action was FORWARD the limit test has already set the pending
			// delay to 0, so it stays there; otherwise the step is undone.
			if (mCurrentDirection != TimeshiftDirection.FORWARD) {
				mTimeShiftValue = lPreviousTimeShiftValue;
				updateTimeshiftValue();
			}
		} else {
			mCurrentDirection = TimeshiftDirection.BACKWARD;
			if (!mHasTimeshifted) {
				mHasTimeshifted = true;
				switchToTimeShiftView(true);
			}

			updateTimeshiftValue();
			mForward.setEnabled(true);

			mDelayedTimeShiftChange.removeCallbacks(mDelayedBackward);
			mDelayedTimeShiftChange.removeCallbacks(mDelayedForward);
			// Only the last press within DELAYED_DURATION sends a seek.
			mDelayedTimeShiftChange.postDelayed(mDelayedBackward, DELAYED_DURATION);
		}
		updateTimeShiftButtons();
	}

	private void timeshiftForward() {
		mHaveToDisplayResumePopUp = false;
		// When one more step would reach live, it goes straight back to live; with 90000 applied
		// and 0 pending, a press instead sets pending to -30000, shows 01:00 and seeks to
		// mPlayTime + 30000.
		if (mTimeShiftValue + mTimeShiftValueSaved <= TIMESHIFT_LENGTH) {
			showToastBackToLive();
			timeshiftBackToLive();
		} else {
			mCurrentDirection = TimeshiftDirection.FORWARD;
			mTimeShiftValue = mTimeShiftValue - TIMESHIFT_LENGTH;

			updateTimeshiftValue();
			mHasTimeshifted = true;
			mPause.setEnabled(true);
			mBackward.setEnabled(true);

			mDelayedTimeShiftChange.removeCallbacks(mDelayedBackward);
			mDelayedTimeShiftChange.removeCallbacks(mDelayedForward);
			mDelayedTimeShiftChange.postDelayed(mDelayedForward, DELAYED_DURATION);
		}
		updateTimeShiftButtons();
	}

	private void showToastBackToLive() {
		Toast.makeText(this, "Retour au direct", Toast.LENGTH_SHORT).show();
	}

	private void updateTimeshiftValue() {
		// The displayed delay is saved plus pending, in whole seconds. For example, 60000 + 30000
		// gives 90, shown as "- 01:30". Minutes wrap at 60, which the 870000 cap never reaches.
		// When saved plus pending is 0, "- 00:00" is shown.
		int total = (mTimeShiftValueSaved + mTimeShiftValue) / 1000;
		int seconds = total % 60;
		int minutes = (total / 60) % 60;

		if (mTimeShiftValueSaved + mTimeShiftValue != 0) {
			// Formatter appends to mFormatBuilder, so the builder is emptied first.
			mFormatBuilder.setLength(0);
			mTimerCountDown.setText(new StringBuilder("- ").append(mFormatter.format(TIMESHIFT_FORMAT, minutes, seconds).toString()).toString());
		}
		else {
			mFormatBuilder.setLength(0);
			mTimerCountDown.setText(new StringBuilder("- ").append(mFormatter.format(TIMESHIFT_FORMAT, 0, 0).toString()).toString());
		}
	}

	private void switchToTimeShiftView(boolean timeShifted) {
		// GONE removes the timeshift controls from the layout while playing live.
		if (timeShifted) {
			mTimerCountDown.setVisibility(View.VISIBLE);
			mForward.setVisibility(View.VISIBLE);
			mBackToLive.setVisibility(View.VISIBLE);
		} else {
			mTimerCountDown.setVisibility(View.GONE);
			mForward.setVisibility(View.GONE);
			mBackToLive.setVisibility(View.GONE);
		}
	}

	/**
	 * CustomAdapter
	 */
	private static class ChannelAdapter extends BaseAdapter {
		/**
		 * Carousel adapter; mSelectedItemIndex marks the highlighted position, and -1 highlights
		 * none.
		 */
		private Context mContext;
		private ArrayList<TvChannel> mTvChannels;
		private LayoutInflater mInflater;
		private int mSelectedItemIndex = -1;

		public ChannelAdapter(Context pContext) {
			mContext = pContext;
			mTvChannels = new ArrayList<TvChannel>();
			mInflater = LayoutInflater.from(pContext);

		}

		public void setSelectedItemIndex(int pIndex) {
			// Redraws the carousel so the highlight moves.
			mSelectedItemIndex = pIndex;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (mTvChannels == null) ? 0 : mTvChannels.size();
		}

		@Override
		public Object getItem(int pPosition) {
			return (mTvChannels == null) ? null : mTvChannels.get(pPosition);
		}

		@Override
		public long getItemId(int pPosition) {
			// Ids are positions, so they change whenever the list is rebuilt.
			return pPosition;
		}

		@Override
		public View getView(int pPosition, View pConvertView, ViewGroup pViewGroup) {

			final ViewHolder lViewHolder;
			// Reuses recycled row views through the ViewHolder stored in their tag.
			if (pConvertView == null) {
				pConvertView = mInflater.inflate(R.layout.list_item_tv_channel_toolbar, null);
				lViewHolder = new ViewHolder();
				lViewHolder.mIcon = (ImageView) pConvertView.findViewById(R.id.img_icone_tv_channel);
				lViewHolder.mBackgroundView = pConvertView.findViewById(R.id.backgroundView);
				pConvertView.setTag(lViewHolder);
			} else {
				lViewHolder = (ViewHolder) pConvertView.getTag();
			}

			if (pPosition == mSelectedItemIndex) {
				lViewHolder.mBackgroundView.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.list_item_tv_channel_toolbar_selected));
			} else {
				lViewHolder.mBackgroundView.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.list_item_tv_channel_toolbar_unselected));
			}

			TvChannel lCurrentTvChannel = (TvChannel) getItem(pPosition);

			// Each bind starts a fresh logo load into the reused icon, showing the placeholder
			// until it arrives.
			VanGogh.with(mContext).load(lCurrentTvChannel.mLogoUrl).placeholder(R.drawable.loading)
					.into(lViewHolder.mIcon);

			return pConvertView;
		}

		public void add(TvChannel item) {
			// Does not notify observers; loadData's later setSelectedItemIndex call triggers the
			// redraw.
			mTvChannels.add(item);
		}

		public ArrayList<TvChannel> getTvChannels() {
			// Returns the adapter's own list, which loadData clears directly before a reload.
			return mTvChannels;
		}

		/**
		 * ViewHolder for the ChannelAdapter
		 */
		class ViewHolder {
			/**
			 * Child views cached per row to avoid repeated lookups.
			 */
			ImageView mIcon;
			View mBackgroundView;
		}
	}


}
