/*
 * A video player view built on the library's HSS player view that adds its own controls: seek bar,
 * play and pause, time-shift, back-to-live, start-over, cast, volume, favourites and info buttons.
 * playItem and updatePlayerUI take an HssPlayItem, store it here and in CurrentPlayingItemService,
 * open its stream and then set the seek bar and the visibility of each control. The seek bar calls
 * back through the listener interface, and updateView uses those calls to detect the end of a
 * programme and ask HSSPlayerViewListener for the next item. Pausing starts two scheduled
 * executors: one watches how far the paused position falls behind live and resumes or stops the
 * player, and the other keeps the stream URL alive. The calls must come in order: onFinishInflate
 * binds the views, attachedHssPlayerListeners sets the listener, and only then do clicks and
 * playback work, since the listener is used directly.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.ImmutableList;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButtonInterface;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.CallReceiver;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.epgDetails.event.GuosInAppCloseEvent;
import com.sollevia.bouygues.btv.hssplayer.HSSPlayerViewListener;
import com.sollevia.bouygues.btv.hssplayer.config.HSSPlayerConsts;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.hssplayer.service.BandwidthService;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.player.event.ReloadEpgList;
import com.sollevia.bouygues.btv.player.event.ScreenRotationEvent;
import com.sollevia.bouygues.btv.player.event.SelectPreviousItemEvent;
import com.sollevia.bouygues.btv.player.event.UnPauseVideoEvent;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.service.MaintainStreamUrlService;
import com.sollevia.bouygues.btv.player.service.PlayerPreferences;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.widget.OpenWarningDialogListener;
import com.sollevia.bouygues.btv.radio.widget.GsmCallServiceInterface;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Duration;

import tv.zenmetor.analytics.SmartLib;

public class CustomHSSPlayerView extends CytavexHSSPlayerView implements CustomSeekBarHSSPlayerListener, BtvMediaRouteButtonInterface, MediaPlayer.OnErrorListener, GsmCallServiceInterface, PlayerOnStartPlayingStreamListener, SmartLib.Listener {
    /**
     * Delay in milliseconds shared by several paths: re-posting playItem while the player is not
     * yet created, the polling runnables setPreviousProgress and pauseOnPlayerStart, the delayed
     * EPG reload after an error, and, doubled to 200 ms, the window in onError that groups errors
     * together.
     */
    public static final long POST_SET_URL_MILLIS = 100;
    public static final String DEFAULT_EMPTY_TIME = "00:00";
    public static final int ONE_SECOND = 1000;
    /**
     * How far behind live a paused live position may fall before
     * unPauseVideoIfPassedPauseTimeLimit resumes or stops playback.
     */
    public static final Duration FIFTEEN_MIN = Duration.standardMinutes(15);
    public static final float DEFAULT_RATIO = 9.0f / 16.0f;
    /**
     * Period of the unpause check; the first check also runs 500 ms after the pause.
     */
    public static final int AUTO_UNPAUSE_COUNT_DOWN_INTERVAL_MILLIS = 500;
    /**
     * 18 × 1000 = 18000 ms between requests that keep the stream URL alive while paused.
     */
    public static final int AUTO_MAINTAIN_LIVE_STREAM_URL_INTERVAL_MILLIS = 18 * ONE_SECOND;
    /**
     * Most EPG reloads onError schedules for one EPG entry; the counter resets only when playItem
     * switches to a different entry.
     */
    public static final int TIMES_URL_CAN_BE_RELOAD = 5;
    private static final String CONNECT_TIMEOUT_KEY = "connect_timeout";
    private static final String START_LOW_PROFILE_KEY = "start_low_profile";
    private static final String STREAMING_MAX_VIDEO_BITRATE_KEY = "max_video_bitrate";
    /**
     * Passed as the license URL each time setupWidevineLicenseUrl prepares a stream.
     */
    private static final String WIDIVINE_LISTENER_INITIATE_STRING = "http://";
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    LanguageSettingPresenter languageSettingPresenter;
    @Inject
    KPITimeLoggers kpiTimeLoggers;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    DeviceUtils deviceUtils;
    @Inject
    CallReceiver callManager;
    @Inject
    EventBus eventBus;
    @Inject
    BandwidthService bandwidthService;
    @Inject
    CastService castService;
    @Inject
    VolumeControlService volumeControlService;
    @Inject
    PlayerPreferences playerPreferences;
    @Inject
    CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    StartOverService startOverService;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    DurationFormatter durationFormatter;
    @Inject
    MaintainStreamUrlService maintainStreamUrlService;
    @Inject
    EpgToPdsConvertTask epgToPdsConvertTask;
    @Inject
    EpgPreferences epgPreferences;
    /**
     * Read from PlayerPreferences in init and flipped by the mute button; it only takes effect on
     * the image and volume service when updateSoundAndMuteState runs.
     */
    boolean soundMuted;
    HSSPlayerViewListener hssPlayerViewListener; //look if weak
    /**
     * Set once the end of an item is detected and the next one is requested, and cleared when an
     * item is played; without it updateView would call loadNext again on every update until the
     * new item arrives.
     */
    boolean waitingForNextItem;
    /**
     * Set while FreeWheel ads play over this player.
     */
    private boolean freeWheelPlaying;
    /**
     * True for an EPG item with neither a start nor an end date; such items hide the bottom
     * controls and the info button, and hasFinishedCurrentVideo never reports them as finished.
     */
    boolean isOnlyChannelInfo;
    /**
     * Armed by each playItem that plays locally and consumed by playingStarted, so the zapping KPI
     * is logged once per item.
     */
    boolean shouldLogKPI;
    boolean shouldLogDrmKpi;
    /**
     * Cleared by hideControls while casting so that show() keeps the custom controls hidden;
     * showControls sets it again.
     */
    boolean enableShowControlsOnTouchEvent = true;
    @BindView(R.id.custom_seek_bar_player)
    PlayerCustomSeekBar videoProgresSeekBar;
    @BindView(R.id.button_over_play_pause)
    Button buttonOverPlayPause;
    @BindView(R.id.button_start_over)
    Button buttonStartOver;
    @BindView(R.id.playPauseButton)
    View playPauseButton;
    @BindView(R.id.image_view_player_info)
    View infoButton;
    @BindView(R.id.image_view_player_search)
    View searchButton;
    @BindView(R.id.image_view_settings)
    View settingsButton;
    @BindView(R.id.favourite_button)
    ImageButton favouritesButton;
    @BindView(R.id.audioSubtitlesButton)
    View audioSubtitlesButton;
    @BindView(R.id.controlsContainer)
    View controlsContainer;
    @BindView(R.id.durationView1)
    TextView durationView;
    @BindView(R.id.positionView1)
    TextView positionView;
    @BindView(R.id.linearLayout2)
    LinearLayout shrinkableBottomControlsLayout;
    @BindView(R.id.image_view_player_volume)
    ImageView imageVolume;
    @BindView(R.id.chromecast_button)
    BtvMediaRouteButton mediaRouteButton;
    @BindView(R.id.chromecast_container)
    LinearLayout mediaRouteButtonContainer;
    @BindView(R.id.time_shift_backwards)
    ImageButton timeShiftBackwards;
    @BindView(R.id.time_shift_forward)
    ImageButton timeShiftForward;
    @BindView(R.id.player_direct_button)
    TextView playerDirectButton;
    private HourFormatter hourFormatter;
    private Handler videoHandler;
    private Runnable setPreviousProgress;
    private CastEventsListener castEventsListener;
    /**
     * Built once in onFinishInflate; hideControls and showControls switch all of these at once,
     * and then restore the exceptions one by one.
     */
    private List<View> controlViews;
    /**
     * Seek bar position saved in CurrentPlayingItemService that setPreviousProgress applies once
     * the new stream is playing.
     */
    private float videoProgress;
    /**
     * Whether an analytics streaming session is open; it ensures that stop and start calls to
     * SmartLib stay paired.
     */
    private boolean sessionStarted;
    boolean isInfoAndSearchButtonVisible = true;
    boolean isDurationVisible = true;
    /**
     * Polls every second until start-over becomes possible; its runnable shuts the executor down
     * once the button is shown.
     */
    private ScheduledExecutorService executorShowStartOverButton;
    /**
     * Unpause checker created by pauseWithTimer.
     */
    private ScheduledExecutorService executorService;
    /**
     * Link-maintenance executor created by pauseWithTimer; stopped when playback resumes.
     */
    private ScheduledExecutorService executorServiceUpdateLink;
    private HssPlayItem hssPlayItem;
    private PdsEntry pdsEntry;
    /**
     * State asked for by setReceivedPlayerStatus; pauseOnPlayerStart clears it once it has been
     * applied.
     */
    private CytavexHSSPlayerView.State receivedPlayerStatus;
    /**
     * Count of error-triggered reloads for the current EPG entry, limited by
     * TIMES_URL_CAN_BE_RELOAD.
     */
    private int timesUrlIsReload = 0;
    /**
     * Time in milliseconds of the last error that was counted; 0 means no error since the current
     * entry started.
     */
    private long timeLastErrorOcure;
    /**
     * Re-posts itself every 100 ms until the player exists, is playing and PAUSED was requested;
     * then it pauses through togglePlaying so the pause timers and state events run as for a user
     * pause.
     */
    private Runnable pauseOnPlayerStart = new Runnable() {
        @Override
        public void run() {
            if (getPlayer() != null && getPlayer().isPlaying() && CytavexHSSPlayerView.State.PAUSED == receivedPlayerStatus) {
                togglePlaying();
                receivedPlayerStatus = null;
            } else {
                videoHandler.postDelayed(pauseOnPlayerStart, POST_SET_URL_MILLIS);
            }
        }
    };

    /**
     * Main constructor; it performs the setup in init, and the two shorter constructors chain to
     * it.
     */
    public CustomHSSPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setShouldLogDrmKpi(boolean shouldLogDrmKpi) {
        this.shouldLogDrmKpi = shouldLogDrmKpi;
    }

    public void setHourFormatter(HourFormatter hourFormatter) {
        this.hourFormatter = hourFormatter;
    }

    public void setCastEventsListener(CastEventsListener castEventsListener) {
        this.castEventsListener = castEventsListener;
    }

    /**
     * Uses the hssPlayerViewStyle theme attribute as the default style.
     */
    public CustomHSSPlayerView(Context context) {
        this(context, null, R.attr.hssPlayerViewStyle);
        init();
    }

    public CustomHSSPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hssPlayerViewStyle);
        init();
    }

    /**
     * Injection must run first, because the default hour formatter, the mute state and the
     * listeners below all read injected fields. setPreviousProgress polls every 100 ms while there
     * is no player or it is not yet playing, because a seek applied before playback starts would
     * not take; once playing it moves the seek bar to videoProgress and refreshes the time-shift
     * buttons.
     */
    private void init() {
        injectDependencies();
        // Runs inside the constructor, so hourFormatter is still null here and a default that
        // delegates to DateFormatter is always installed; a later setHourFormatter call replaces
        // it.
        initHourFormatterIfNeeded();

        videoHandler = new Handler();
        setOnErrorListener(this);
        setPreviousProgress = new Runnable() {
            public void run() {
                if (getPlayer() == null) {
                    videoHandler.postDelayed(setPreviousProgress, POST_SET_URL_MILLIS);

                } else if (!getPlayer().isPlaying()) {
                    videoHandler.postDelayed(setPreviousProgress, POST_SET_URL_MILLIS);
                } else {
                    videoProgresSeekBar.seekBarChange(videoProgress, false);
                    refreshForwardAndBackwardButtonState();
                }
            }
        };

        // Only the flag is restored here; the icon and the real volume follow when initPlayer
        // calls updateSoundAndMuteState.
        soundMuted = playerPreferences.isPlayerSoundMuted();
        setBackgroundResource(R.color.black);

        setPlayerOnStartPlayingStreamListener(this);

    }

    /**
     * Re-reads the preference without applying it; call updateSoundAndMuteState afterwards to
     * change the icon and the sound.
     */
    public void reloadSoundState() {
        soundMuted = playerPreferences.isPlayerSoundMuted();
    }

    private void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    private void initHourFormatterIfNeeded() {
        if (hourFormatter == null) {
            hourFormatter = new HourFormatter() {
                @Override
                public String formatHour(DateTime date) {
                    return dateFormatter.formatHour(date);
                }
            };
        }
    }

    /**
     * ButterKnife.bind must come before initView, the controlViews list and
     * videoProgresSeekBar.init, because they all read bound fields. Both cast callbacks that hand
     * playback to a cast device hide the local controls and stop the local stream, and a
     * disconnect resumes local playback with controls. onNonCastableVideo needs
     * setCastEventsListener to have been called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        initView();
        controlViews = ImmutableList.of(imageVolume, positionView, durationView, videoProgresSeekBar,
                buttonOverPlayPause, playPauseButton, infoButton, searchButton, controlsContainer, settingsButton,
                mediaRouteButton, mediaRouteButtonContainer, shrinkableBottomControlsLayout, timeShiftBackwards,
                timeShiftForward, playerDirectButton, favouritesButton, audioSubtitlesButton);
        castService.addCastControllerRecreator(new CastService.CastControllerRecreator() {
            @Override
            public void recreateMiniController(HssPlayItem hssPlayItem) {
                hideControls();
                stopPlayer();
            }
        });
        castService.addCastStateListener(new CastService.CastStateListener() {
            @Override
            public void onConnectedToCast(HssPlayItem hssPlayItem) {
                hideControls();
                stopPlayer();
            }

            @Override
            public void onDisconnectedFromCast() {
                play();
                showControls();
            }

            @Override
            public void onNonCastableVideo() {
                castEventsListener.onNonCastableChannel();
            }

            @Override
            public void onBeginPlayOnCast() {

            }

            @Override
            public void onNewVideo(HssPlayItem hssPlayItem) {
                try {
                    castService.play();
                } catch (Exception e) {
                    Logger.error(e);

                }
            }
        });
        // The seek bar gets this view as its CustomSeekBarHSSPlayerListener, so its position
        // changes come back through updateView, refreshButtonsState and getHssPlayer.
        videoProgresSeekBar.init(this);

    }

    private void initView() {
        mediaRouteButton.setBtvMediaRouteButtonInterface(this);
        castService.addMediaRouteButton(mediaRouteButton, getContext().getApplicationContext());
    }

    @OnClick(R.id.image_view_settings)
    public void onSettingsClick() {
        Intent intent = new Intent(getContext(), activityClassProvider.getSettingsActivityClass());
        getContext().startActivity(intent);
    }

    /**
     * Each registration here is undone in onDetachedFromWindow: the call-interruption callbacks
     * (pauseMedia and playMedia), audio focus, the SmartLib statistics listener when the analytics
     * feature is on, and the event bus subscription for the two onMessageEvent handlers.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CallReceiver.addGsmCallServiceInterface(this);
        callManager.requestAudioFocus(getContext());
        if (generalConfigurationService.getFeaturePlayerAnalytics()) {
            SmartLib.getInstance().setContext(getContext().getApplicationContext());
            SmartLib.getInstance().init(getPlayer(), getMListenerInstance(), "", false, true, "", "");
            SmartLib.getInstance().registerOSDstatistics(this);
        }

        eventBus.register(this);
    }

    //TODO accessibility
    @OnClick(R.id.image_view_player_info)
    public void onInfoClick() {
        hssPlayerViewListener.onInfoClick(hssPlayItem);
    }

    //TODO accessibility

    @OnClick(R.id.image_view_player_search)
    public void OnSearchClick() {
        hssPlayerViewListener.onSearchClick();
    }

    //TODO accessibility
    @OnClick(R.id.favourite_button)
    public void onFavoriteClick() {
        hssPlayerViewListener.onFavouriteClick();
        updateFavourite();
    }

    /**
     * Only EPG items have a favourite state; the listener decides which icon to show, so it must
     * reflect a change made in onFavoriteClick before this reads it.
     */
    public void updateFavourite() {
        if (hssPlayItem == null || !hssPlayItem.isEpgEntry()) {
            return;
        }
        this.favouritesButton.setImageResource(hssPlayerViewListener.isFavourite(hssPlayItem.getEpgEntry()) ? R.drawable.ic_favoris_active : R.drawable.ic_favorite_white_regular);
    }

    @OnClick(R.id.time_shift_backwards)
    public void onBackwardClick() {
        videoProgresSeekBar.moveSeekBarBackward();
        refreshForwardAndBackwardButtonState();
    }

    @OnClick(R.id.time_shift_forward)
    public void onForwardClick() {
        videoProgresSeekBar.moveSeekBarForward();
        refreshForwardAndBackwardButtonState();
    }

    /**
     * Without an item nothing happens. If the EPG programme has already
     * ended, the next item is requested and playback pauses while waiting. Outside a regular
     * stream, this returns to live and switches the type back to REGULAR_STREAM.
     */
    @OnClick(R.id.player_direct_button)
    public void onDirectButtonClick() {
        // The two checks are independent: an ended programme that is also outside a regular stream
        // passes through both blocks, so it is first paused while waiting and then sent back to
        // live.
        if (hssPlayItem != null && hssPlayItem.isEpgEntry() && hssPlayItem.getEndDate().isBefore(DateTime.now())) {
            hssPlayerViewListener.loadNext(hssPlayItem, true);
            eventBus.post(new ReloadEpgList());
            waitingForNextItem = true;
            pause();
        }
        if (!currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) {
            if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
                videoProgresSeekBar.goBackToLive();
                refreshForwardAndBackwardButtonState();
                togglePlaying();
                currentPlayingItemService.setVideoStreamType(VideoStreamType.REGULAR_STREAM);
                currentPlayingItemService.setProgressSeekbarChangeManually(false);
                hssPlayerViewListener.reloadEpg(hssPlayItem);
            }
        } else {
            videoProgresSeekBar.goBackToLive();
            refreshForwardAndBackwardButtonState();
        }
    }

    /**
     * Each button is at full opacity when the seek bar can move that way and dimmed to 0.5
     * otherwise. The back-to-live button is hidden when the seek bar cannot move forward, which
     * means it is at live. If the forward button is usable and visible, the back-to-live button is
     * shown only for EPG items. If forward is possible but the forward button is hidden by
     * configuration, the back-to-live button is shown whatever the item type. hssPlayItem must be
     * set before this runs.
     */
    private void refreshForwardAndBackwardButtonState() {
        timeShiftBackwards.setClickable(videoProgresSeekBar.canMoveBackward());
        timeShiftForward.setEnabled(videoProgresSeekBar.canMoveForward());

        if (videoProgresSeekBar.canMoveBackward()) {
            timeShiftBackwards.setAlpha(1f);
        } else {
            timeShiftBackwards.setAlpha(0.5f);
        }

        if (videoProgresSeekBar.canMoveForward() && timeShiftForward.getVisibility() == VISIBLE) {
            timeShiftForward.setAlpha(1f);
            if (hssPlayItem.isEpgEntry()) {
                playerDirectButton.setVisibility(VISIBLE);
            }
        } else {
            timeShiftForward.setAlpha(0.5f);
            if (!videoProgresSeekBar.canMoveForward()) {
                playerDirectButton.setVisibility(GONE);
            } else {
                playerDirectButton.setVisibility(VISIBLE);
            }
        }
    }

    @OnClick(R.id.playPauseButton)
    public void onPlayPauseButtonClick() {
        togglePlaying();
    }

    /**
     * Synchronized because it is reached from clicks, cast and call callbacks and updatePlayerUI.
     * It needs a created player. Pausing starts both timers. Resuming stops only the
     * link-maintenance executor, so an unpause checker left by an earlier pause keeps running
     * until another kill. Each toggle posts PlayerStatusChangedEvent.
     */
    public synchronized void togglePlaying() {
        if (getPlayer().isPlaying()) {
            pauseWithTimer();
            currentPlayingItemService.setState(State.PAUSED);
        } else {
            killExecutor(executorServiceUpdateLink);
            play();
            currentPlayingItemService.setState(State.PLAYING);
        }
        postPlayerStatusChanged();
    }

    /**
     * Old executors are shut down before new ones are made, so repeated pauses never stack timers.
     * Marking the seek bar as changed by hand records that the position now lags live. The first
     * unpause check runs after 500 ms and then every 500 ms; the first link request runs after 18
     * s.
     */
    public void pauseWithTimer() {
        pause();
        killExecutor(executorService);
        killExecutor(executorServiceUpdateLink);
        videoProgresSeekBar.setProgressSeekbarChangeManually(true);
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorServiceUpdateLink = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(getUnpauseCheckingRunnable(executorService),
                AUTO_UNPAUSE_COUNT_DOWN_INTERVAL_MILLIS, AUTO_UNPAUSE_COUNT_DOWN_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        executorServiceUpdateLink.scheduleAtFixedRate(getUpdateLinkRunnable(),
                AUTO_MAINTAIN_LIVE_STREAM_URL_INTERVAL_MILLIS, AUTO_MAINTAIN_LIVE_STREAM_URL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * Accepts null for executors that were never created. The field is not cleared, but
     * ExecutorService allows shutdownNow on an executor already shut down, so the same executor
     * can be killed several times.
     */
    private void killExecutor(ScheduledExecutorService executorService) {
        if (executorService != null) {
            try {
                executorService.shutdownNow();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * The runnable captures the executor it was scheduled on, so the check stops that exact
     * executor even if the field has since been replaced.
     */
    @NonNull
    private Runnable getUnpauseCheckingRunnable(final ScheduledExecutorService executorService) {
        return new Runnable() {
            @Override
            public void run() {
                postUnpauseVideoIfPassedPauseTimeLimit(executorService);
            }
        };
    }

    @NonNull
    private Runnable getShowStartOverButtonRunnable(final ScheduledExecutorService executorService) {
        return new Runnable() {
            @Override
            public void run() {
                postShowStartOverButton(executorService);
            }
        };
    }

    @NonNull
    private Runnable getUpdateLinkRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                postUpdateLinkIfVideoPause();
            }
        };
    }

    /**
     * Executor tasks run on a background thread, while Android views and the player must be
     * touched on the main thread, so the check is handed to a main-looper Handler.
     */
    private void postUnpauseVideoIfPassedPauseTimeLimit(final ScheduledExecutorService executorService) {
        Handler timerTaskHandler = new Handler(Looper.getMainLooper());
        timerTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                unPauseVideoIfPassedPauseTimeLimit(executorService);
            }
        });
    }

    private void postShowStartOverButton(final ScheduledExecutorService executorService) {
        Handler timerTaskHandler = new Handler(Looper.getMainLooper());
        timerTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                checkIfStartOverButtonCanBeShowed(executorService);
            }
        });
    }

    /**
     * Runs directly on the executor thread; it touches no views and only asks the service to
     * refresh the link.
     */
    private void postUpdateLinkIfVideoPause() {
        sendRequestToMaintainLink();
    }

    /**
     * Called every second on the main thread; once StartOverService allows start-over for the
     * current EPG entry it shows the button at full opacity and stops its own polling.
     */
    private void checkIfStartOverButtonCanBeShowed(ScheduledExecutorService executorService) {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry() && startOverService.canStartOverServiceBeActivated(hssPlayItem.getEpgEntry())) {
            showStartOverButton();
            killExecutor(executorService);
        }
    }

    /**
     * Each tick also advances the live progress and the buttons, so the seek bar keeps moving
     * while paused. The paused position as a clock time is the item start plus the seek bar time.
     * Example: start 20:00, seek bar at 30 min gives 20:30; at 21:00 the limit is 20:45, so 20:30
     * is past it and playback resumes if the phone is unlocked with the screen on, or stops
     * otherwise. Either way both pause timers end. Only regular streams are checked.
     */
    private void unPauseVideoIfPassedPauseTimeLimit(ScheduledExecutorService executorService) {
        if (hssPlayItem != null && hssPlayItem.isFixTimeFrameItem()) {
            DateTime currentVideoDateTime = this.hssPlayItem.getStartDate().plus(videoProgresSeekBar.getCurrentVideoTime());
            videoProgresSeekBar.updateLiveProgress();
            refreshForwardAndBackwardButtonState();
            if (currentVideoDateTime.isBefore(DateTime.now().minus(FIFTEEN_MIN))
                    && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) {
                KeyguardManager myKM = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
                boolean isPhoneLocked = myKM.inKeyguardRestrictedInputMode();
                PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                boolean isScreenAwake;
                // PowerManager.isInteractive exists from API level 20; older releases only offer
                // isScreenOn.
                if (Build.VERSION.SDK_INT < 20) {
                    //noinspection deprecation
                    isScreenAwake = powerManager.isScreenOn();
                } else {
                    isScreenAwake = powerManager.isInteractive();
                }
                if (!isPhoneLocked && isScreenAwake) {
                    Logger.debug("PLAYER: unpause video after pause time limit reached!");
                    eventBus.post(new UnPauseVideoEvent());
                    killExecutor(executorService);
                    killExecutor(executorServiceUpdateLink);
                    play();
                } else {
                    stopPlayer();
                    killExecutor(executorService);
                    killExecutor(executorServiceUpdateLink);
                }
            }
        }
    }

    /**
     * The URL sent is the one stored in CurrentPlayingItemService, which playItem and
     * updatePlayerUI keep set to the same item as hssPlayItem.
     */
    private void sendRequestToMaintainLink() {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            maintainStreamUrlService.sendMaintainStreamUrl(currentPlayingItemService.getHssPlayItem().getVideoUrl());
        }
    }

    @OnClick(R.id.image_view_player_volume)
    public void onMuteChangeClick() {
        soundMuted = !soundMuted;
        updateSoundAndMuteState();
    }

    /**
     * The button's opacity serves as its enabled state: 1 is set by showStartOverButton and 0.5 by
     * disableStartOverButton. A tap on the dimmed button shows the service's reason, unless a
     * start-over stream is already playing.
     */
    @OnClick(R.id.button_start_over)
    public void onStartOverClick() {
        if (buttonStartOver.getAlpha() == 1f) {
            hssPlayerViewListener.onStartOverClick();
        } else {
            if (!currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)) {
                hssPlayerViewListener.showErrorMessage(getContext().getString(R.string.error_title_error),
                        startOverService.getErrorMessage(hssPlayItem.getEpgEntry()));
            }
        }
    }

    /**
     * Stops the progress updates and sets the saved progress to 0, so the restore step in
     * playItem(…, true) starts the start-over stream at its beginning.
     */
    public void preparePlayerForStartOverStream() {
        videoProgresSeekBar.killVideoProgressUpdateExecutor();
        currentPlayingItemService.setProgress(0f);
    }

    public void updateSoundAndMuteState() {
        imageVolume.setImageResource(soundMuted ? R.drawable.ic_player_mute : R.drawable.ic_player_volume);
        volumeControlService.muteUnmuteSound(soundMuted);
    }

    public void attachedHssPlayerListeners(HSSPlayerViewListener hssPlayerViewListener) {
        this.hssPlayerViewListener = hssPlayerViewListener;
    }

    /**
     * While the controls are disabled for casting, the custom controls are hidden again before the
     * base view shows its layer, so a touch cannot bring them back.
     */
    @Override
    public void show() {
        if (!enableShowControlsOnTouchEvent) {
            hideControls();
        }

        super.show();
    }

    /**
     * Sets the player parameters (connection timeout, low-profile start, device user agent, the
     * wait before raising quality, and the bandwidth cap from BandwidthService), then applies the
     * saved mute state to the icon and the volume.
     */
    public void initPlayer() {
        goWindowed();
        setPlayerParam(CONNECT_TIMEOUT_KEY, HSSPlayerConsts.CONNECT_TIMEOUT_VALUE);
        setPlayerParam(START_LOW_PROFILE_KEY, HSSPlayerConsts.START_LOW_PROFILE_VALUE);
        setPlayerParam("user_agent", deviceUtils.getUserAgent());
        setPlayerParam("min_duration_for_quality_increase", "4000");
        updateBandWidthLimitParameter();

        updateSoundAndMuteState();
    }

    /**
     * Can be called again alone to push a new bandwidth cap to the player.
     */
    public void updateBandWidthLimitParameter() {
        setPlayerParam(STREAMING_MAX_VIDEO_BITRATE_KEY, bandwidthService.getMaxBandwidth());
    }

    /**
     * In the cast branch the argument is not used; the cast details and the seek bar are rebuilt
     * from the item already held, so hssPlayItem must be set. For a regular stream the current
     * time is now minus the start: start 20:00 and now 20:25 gives 1,500,000 ms. The local branch
     * stores the new item and resets its progress to 0. It does not open a stream URL; it ends
     * with togglePlaying, which flips the player's current state.
     */
    public void updatePlayerUI(HssPlayItem hssPlayItem) {
        if (castService.isChromecastConnected() && this.hssPlayItem.isEpgEntry()) {
            positionView.setText(formatStartTime(this.hssPlayItem));
            durationView.setText(formatEndTime(this.hssPlayItem));
            castService.setVideoDetails(this.hssPlayItem);

            videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
            videoProgresSeekBar.killVideoProgressUpdateExecutor();

            if (this.hssPlayItem.getStartDate() != null && currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) {
                videoProgresSeekBar.setCurrentVideoTime(System.currentTimeMillis() - this.hssPlayItem.getStartDate().getMillis());
            } else {
                videoProgresSeekBar.setCurrentVideoTime(0);
            }

            videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());
            videoProgresSeekBar.startProgressUpdatingScheduler();

            hideControls();
        } else {
            try {
                if (hssPlayItem != null && !hssPlayItem.isEpgEntry()) {
                    videoProgresSeekBar.hideSecondaryProgress();
                }
                this.hssPlayItem = hssPlayItem;
                currentPlayingItemService.setHssPlayItem(this.hssPlayItem);
                currentPlayingItemService.setProgress(0f);
                Logger.debug("Playing: " + hssPlayItem.getTitle() + ", url: " + hssPlayItem.getVideoUrl());
                waitingForNextItem = false;
                videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
                setupWidevineLicenseUrl();
                updateTimeTexts();
                shouldShowTimeChangeButton();
                videoProgress = currentPlayingItemService.getProgress();
                languageSettingPresenter.onNewItemPlayed();
                videoProgresSeekBar.setCurrentVideoTime(0);
                videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());

                hssPlayerViewListener.playingStarted(hssPlayItem);

                // An EPG item with no start and end dates only identifies a channel: the bottom
                // controls are made INVISIBLE, which keeps their layout space, and the info button
                // is removed.
                if (hssPlayItem.isEpgEntry() && hssPlayItem.getStartDate() == null && hssPlayItem.getEndDate() == null) {
                    isOnlyChannelInfo = true;
                    shrinkableBottomControlsLayout.setVisibility(INVISIBLE);
                    infoButton.setVisibility(GONE);
                } else {
                    shrinkableBottomControlsLayout.setVisibility(VISIBLE);
                    infoButton.setVisibility(VISIBLE);
                    isOnlyChannelInfo = false;
                }
                refreshForwardAndBackwardButtonState();
                shouldShowChromcastButton();
                updateFavourite();
                togglePlaying();
                if (hssPlayItem.isEpgEntry()) {
                    videoProgresSeekBar.updateSeekBarState();
                }

            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Opens the new URL and, through setPreviousProgress, moves to the progress saved in
     * CurrentPlayingItemService once playback has begun. It does not store the item in that
     * service. Only IOException from openStreamURL is caught here.
     */
    public void playItemWithExtendedTimeShift(HssPlayItem hssPlayItem) {
        try {

            this.hssPlayItem = hssPlayItem;
            Logger.debug("Playing: " + hssPlayItem.getTitle() + ", url: " + hssPlayItem.getVideoUrl());
            videoProgresSeekBar.setProgressSeekbarChangeManually(false);
            waitingForNextItem = false;
            videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
            setupWidevineLicenseUrl();
            restartStreamingSession();
            getPlayer().openStreamURL(hssPlayItem.getVideoUrl());

            videoProgresSeekBar.setTrackingProgressSeekbarTouch(true);
            videoProgress = currentPlayingItemService.getProgress();
            videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());
            videoHandler.post(setPreviousProgress);
            positionView.setText(formatStartTime(this.hssPlayItem));
            durationView.setText(formatEndTime(this.hssPlayItem));
            videoProgresSeekBar.killVideoProgressUpdateExecutor();
            videoProgresSeekBar.startProgressUpdatingScheduler();

        } catch (IOException e) {
            Logger.error(e);
        }
    }

    public void playItem(HssPlayItem hssPlayItem, boolean isFromStartOver) {
        // The retry counters survive only when both the old and the new item are EPG items with
        // equal entries, so reloads from reloadEpgInCaseOfError for the same entry keep counting
        // toward the limit of 5.
        if (this.hssPlayItem == null || !this.hssPlayItem.isEpgEntry() || hssPlayItem == null || !hssPlayItem.isEpgEntry() ||
                !this.hssPlayItem.getEpgEntry().equals(hssPlayItem.getEpgEntry())) {
            timesUrlIsReload = 0;
            timeLastErrorOcure = 0;
        }
        try {
            // The EPG entry is converted to a PDS entry for the tracker event below, and for HLS
            // delivery its channel number is remembered in EpgPreferences.
            if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
                epgToPdsConvertTask.setEpgEntry(hssPlayItem.getEpgEntry());
                pdsEntry = epgToPdsConvertTask.executeAction();
                if (pdsEntry != null) {
                    if (hssPlayItem.getDeliveryProtocol().equals("HLS")) {
                        epgPreferences.setLastPdsChannelNumberPlayed(pdsEntry.getEpgChannelNumber());
                    }
                }
            }

        } catch (ApiException e) {
            Logger.error(e);
        }
        // showOverlay receives the view's context cast to Activity, so this path needs the view to
        // be hosted directly in an Activity.
        if (hssPlayItem != null && hssPlayItem.isEpgEntry() && hssPlayItem.getEpgEntry().isDongleTvChromecast()) {
            castService.showOverlay((Activity) getContext());
        }
        // Until the player exists, the whole call is retried after 100 ms on the main looper; the
        // retry always passes false for isFromStartOver.
        if (getPlayer() == null) {
            postSetUrl(hssPlayItem);

        } else {
            waitingForNextItem = false;
            this.hssPlayItem = hssPlayItem;
            if (!currentPlayingItemService.getHssPlayItem().compareItems(this.hssPlayItem)) {
                if (!castService.isChromecastConnected()) {
                    languageSettingPresenter.onNewItemPlayed();
                }
            }

            // Captured before the service is overwritten; the restore check below compares the new
            // item with it.
            HssPlayItem previousPlayingItem = currentPlayingItemService.getHssPlayItem();
            currentPlayingItemService.setHssPlayItem(this.hssPlayItem);
            // Timers from the previous item are stopped so they cannot act on the new stream.
            killExecutor(executorService);
            killExecutor(executorServiceUpdateLink);
            killExecutor(executorShowStartOverButton);

            if (castService.isChromecastConnected() && this.hssPlayItem.isEpgEntry()) {
                positionView.setText(formatStartTime(this.hssPlayItem));
                durationView.setText(formatEndTime(this.hssPlayItem));
                castService.setVideoDetails(this.hssPlayItem);

                videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
                videoProgresSeekBar.killVideoProgressUpdateExecutor();

                if (this.hssPlayItem.getStartDate() != null && !isFromStartOver) {
                    videoProgresSeekBar.setCurrentVideoTime(System.currentTimeMillis() - this.hssPlayItem.getStartDate().getMillis());
                } else {
                    videoProgresSeekBar.setCurrentVideoTime(0);
                }

                videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());
                videoProgresSeekBar.startProgressUpdatingScheduler();

                hideControls();
            } else {
                try {
                    if (isFromStartOver) {
                        disableStartOverButton();
                    }
                    // Arms the one-time KPI log that playingStarted performs when the stream
                    // starts.
                    shouldLogKPI = true;
                    if (hssPlayItem != null && !hssPlayItem.isEpgEntry()) {
                        hideStartOverButton();
                        videoProgresSeekBar.hideSecondaryProgress();
                        currentPlayingItemService.setProgress(0f);
                    }
                    // -1 marks that no saved progress exists, which the restore condition below
                    // rejects.
                    if (currentPlayingItemService.getHssPlayItem() == null) {
                        currentPlayingItemService.setHssPlayItem(this.hssPlayItem);
                        currentPlayingItemService.setProgress(-1f);
                    }
                    Logger.debug("Playing: " + hssPlayItem.getTitle() + ", url: " + hssPlayItem.getVideoUrl());
                    videoProgresSeekBar.setProgressSeekbarChangeManually(false);
                    waitingForNextItem = false;
                    videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
                    setupWidevineLicenseUrl();
                    // The analytics session is restarted before the URL opens; when a session was
                    // already open this also stops the player.
                    restartStreamingSession();
                    getPlayer().openStreamURL(hssPlayItem.getVideoUrl());

                    updateTimeTexts();
                    shouldShowTimeChangeButton();
                    videoProgresSeekBar.killVideoProgressUpdateExecutor();

                    // The saved position is restored only when the same item is replayed, its
                    // progress is valid, the user had moved the seek bar by hand and this is not a
                    // start-over; otherwise a restore still pending from an earlier call is
                    // cancelled.
                    if (previousPlayingItem != null && previousPlayingItem.compareItems(this.hssPlayItem)
                            && currentPlayingItemService.getProgress() != -1f && currentPlayingItemService.isProgressSeekbarChangeManually() && !isFromStartOver) {
                        videoProgresSeekBar.setTrackingProgressSeekbarTouch(true);
                        videoProgress = currentPlayingItemService.getProgress();
                        videoHandler.post(setPreviousProgress);
                    } else {
                        videoHandler.removeCallbacks(setPreviousProgress);
                    }
                    // For a live programme the seek bar starts at now minus the programme start;
                    // start-over streams start at 0.
                    if (this.hssPlayItem.getStartDate() != null && !isFromStartOver) {
                        videoProgresSeekBar.setCurrentVideoTime(System.currentTimeMillis() - this.hssPlayItem.getStartDate().getMillis());
                    } else {
                        videoProgresSeekBar.setCurrentVideoTime(0);
                    }
                    // Start-over restores the saved progress, which
                    // preparePlayerForStartOverStream has set to 0, unless the normal restore
                    // above already began tracking.
                    if (isFromStartOver && !videoProgresSeekBar.isTrackingProgressSeekbarTouch()) {
                        videoProgresSeekBar.setTrackingProgressSeekbarTouch(true);
                        videoProgress = currentPlayingItemService.getProgress();
                        videoHandler.post(setPreviousProgress);
                    }
                    videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());
                    videoProgresSeekBar.startProgressUpdatingScheduler();

                    hssPlayerViewListener.playingStarted(hssPlayItem);

                    if (hssPlayItem.isEpgEntry() && hssPlayItem.getStartDate() == null && hssPlayItem.getEndDate() == null) {
                        isOnlyChannelInfo = true;
                        shrinkableBottomControlsLayout.setVisibility(INVISIBLE);
                        infoButton.setVisibility(GONE);
                    } else {
                        shrinkableBottomControlsLayout.setVisibility(VISIBLE);
                        infoButton.setVisibility(VISIBLE);
                        isOnlyChannelInfo = false;
                    }
                    // Live EPG items report the live page with the PDS title, but only when the
                    // conversion produced an entry; other items report the replay page with the
                    // broadcast's channel name, so they must have a broadcast.
                    if (pdsEntry != null) {
                        if (hssPlayItem.isEpgEntry()) {
                            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_LIVE, AtInternetEnums.PAGE_LEVEL_4, AtInternetEnums.PLAY_CHAPTER_1, AtInternetEnums.PLAY_CHAPTER_2, pdsEntry.getTitle());
                        }

                    }
                    if (!hssPlayItem.isEpgEntry()) {
                        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_REPLAY, AtInternetEnums.PAGE_LEVEL_4, AtInternetEnums.PLAY_CHAPTER_1, AtInternetEnums.PLAY_CHAPTER_2, hssPlayItem.getBroadcast().getChannelName());
                    } else {
                        videoProgresSeekBar.updateSeekBarState();
                    }

                    setInfoButtonsVisible(isInfoAndSearchButtonVisible);
                    setFavouritesButtonVisible(isInfoAndSearchButtonVisible);
                    refreshForwardAndBackwardButtonState();
                    shouldShowChromcastButton();
                    updateFavourite();

                } catch (Exception e) {
                    Logger.error(e);
                }
                currentPlayingItemService.setHssPlayItem(this.hssPlayItem);
            }

        }
    }

    /**
     * Runs only with the analytics feature on. The first call opens a session; later calls stop
     * the player, close the open session and open one for the current item. Both branches leave
     * sessionStarted true.
     */
    private void restartStreamingSession() {
        if (generalConfigurationService.getFeaturePlayerAnalytics()) {
            if (!sessionStarted) {
                sessionStarted = true;
                SmartLib.getInstance().startStreamingSession(getContentUrlForBKAPlayer(), hssPlayItem.getVideoUrl());
            } else {
                if (getPlayer() != null) {
                    getPlayer().stop();
                }
                SmartLib.getInstance().stopStreamingSession();
                SmartLib.getInstance().startStreamingSession(getContentUrlForBKAPlayer(), hssPlayItem.getVideoUrl());
                sessionStarted = true;
            }
        }
    }

    /**
     * The SmartLib query is appended to the URL: when an EPG request URL already contains '?', it
     * is joined with '&', otherwise with '?'. Non-EPG items always use the video URL with '?'.
     */
    private String getContentUrlForBKAPlayer() {
        String url;
        if (hssPlayItem.isEpgEntry()) {
            url = hssPlayItem.getRequestUrl().contains("?") ? (hssPlayItem.getRequestUrl() + "&" + SmartLib.getInstance().getQuery())
                    : (hssPlayItem.getRequestUrl() + "?" + SmartLib.getInstance().getQuery());
        } else {
            url = hssPlayItem.getVideoUrl() + "?" + SmartLib.getInstance().getQuery();
        }
        return url;
    }

    /**
     * True when the user rewound by hand and the target entry is on another channel than the
     * current EPG item, which must be set; the caller then warns that the rewound position will be
     * lost.
     */
    public boolean shouldDisplayRewindLooseDialog(EpgEntry epgEntry) {
        return videoProgresSeekBar.isProgressSeekbarChangeManually()
                && videoProgresSeekBar.isVideoRewinded()
                && (hssPlayItem.getEpgEntry().getEpgChannelNumber() != epgEntry.getEpgChannelNumber());
    }

    /**
     * A playing video is paused first so the dialog shows over a still frame. OK clears the
     * manual-seek flag in both the seek bar and the service before the listener runs. Cancel posts
     * SelectPreviousItemEvent with the current EPG entry so the selection can return to it. Any
     * failure is logged by its message.
     */
    public void openWarningDialog(final OpenWarningDialogListener openWarningDialogListener) {
        try {
            if (currentPlayingItemService.getState() == State.PLAYING) {
                togglePlaying();
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View deleteDialogView = inflater.inflate(R.layout.alert_dialog, null);
            final AlertDialog deleteDialog = new AlertDialog.Builder(getContext()).create();
            deleteDialog.setView(deleteDialogView);
            deleteDialogView.findViewById(R.id.alert_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoProgresSeekBar.setProgressSeekbarChangeManually(false);
                    currentPlayingItemService.setProgressSeekbarChangeManually(false);
                    openWarningDialogListener.onOkClick();
                    deleteDialog.dismiss();
                }
            });

            deleteDialogView.findViewById(R.id.alert_cancel).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (hssPlayItem.isEpgEntry()) {
                        eventBus.post(new SelectPreviousItemEvent(hssPlayItem.getEpgEntry()));
                    }
                    deleteDialog.dismiss();

                }
            });
            deleteDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    private void updateTimeTexts() {
        positionView.setText(formatStartTime(hssPlayItem));
        durationView.setText(formatEndTime(hssPlayItem));
    }

    /**
     * Runs on the main looper after 100 ms; playItem calls this again each time until the player
     * has been created.
     */
    private void postSetUrl(final HssPlayItem hssPlayItem) {
        new Handler(Looper.getMainLooper()).
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playItem(hssPlayItem, false);
                    }
                }, POST_SET_URL_MILLIS);
    }

    /**
     * Fixed-time-frame items show the start as a clock hour; without a player the text is
     * DEFAULT_EMPTY_TIME; otherwise the player position in milliseconds is shown as a duration,
     * for example 754000 ms is 12 min 34 s before the DurationFormatter formats it.
     */
    private String formatStartTime(HssPlayItem hssPlayItem) {
        String startTime;
        if (hssPlayItem.isFixTimeFrameItem()) {
            startTime = hourFormatter.formatHour(hssPlayItem.getStartDate());
        } else if (getPlayer() == null) {
            startTime = DEFAULT_EMPTY_TIME;
        } else {
            Duration duration = new Duration(getPlayer().getPosition());
            startTime = durationFormatter.printDuration(duration);
        }
        return startTime;
    }

    /**
     * Same choice as formatStartTime, using the end date or the player's total duration.
     */
    @NonNull
    private String formatEndTime(HssPlayItem hssPlayItem) {
        String endTime;
        if (hssPlayItem.isFixTimeFrameItem()) {
            endTime = hourFormatter.formatHour(hssPlayItem.getEndDate());
        } else if (getPlayer() == null) {
            endTime = DEFAULT_EMPTY_TIME;
        } else {
            Duration duration = new Duration(getPlayer().getDuration());
            endTime = durationFormatter.printDuration(duration);
        }
        return endTime;
    }

    /**
     * All timers and the seek bar updates stop before the base release, so no scheduled task
     * reaches a released player.
     */
    @Override
    public void release() {
        videoProgresSeekBar.killVideoProgressUpdateExecutor();
        killExecutor(executorService);
        killExecutor(executorServiceUpdateLink);
        killExecutor(executorShowStartOverButton);
        super.release();
    }

    private void setupWidevineLicenseUrl() {
        if (getPlayer() != null) {
            getPlayer().setWidevineLicenseUrl(WIDIVINE_LISTENER_INITIATE_STRING);
        }
    }

    /**
     * Every control is set to GONE first, then the two play and pause buttons are brought back, so
     * only they stay on screen while casting.
     */
    public void hideControls() {
        enableShowControlsOnTouchEvent = false;
        for (View view : controlViews) {
            view.setVisibility(View.GONE);
        }

        playPauseButton.setVisibility(View.VISIBLE);
        buttonOverPlayPause.setVisibility(View.VISIBLE);
        showFullscreenButton(false);
    }

    /**
     * Everything is set VISIBLE first and the item rules are applied after it, so their order
     * matters: cast button, back-to-live, channel-only layout, info and search, time texts,
     * fullscreen, then the time-shift configuration. hssPlayItem must be set.
     */
    public void showControls() {
        enableShowControlsOnTouchEvent = true;
        for (View view : controlViews) {
            view.setVisibility(View.VISIBLE);
        }
        shouldShowChromcastButton();
        if (!videoProgresSeekBar.canMoveForward() || !hssPlayItem.isEpgEntry()) {
            playerDirectButton.setVisibility(View.GONE);
        }
        if (isOnlyChannelInfo) {
            infoButton.setVisibility(GONE);
            shrinkableBottomControlsLayout.setVisibility(INVISIBLE);
        }
        setInfoAndSearchButtonsVisible(isInfoAndSearchButtonVisible);
        setTimeVisibility(isDurationVisible);
        showFullscreenButton(true);
        shouldShowTimeChangeButton();
        show();
    }

    /**
     * The cast button container is visible only for an EPG entry flagged isDongleTvChromecast;
     * with no item or a non-EPG item it is removed.
     */
    private void shouldShowChromcastButton() {
        if (hssPlayItem != null) {
            if (!hssPlayItem.isEpgEntry()) {
                mediaRouteButtonContainer.setVisibility(View.GONE);
            } else {
                if (!hssPlayItem.getEpgEntry().isDongleTvChromecast()) {
                    mediaRouteButtonContainer.setVisibility(View.GONE);
                } else {
                    mediaRouteButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mediaRouteButtonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Start-over without trick mode hides both time-shift buttons; otherwise the live-reading-step
     * setting shows or hides them with the back-to-live button. If that setting throws an
     * ApiException, the visibility stays as it was.
     */
    private void shouldShowTimeChangeButton() {
        if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)
                && !startOverService.ifTrickModeEnable()) {
            timeShiftForward.setVisibility(GONE);
            timeShiftBackwards.setVisibility(GONE);
        } else {
            try {
                if (!generalConfigurationService.getConfigLiveReadingStep()) {
                    timeShiftForward.setVisibility(GONE);
                    timeShiftBackwards.setVisibility(GONE);
                    playerDirectButton.setVisibility(GONE);
                } else {
                    timeShiftForward.setVisibility(VISIBLE);
                    timeShiftBackwards.setVisibility(VISIBLE);
                    playerDirectButton.setVisibility(VISIBLE);
                }
            } catch (ApiException e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public HSSPlayer getHssPlayer() {
        return getPlayer();
    }

    /**
     * Null-safe, unlike togglePlaying, so pauseMedia and playMedia can be called before the player
     * exists.
     */
    @Override
    public boolean isPlaying() {
        return getPlayer() == null ? false : getPlayer().isPlaying();
    }

    /**
     * Once the item has ended and no next item is pending, an EPG item requests the next one,
     * reloads the EPG list, shows the secondary progress and pauses, while other items go back to
     * their start and pause. Otherwise, with the screen off, it pauses with the timers; with the
     * screen on it only refreshes the buttons and the time texts.
     */
    @Override
    public void updateView() {
        if (hasFinishedCurrentVideo() && !waitingForNextItem) {
            if (hssPlayItem.isEpgEntry()) {
                hssPlayerViewListener.loadNext(hssPlayItem, false);
                eventBus.post(new ReloadEpgList());
                waitingForNextItem = true;
                videoProgresSeekBar.setSecondaryProgress();

                pause();
            } else {
                videoProgresSeekBar.restartVideo();
                pause();
                refreshForwardAndBackwardButtonState();
            }
        } else {
            PowerManager powerManager = (PowerManager) this.getContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenAwake;
            if (Build.VERSION.SDK_INT < 20) {
                //noinspection deprecation
                isScreenAwake = powerManager.isScreenOn();
            } else {
                isScreenAwake = powerManager.isInteractive();
            }
            if (!isScreenAwake) {
                pauseWithTimer();
            } else {

                refreshForwardAndBackwardButtonState();
                updateTimeTexts();
            }
        }
    }

    @Override
    public void refreshButtonsState() {
        refreshForwardAndBackwardButtonState();
    }

    /**
     * EPG items have ended when start plus seek bar time is after the end: start 20:00, end 21:00
     * and 61 min played gives 21:01, so finished. Channel-only items never finish. Items with a
     * broadcast ask the seek bar, and the rest compare the player's position with its duration.
     */
    private boolean hasFinishedCurrentVideo() {
        boolean finished = false;
        if (hssPlayItem.isEpgEntry()) {
            if (!isOnlyChannelInfo) {
                finished = hssPlayItem.getStartDate().plus(videoProgresSeekBar.getCurrentVideoTime())
                        .isAfter(hssPlayItem.getEndDate());
            }
        } else if (hssPlayItem.getBroadcast() != null) {
            finished = videoProgresSeekBar.hasFinished();
        } else {
            if (getPlayer() != null && getPlayer().getPosition() >= getPlayer().getDuration()) {
                finished = true;
            }
        }

        return finished;
    }

    public boolean isMuted() {
        return soundMuted;
    }


    /**
     * The player and the analytics session stop before the listener opens fullscreen, so two
     * streams never run at once.
     */
    @OnClick(R.id.fullScreenButton)
    public void fullScreenButtonClicked() {
        if (hssPlayerViewListener != null) {
            stopStreamingSession();
            hssPlayerViewListener.onFullScreenClick(hssPlayItem);
        }
    }

    public void setTimeVisibility(boolean isVisible) {
        isDurationVisible = isVisible;
        positionView.setVisibility(isVisible ? VISIBLE : GONE);
        durationView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Non-EPG items never show the button; unlike the info and search setting, the value is not
     * stored.
     */
    public void setFavouritesButtonVisible(boolean isVisible) {
        if (hssPlayItem != null && !hssPlayItem.isEpgEntry()) {
            isVisible = false;
        }
        favouritesButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The value is stored after non-EPG items are forced to false, so showControls applies it
     * again. Settings and favourites follow it too, and the audio and subtitles button also needs
     * the feature flag; if that flag throws, the button stays hidden.
     */
    public void setInfoAndSearchButtonsVisible(boolean isVisible) {
        if (hssPlayItem != null && !hssPlayItem.isEpgEntry()) {
            isVisible = false;
        }
        isInfoAndSearchButtonVisible = isVisible;
        if (isOnlyChannelInfo) {
            infoButton.setVisibility(GONE);
        }
        infoButton.setVisibility(isVisible && !isOnlyChannelInfo ? VISIBLE : GONE);
        searchButton.setVisibility(isVisible ? VISIBLE : GONE);
        favouritesButton.setVisibility(isVisible ? VISIBLE : GONE);
        settingsButton.setVisibility((isVisible) ? VISIBLE : GONE);
        if (isVisible) {
            try {
                audioSubtitlesButton.setVisibility(generalConfigurationService.isFeatureLangsSubtitles() ? VISIBLE : GONE);
            } catch (ApiException e) {
                audioSubtitlesButton.setVisibility(GONE);
            }
        } else {
            audioSubtitlesButton.setVisibility(GONE);
        }
    }

    public void setInfoButtonsVisible(boolean isVisible) {
        if (isOnlyChannelInfo) {
            infoButton.setVisibility(GONE);
        }
        infoButton.setVisibility(isVisible && !isOnlyChannelInfo ? VISIBLE : GONE);
    }

    /**
     * Full opacity is what onStartOverClick treats as enabled.
     */
    public void showStartOverButton() {
        buttonStartOver.setAlpha(1f);
        buttonStartOver.setVisibility(VISIBLE);
    }

    /**
     * Checks every second on the main thread until checkIfStartOverButtonCanBeShowed shows the
     * button and stops this executor.
     */
    public void startTimerToShowStartOver() {
        executorShowStartOverButton = Executors.newSingleThreadScheduledExecutor();
        executorShowStartOverButton.scheduleAtFixedRate(getShowStartOverButtonRunnable(executorShowStartOverButton),
                1 * ONE_SECOND, 1 * ONE_SECOND,
                TimeUnit.MILLISECONDS);

    }

    public void hideStartOverButton() {
        buttonStartOver.setVisibility(INVISIBLE);
    }

    /**
     * Half opacity keeps the button visible, but a tap then shows the service's error instead of
     * starting over.
     */
    public void disableStartOverButton() {
        buttonStartOver.setAlpha(0.5f);
        buttonStartOver.setVisibility(VISIBLE);
    }

    @Override
    public void castVideo() {
        if (hssPlayItem != null) {
            castService.setVideoDetails(hssPlayItem);
        }
    }

    /**
     * The listener is always told. With the analytics feature on, errors are grouped: the first
     * error since the entry started is counted, and later ones count only if more than 200 ms have
     * passed since the last counted error. Each counted error on an EPG item below the limit
     * schedules a reload. Example: errors at 0, 150 and 350 ms reload at 0 and 350 but ignore 150.
     * Any open analytics session is then closed. Returning true marks the error as handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error("player error with what=" + what
                + ", extra=" + extra
                + " timesUrlIsReload " + timesUrlIsReload);
        hssPlayerViewListener.onPlayerError(getContext().getString(R.string.player_error_text));
        if (generalConfigurationService.getFeaturePlayerAnalytics()) {
            if (timeLastErrorOcure == 0) {
                timeLastErrorOcure = DateTime.now().getMillis();
                if (hssPlayItem != null
                        && hssPlayItem.isEpgEntry()
                        && timesUrlIsReload < TIMES_URL_CAN_BE_RELOAD) {
                    Logger.error("player error");
                    timesUrlIsReload++;
                    videoHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hssPlayerViewListener.reloadEpgInCaseOfError(hssPlayItem.getEpgEntry());
                        }
                    }, POST_SET_URL_MILLIS);
                }

            } else {
                if (timeLastErrorOcure < (DateTime.now().getMillis() - (2 * POST_SET_URL_MILLIS))) {
                    if (hssPlayItem != null
                            && hssPlayItem.isEpgEntry()
                            && timesUrlIsReload < TIMES_URL_CAN_BE_RELOAD) {
                        Logger.error("player error");
                        timesUrlIsReload++;
                        videoHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hssPlayerViewListener.reloadEpgInCaseOfError(hssPlayItem.getEpgEntry());
                            }
                        }, POST_SET_URL_MILLIS);
                    }
                    timeLastErrorOcure = DateTime.now().getMillis();
                }
            }
        }


        if (generalConfigurationService.getFeaturePlayerAnalytics() && sessionStarted) {
            stopStreamingSession();
            sessionStarted = false;
        }
        return true;
    }

    /**
     * The pause waits for pauseOnPlayerStart to see the stream actually playing, checked every 100
     * ms.
     */
    public void setReceivedPlayerStatus(CytavexHSSPlayerView.State receivedPlayerStatus) {
        this.receivedPlayerStatus = receivedPlayerStatus;
        videoHandler.postDelayed(pauseOnPlayerStart, POST_SET_URL_MILLIS);
    }

    /**
     * Reached through the call-interruption interface; toggling only when playing means repeated
     * calls do nothing.
     */
    @Override
    public void pauseMedia() {
        if (isPlaying()) {
            togglePlaying();
        }
    }

    public boolean isFreeWheelPlaying() {
        return freeWheelPlaying;
    }

    public void setFreeWheelPlaying(boolean freeWheelPlaying) {
        this.freeWheelPlaying = freeWheelPlaying;
    }

    @Override
    public void playMedia() {
        if (!isPlaying()) {
            togglePlaying();
        }
    }

    /**
     * Logs the zapping and rotation timers for streams without DRM once per playItem, then disarms
     * them.
     */
    @Override
    public void playingStarted() {
        if (shouldLogKPI) {
            kpiTimeLoggers.logTimerForZappingNomDrm("KPI07 or KPI08 non DRM");
            kpiTimeLoggers.logTimerForRotationNomDrm("KPI03 or KPI04 rotation for non DRM");
            shouldLogKPI = false;
        }

    }

    @Override
    public void onSessionEndsWithMetric(String s) {

    }

    /**
     * Each finger lift toggles the control layer according to controlsContainer's visibility;
     * every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isControlLayerVisible()) {
            hide();

        } else if (event.getAction() == MotionEvent.ACTION_UP && !isControlLayerVisible()) {
            show();
        }
        return true;
    }


    /**
     * Stops all three timers, the player and the analytics session, and clears the manual-seek
     * mark, so a later playItem does not restore an old position.
     */
    public void stopPlayer() {
        killExecutor(executorShowStartOverButton);
        killExecutor(executorService);
        killExecutor(executorServiceUpdateLink);
        stopStreamingSession();
        if (videoProgresSeekBar != null) {
            videoProgresSeekBar.setProgressSeekbarChangeManually(false);
        }
    }

    /**
     * Mirrors onAttachedToWindow. The timers also stop here because their tasks post to views that
     * are no longer attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        callManager.abandonAudioFocus();
        callManager.unregisterActionListener(this);
        killExecutor(executorShowStartOverButton);
        killExecutor(executorService);
        killExecutor(executorServiceUpdateLink);
        eventBus.unregister(this);

        if (generalConfigurationService.getFeaturePlayerAnalytics()) {
            // Clears the cached URL, delivery protocol and EPG entry of the current item.
            currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(null, null, null, null);
            stopStreamingSession();
            SmartLib.getInstance().release();
        }

        atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_MEDIA_STOP, AtInternetEnums.PAGE_LEVEL_4);

    }

    private boolean isControlLayerVisible() {
        return this.controlsContainer.getVisibility() == View.VISIBLE;
    }

    private void postPlayerStatusChanged() {
        eventBus.post(new PlayerStatusChangedEvent());
    }

    @Override
    public void goFullscreen() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuosInAppCloseEvent event) {
        stopStreamingSession();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenRotationEvent event) {
        stopStreamingSession();
    }

    /**
     * The player is stopped in every case; SmartLib's session is closed only when one is open and
     * the feature is on, which keeps stop calls paired with starts.
     */
    private void stopStreamingSession() {
        if (getPlayer() != null) {
            getPlayer().stop();
        }
        if (sessionStarted && generalConfigurationService.getFeaturePlayerAnalytics()) {
            SmartLib.getInstance().stopStreamingSession();
            sessionStarted = false;
        }
    }

    /**
     * Of its three methods, this view itself calls only onNonCastableChannel.
     */
    public interface CastEventsListener {
        void onCastPlaying();

        void onCastError();

        void onNonCastableChannel();
    }

    /**
     * Formats start and end times for fixed-time-frame items; init installs a default that
     * delegates to DateFormatter.
     */
    public interface HourFormatter {
        String formatHour(DateTime date);
    }

}
