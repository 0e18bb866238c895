/*
 * Hosts the video player screen and switches it between fullscreen, top, mini and Guos layouts,
 * passing user actions and playback results between the player view, its control views and a
 * presenter. Lifecycle order matters. initLayout adds the fullscreen controls child fragment,
 * makes this fragment the presenter's view and starts the presenter. onResume registers with the
 * event bus and picks a layout from the current orientation, and onPause unregisters, so the event
 * handlers only run while the fragment is resumed. Layout state is shared through the injected
 * CurrentPlayerType, whose player type and portrait type the layout methods rewrite.
 */
package com.sollevia.bouygues.btv.player.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.player.LgyTrack;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.bka.service.BkaService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.event.ConnectivityChangedEvent;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProviderWrapper;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epgDetails.event.GuosInAppCloseEvent;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.freewheel.FreeWheelService;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.hssplayer.HSSPlayerViewListener;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.model.PlayerState;
import com.sollevia.bouygues.btv.hssplayer.model.VideoStreamType;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.evdeVio.service.EvdeVioService;
import com.sollevia.bouygues.btv.pager.model.CurrentPageType;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.player.event.BandwidthLimitUpdateEvent;
import com.sollevia.bouygues.btv.player.event.ComingBackFromBroadcastFullscreenEvent;
import com.sollevia.bouygues.btv.player.event.ComingBackFromLoginPageOnPlayer;
import com.sollevia.bouygues.btv.player.event.HideFullScreenErrorButtonEvent;
import com.sollevia.bouygues.btv.player.event.PlayVideoAfterOnResumeEvent;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.player.event.SelectPreviousItemEvent;
import com.sollevia.bouygues.btv.player.event.StopPlayerEvent;
import com.sollevia.bouygues.btv.player.event.StoppingPlayerRequestedAfterDeauthenticationEvent;
import com.sollevia.bouygues.btv.player.fullscreen.PlayerFullscreenFragment;
import com.sollevia.bouygues.btv.player.interfaces.BackToLiveWarningListener;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.model.PlayerType;
import com.sollevia.bouygues.btv.player.presenter.CommonPlayerPresenter;
import com.sollevia.bouygues.btv.player.presenter.PlayerWidgetView;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.player.service.CurrentlyPlayedEpgCacheService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.player.view.PlayerGuosInAppControlsView;
import com.sollevia.bouygues.btv.player.view.PlayerMiniControlsView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullStackWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.player.widget.internal.DebugScreenShotUnlocker;
import com.sollevia.bouygues.btv.player.widget.internal.PlayerWidgetActionListener;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.settings.event.LanguageSettingsPickedEvent;
import com.sollevia.bouygues.btv.settings.presenter.LanguageSettingPresenter;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.startOver.event.ActiveExtendedTimeShiftServiceEvent;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderEnums;
import com.sollevia.bouygues.btv.tagCommander.TagCommanderTracker;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Listener roles are split by source: player view callbacks, presenter view callbacks, control
 * view and widget actions, cast progress, cast events and the volume and brightness overlay. Each
 * one ends up in the same layout and playback methods below.
 */
public class CommonPlayerFragment extends BaseChildFragment<CommonPlayerFragmentListener> implements HSSPlayerViewListener, PlayerWidgetView, PlayerControlsActionListener, PlayerWidgetActionListener, CastService.CastProgressListener, CustomHSSPlayerView.CastEventsListener, VolumeAndBrightnessControlsOverlay.VolumeAndBrightnessOverlayListner {

    public final static String TAG = "CommonPlayerFragment";
    public final static String CONTROL_FRAGMENT_TAG = "control_fragment_tag";


    @BindView(R.id.hss_player_view)
    protected CustomHSSPlayerView customHSSPlayerView;

    @Nullable
    @BindView(R.id.image_view_player_default_image)
    ImageView backgroundImage;

    @BindView(R.id.player_error_back_image)
    ImageButton backButton;

    /**
     * Callbacks waiting for the player view to be bound. runWhenPlayerAvailable adds to this list,
     * and initLayout drains it on a later main thread pass. The list is synchronized because
     * entries may be added from outside the main thread.
     */
    protected final List<PlayerAvailableRunnable> playerAvailableRunnables = Collections.synchronizedList(new LinkedList<>());

    /**
     * Mini controls and Guos controls are shown one at a time by the layout methods. Both are kept
     * in step for mute state and the current EPG entry.
     */
    @BindView(R.id.player_shared_controls_widget)
    protected PlayerMiniControlsView controlsMiniView;

    @BindView(R.id.player_gups_in_app_controls_widget)
    protected PlayerGuosInAppControlsView playerGuosInAppControlsView;

    @BindView(R.id.fullstack_player_widget)
    protected PlayerFullStackWidget playerWidget;

    @BindView(R.id.jignle_video_view)
    VideoView jingleView;

    /* free wheel data */
    @BindView(R.id.fw_back_button)
    ImageView fwBackButton;

    @BindView(R.id.fw_frame_layout)
    FrameLayout fwFrameLayout;

    @BindView(R.id.fw_info_text)
    TextView fwInfoText;

    @BindView(R.id.player_layout)
    LinearLayout playerLayout;

    @BindView(R.id.player_controls_fragment_container)
    RelativeLayout controlsContainerFragment;

    @BindView(R.id.player_container)
    RelativeLayout playerContainer;

    /**
     * Overlay used in place of real screen brightness changes.
     */
    @BindView(R.id.fake_brightness_overlay)
    View fakeBrightnessOverlay;

    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    EpgPreferences epgPreferences;
    @Inject
    DeviceUtils deviceUtils;
    @Inject
    GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    @Inject
    ImageLoader imageLoader;
    @Inject
    CommonPlayerPresenter fullStackPlayerPresenter;
    @Inject
    CastService castService;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    EventBus eventBus;
    @Inject
    CurrentPlayerType currentPlayerType;
    @Inject
    SettingPreferences settingPreferences;
    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject
    EvdeVioService evdeVioService;
    @Inject
    BkaService bkaService;
    @Inject
    EpgDetailsPreferences epgDetailsPreferences;
    @Inject
    CurrentlyPlayedEpgCacheService currentlyPlayedEpgCacheService;
    @Inject
    CommonPlayerInstanceManager commonPlayerInstanceManager;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    FreeWheelService freeWheelService;
    @Inject
    TagCommanderTracker tagCommanderTracker;
    @Inject
    LanguageService languageService;
    @Inject
    LanguageSettingPresenter languageSettingPresenter;
    @Inject
    CurrentPageType currentPageType;
    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    PlayerSizeService playerSizeService;

    /**
     * Progress and state fields. Only currentEpgEntry and currentState are read in this class.
     */
    private Disposable pendingHideProgressDisposable = null;
    /**
     * Last entry requested through playEpg, or selected through SelectPreviousItemEvent.
     * onDisconnected replays it when casting ends.
     */
    private EpgEntry currentEpgEntry;
    private boolean isGenericProgressDisplayed = false;
    private boolean isPlayerProgressDisplayed = false;
    /**
     * Player state saved in onPause and set by setPlayerState. Only PAUSED is pushed back to the
     * player view, on resume and when set.
     */
    private PlayerState currentState;

    public CustomHSSPlayerView getCustomHSSPlayerView() {
        return customHSSPlayerView;
    }

    public PlayerFullscreenFragment getPlayerFullscreenFragment() {
        return playerFullscreenFragment;
    }

    @Inject
    public CommonPlayerFragment() {
    }

    /**
     * Only PlayerType.FULLSCREEN counts as fullscreen here. FULLSCREEN_BROADCAST and the tablet
     * top layout do not.
     */
    public boolean isFullScreenMode() {
        if (currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN)) {
            return true;
        }
        return false;
    }

    /**
     * Deferred work that needs a bound player view. It receives this fragment so callers can reach
     * the view and the controls.
     */
    public interface PlayerAvailableRunnable {
        void run(CommonPlayerFragment playerFragment);
    }

    public static CommonPlayerFragment newInstance() {
        return new CommonPlayerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullstack_player;
    }

    @Override
    public Class<CommonPlayerFragmentListener> getActionListenerClass() {
        return CommonPlayerFragmentListener.class;
    }

    /**
     * Child fragment holding the fullscreen controls, set by addChildFragments. The layout methods
     * and control callbacks call it without a null check, so they rely on initLayout having run
     * first.
     */
    PlayerFullscreenFragment playerFullscreenFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter gets the fw views and the activity again on each resume before its own
        // onResume runs, so it never works with views from an earlier layout pass.
        this.fullStackPlayerPresenter.setFreeWheelData(playerLayout, fwInfoText, fwBackButton, fwFrameLayout, jingleView, getActivity());
        this.fullStackPlayerPresenter.onResume();
        this.customHSSPlayerView.setCastEventsListener(this);
        // Registration is paired with the unregister in onPause. Posting PlayerStatusChangedEvent
        // right after tells other subscribers that this player is active again.
        eventBus.register(this);
        eventBus.post(new PlayerStatusChangedEvent());
        // A pause saved in onPause is pushed back to the player view so its controls show the
        // paused status after returning.
        if (currentState == PlayerState.PAUSED) {
            customHSSPlayerView.setReceivedPlayerStatus(currentState);
        }
        // The layout is chosen again from the real orientation. For example, an activity that came
        // back in landscape on a phone gets the fullscreen layout.
        requestControlsPlayer();
        // If the Guos was dismissed from outside the app while this fragment was away, it is
        // closed now with the full cleanup in onCloseGuos.
        if (commonPlayerInstanceManager.isGuosOutsideAppCanceled()) {
            onCloseGuos();
        }
        commonPlayerInstanceManager.setPlayerView(customHSSPlayerView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful search pick carrying a radio entry under RADIO_PICK opens the radio tab. A
        // successful search with no such extra does nothing.
        if (requestCode == PICK_DATA_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getSerializableExtra("RADIO_PICK") != null) {
                RadioPdsEntry radioEpg = (RadioPdsEntry) data.getSerializableExtra("RADIO_PICK");
                // Posted to the main looper so the tab switch runs after the result callback has
                // finished.
                new Handler(Looper.getMainLooper()).post(() -> fragmentActionListener.openRadioTab(radioEpg));
            }
        } else if (!orientationConfigService.isLandscape()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragmentActionListener != null)
                    fragmentActionListener.refreshPlayer();
                eventBus.post(new ComingBackFromLoginPageOnPlayer());
            });

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // The child controls fragment is added first because the layout methods and presenter
        // callbacks below dereference playerFullscreenFragment.
        addChildFragments();
        // The presenter's view is set before start() so any callbacks the presenter triggers while
        // starting already reach this fragment.
        fullStackPlayerPresenter.setPlayerWidgetView(this);
        // The player view reports each newly created HSSPlayer, and onPlayerAppeard attaches track
        // handling to it.
        customHSSPlayerView.setOnPlayerAppeard(this::onPlayerAppeard);
        customHSSPlayerView.attachedHssPlayerListeners(this);
        customHSSPlayerView.initPlayer();
        customHSSPlayerView.requestLayout();
        fullStackPlayerPresenter.start();
        playerWidget.setPlayerWidgetActionListener(this);
        controlsMiniView.setPlayerControlsActionListener(this);
        // Both control views start with the player view's current mute state so their icons match
        // before any user action.
        controlsMiniView.updateSoundAndMute(customHSSPlayerView.isMuted());
        playerGuosInAppControlsView.setPlayerControlsActionListener(this);
        playerGuosInAppControlsView.updateSoundAndMute(customHSSPlayerView.isMuted());

        // When a cast session already exists, the cast UI is shown at once. Otherwise this
        // fragment listens for cast progress and may reload the live entry.
        if (castService.isChromecastConnected()) {
            onConnected();
        } else {
            customHSSPlayerView.hideChromecastResult();
            castService.registerCastProgressListener(this);
            // The EPG reload happens only while the home page is visible and no radio is playing
            // or preparing, so radio playback is not replaced by video.
            if (fragmentActionListener != null && fragmentActionListener.isHomePageVisible() && !radioPlayerService.isPlayingOrPreparing()) {
                reloadIfEpgIsChanged();
            }
        }
        // The shared playing-item state is copied in, so a paused item stays shown as paused after
        // the layout is rebuilt.
        setPlayerState(currentPlayingItemService.getState());
        // Queued PlayerAvailableRunnables run on a later main thread pass, after the view setup
        // above is done.
        new Handler(Looper.getMainLooper()).post(this::runPlayerAvailableRunnables);
    }

    /**
     * Request code shared by onSearch and onActivityResult to find search results.
     */
    public static final int PICK_DATA_REQUEST = 10;

    /**
     * replaceFragmentIfNotAdded either reuses the fragment already in the container or creates one
     * through the provider. The action listener is set again here so a reused fragment also
     * reports to this instance.
     */
    private void addChildFragments() {
        Fragment fragment = replaceFragmentIfNotAdded(R.id.player_controls_fragment_container, "PlayerFullscreenFragment", getControlFragmentProvider());

        if (fragment != null && fragment instanceof PlayerFullscreenFragment) {
            playerFullscreenFragment = (PlayerFullscreenFragment) fragment;
            playerFullscreenFragment.setActionListener(this);
        }
    }

    @NonNull
    private ChildFragmentProviderWrapper<PlayerFullscreenFragment> getControlFragmentProvider() {
        return new ChildFragmentProviderWrapper<>(
                () -> PlayerFullscreenFragment.newInstance(),
                playerFullscreenFragment -> playerFullscreenFragment.setActionListener(this));
    }

    @Override
    public void showProgress() {
        playerWidget.showProgress();
    }

    @Override
    public void hideProgress() {
        playerWidget.hideProgress();
    }

    /**
     * Rotating to portrait leaves fullscreen only when fullscreen is enabled in settings and
     * neither a broadcast fullscreen nor a fw replay is open. Rotating to landscape enters
     * fullscreen only if the player view is visible.
     */
    public void orientationChanged(boolean changeToPortrait, boolean changeToLandscape) {
        if (getActivity() != null && changeToPortrait && settingPreferences != null
                && settingPreferences.isFullScreenEnabled() && !currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN_BROADCAST) && !freeWheelService.isReplayOpened()) {
            // The fullscreen button flag is cleared on the way to portrait. onControlShow and
            // showFullScreenErrorButton read this flag.
            currentPlayerType.setFullScreenButtonClick(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            if (currentPlayerType.getPlayerType() == PlayerType.FULLSCREEN_BROADCAST) {
                eventBus.post(new ComingBackFromBroadcastFullscreenEvent(currentPlayerType.getPlayerTypeOnPortrait()));
            }

            // A player opened from a Guos outside the app has its flag cleared, and the current
            // page is announced again through HomePageChanged.
            if (commonPlayerInstanceManager.isFromGuosOutsideApp()) {
                commonPlayerInstanceManager.setFromGuosOutsideApp(false);
                eventBus.post(new HomePageChanged(currentPageType.getCurrentPageType(), null));
            }
        } else if (getActivity() != null && changeToLandscape && canGoFullScreen()
                && settingPreferences != null
                && settingPreferences.isFullScreenEnabled()) {
            // The flag marks this fullscreen as requested, so onMinimize later knows to post
            // ComingBackFromBroadcastFullscreenEvent.
            currentPlayerType.setFullScreenButtonClick(true);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void setupBroadcastView() {
        playerFullscreenFragment.hideSuggestions();
    }

    /**
     * The player counts as fullscreen-capable only while its view is VISIBLE. Error and auth paths
     * set it to GONE or INVISIBLE, which blocks landscape fullscreen.
     */
    public boolean canGoFullScreen() {
        if (customHSSPlayerView == null) {
            return false;
        }

        return customHSSPlayerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Requires an attached activity, because the orientation is read from the activity's
     * resources.
     */
    private void requestControlsPlayer() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        requestControlsPlayer(orientation);
    }

    /**
     * Landscape gives fullscreen, except on a tablet whose player is currently TOP, which keeps
     * the top layout. Portrait restores the remembered portrait type, GUOS or TOP. For MINI, NONE
     * or any other orientation value, nothing changes.
     */
    public void requestControlsPlayer(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (orientationConfigService.isTablet() && currentPlayerType.getPlayerType().equals(PlayerType.TOP)) {
                addTopPlayerFragments();
            } else {
                addFullScreenPlayerFragments();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentPlayerType.getPlayerTypeOnPortrait().equals(PlayerType.GUOS)) {
                addGuosPlayerFragments();
            } else if (currentPlayerType.getPlayerTypeOnPortrait().equals(PlayerType.TOP)) {
                addTopPlayerFragments();
            }
        }
    }

    /**
     * Returns without change when the fragment view is gone, because the layout params and bound
     * views belong to that view.
     */
    public void addFullScreenPlayerFragments() {
        if (getView() == null) {
            return;
        }
        // The player layout fills its parent in both directions, and the fullscreen controls
        // container replaces the mini controls.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerLayout.setLayoutParams(params);

        controlsMiniView.setVisibility(View.GONE);
        controlsContainerFragment.setVisibility(View.VISIBLE);
        playerFullscreenFragment.requestFullscreenControl();
        currentPlayerType.setPlayerType(PlayerType.FULLSCREEN);
        customHSSPlayerView.setupPlayerControls();
        // The start-over button state is reloaded only when isStartOverButtonVisible is true,
        // meaning fullscreen with the suggestions panel expanded.
        if (isStartOverButtonVisible()) {
            fullStackPlayerPresenter.reloadStartOverButtonState();
        }

        // If an error was showing in fullscreen, the stop event is posted again. While registered,
        // this fragment's own handler stops the player and shows the error button again in the new
        // layout.
        if (currentPlayerType.isFullScreenErrorVisible()) {
            eventBus.post(new StoppingPlayerRequestedAfterDeauthenticationEvent());
        }
        // Outside the replay page, channel information is requested from the presenter. On the
        // replay page, the cast result banner is hidden instead.
        if (currentPageType.getCurrentPageType() != PageType.REPLAY) {
            fullStackPlayerPresenter.getChannelInformationForGa();
        }
        if (currentPageType.getCurrentPageType() == PageType.REPLAY) {
            customHSSPlayerView.hideChromecastResult();
        }
    }

    /**
     * Full width, wrapped height, with both the mini and fullscreen controls hidden. TOP is stored
     * as both the current and the portrait type.
     */
    public void addTopPlayerFragments() {
        if (getView() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            playerLayout.setLayoutParams(params);
            controlsMiniView.setVisibility(View.GONE);
            controlsContainerFragment.setVisibility(View.GONE);
            playerFullscreenFragment.requestTopControl();
            currentPlayerType.setPlayerType(PlayerType.TOP);
            currentPlayerType.setPlayerTypeOnPortrait(PlayerType.TOP);
            customHSSPlayerView.setupPlayerControls();
        }

        // Runs even when the view is gone, so the stored type still becomes TOP and a later
        // requestControlsPlayer in portrait picks the top layout.
        if (!currentPlayerType.getPlayerType().equals(PlayerType.TOP)) {
            currentPlayerType.setPlayerType(PlayerType.TOP);
            currentPlayerType.setPlayerTypeOnPortrait(PlayerType.TOP);
        }
    }

    /**
     * Does nothing once the Guos in-app player has been cancelled, so a closed player cannot come
     * back as a mini player.
     */
    public void addMiniPlayerFragments() {

        if (getView() == null || commonPlayerInstanceManager.isGuosInAppCanceled()) {
            return;
        }
        // Any exception while resizing or updating the views is dropped, which leaves the previous
        // layout and the stored type in place.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            playerLayout.setLayoutParams(params);
            controlsMiniView.setVisibility(View.VISIBLE);
            controlsMiniView.requestMiniControl();
            playerGuosInAppControlsView.setVisibility(View.GONE);
            controlsContainerFragment.setVisibility(View.GONE);
            currentPlayerType.setPlayerType(PlayerType.MINI);
            currentPlayerType.setPlayerTypeOnPortrait(PlayerType.MINI);
            customHSSPlayerView.setupPlayerControls();
        } catch (Exception ignored) {

        }
    }

    /**
     * Also blocked when the Guos was cancelled from outside the app. onCloseGuos sets the in-app
     * cancel flag that shuts both this and the mini layout.
     */
    public void addGuosPlayerFragments() {
        if (getView() == null || commonPlayerInstanceManager.isGuosInAppCanceled() || commonPlayerInstanceManager.isGuosOutsideAppCanceled()) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
        // Width is derived from the configured height by dividing by 0.5625. For example, a height
        // of 360 gives a width of 640, and any fraction is truncated by the int cast.
        params.height = playerSizeService.getPlayerGuosInAppHeight();
        params.width = (int) (params.height / 0.5625f);

        playerLayout.setLayoutParams(params);
        controlsMiniView.setVisibility(View.GONE);
        playerGuosInAppControlsView.setVisibility(View.VISIBLE);
        controlsContainerFragment.setVisibility(View.GONE);
        currentPlayerType.setPlayerType(PlayerType.GUOS);
        currentPlayerType.setPlayerTypeOnPortrait(PlayerType.GUOS);
        customHSSPlayerView.setupPlayerControls();
    }

    /**
     * Hides both small control sets and sets both stored types to NONE. The layout params are left
     * as they were.
     */
    public void removeMiniPlayerFragments() {
        controlsMiniView.setVisibility(View.GONE);
        playerGuosInAppControlsView.setVisibility(View.GONE);
        currentPlayerType.setPlayerType(PlayerType.NONE);
        currentPlayerType.setPlayerTypeOnPortrait(PlayerType.NONE);
    }

    public void onPlayerAppeard(HSSPlayer player) {
        if (player != null) {
            // Every extra-info callback from the player applies the stored audio and subtitle
            // picks again, so track lists that appear later still get the user's choice.
            player.registerExtraInfoListener((i, i1, o) -> handleAudioSubtitlesImmediately(player));
        }
    }

    /**
     * Does nothing unless the languages and subtitles feature is enabled in the general
     * configuration. Audio is picked before subtitles.
     */
    protected void handleAudioSubtitlesImmediately(HSSPlayer player) {
        if (player != null) {
            if (generalConfigurationService.isFeatureLangsSubtitles()) {
                pickTrack(player, languageSettingPresenter.getPickedAudioTrack(getContext(), player));
                pickTrack(player, languageSettingPresenter.getPickedSubtitleTrack(getContext(), player));
            }
        }
    }

    /**
     * A null track means no pick is stored for that type, so the player keeps its default.
     */
    private void pickTrack(HSSPlayer player, LgyTrack track) {
        if (player != null) {
            if (track != null) {
                player.selectTrack(track.getType(), track.getIndex());
            }
        }
    }


    public void playEpg(EpgEntry epgEntry, boolean isPaused) {
        playEpg(epgEntry, isPaused, false);
    }

    /**
     * A null entry is ignored. Otherwise the temporary tracks taken from the player are cleared,
     * the current stream is paused, and the UI is reset before the presenter loads the new entry,
     * so leftover state from the previous channel does not carry over.
     */
    public void playEpg(EpgEntry epgEntry, boolean isPaused, boolean forceReload) {
        if (epgEntry == null) {
            return;
        }

        this.currentEpgEntry = epgEntry;
        // Clearing this flag stops addFullScreenPlayerFragments from posting the stop event again
        // for an error on the previous channel.
        currentPlayerType.setFullScreenErrorVisible(false);

        languageService.setTempSubtitleTrackFromPlayer(null);
        languageService.setTempAudioTrackFromPlayer(null);
        customHSSPlayerView.pause();
        playerContainer.setVisibility(View.VISIBLE);
        playerWidget.playEpg();
        customHSSPlayerView.updateFavourite();
        hideProgress();
        controlsMiniView.updateEpgEntry(epgEntry);
        playerGuosInAppControlsView.updateEpgEntry(epgEntry);
        // The player view is reset before the presenter request, so the view is ready before the
        // presenter calls back with a new stream.
        customHSSPlayerView.resetBeforeZapping();
        fullStackPlayerPresenter.playEpg(epgEntry, isPaused, forceReload);
        loadBlurredBackground(epgEntry);
    }

    /**
     * The broadcast path resets the temporary tracks like playEpg, but it does not pause the
     * player view or update currentEpgEntry.
     */
    public void playBroadcast(Broadcast broadcast) {
        if (broadcast == null) {
            return;
        }

        languageService.setTempSubtitleTrackFromPlayer(null);
        languageService.setTempAudioTrackFromPlayer(null);
        playerWidget.playBroadcast();
        hideProgress();
        fullStackPlayerPresenter.playBroadcast(broadcast);
        customHSSPlayerView.updateFavourite();
    }

    /**
     * A stored channel number of -1 means none is saved, and the task keeps whatever channel it
     * already had. A successful lookup plays the entry paused. A failure or null result changes
     * nothing.
     */
    public void openChannel() {
        int pdsChannelNumber = epgPreferences.getPdsChannelNumber();
        if (pdsChannelNumber != -1) {
            getEpgEntryForDefaultChannelTask.setPdsChannelNumber(pdsChannelNumber);
        }

        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallback<EpgEntry>() {
            @Override
            public void success(EpgEntry item) {
                if (item != null) {
                    playEpg(item, true);
                }
            }

            @Override
            public void failed(@NonNull ApiException e) {

            }
        });

        getEpgEntryForDefaultChannelTask.execute();
    }

    /**
     * The background image view is optional in the layout. When the resolver has no image URL, the
     * old background is cleared so a previous channel's picture does not stay.
     */
    private void loadBlurredBackground(EpgEntry epgEntry) {
        if (backgroundImage == null)
            return;

        Optional<String> epgImage = epgMediaResolver.getEpgEntryImageUrl(epgEntry);

        if (!epgImage.isPresent()) {
            backgroundImage.setBackground(null);
            return;
        }


        imageLoader.loadBlurredPlayerBackground(epgImage.get(), backgroundImage);
    }


    /**
     * Cast callbacks: connecting shows the device name, and disconnecting hides the cast result
     * and replays currentEpgEntry paused locally. playEpg ignores a null entry, so nothing replays
     * if none was set.
     */
    @Override
    public void onConnected() {
        customHSSPlayerView.setChromecastConnected(castService.getDeviceName());
        stopChromecastProgress();
    }

    @Override
    public void onDisconnected() {
        customHSSPlayerView.hideChromecastResult();
        playEpg(currentEpgEntry, true);
        stopChromecastProgress();
        hideChromecastSuccess();
    }

    @Override
    public void onError() {
        stopChromecastProgress();
        hideChromecastSuccess();
        showChromecastError();
    }


    public void stopChromecastProgress() {
        hideChromecastProgress();
    }

    public void hideChromecastSuccess() {
        customHSSPlayerView.hideChromecastResult();
    }

    /**
     * Cast error dialog that cannot be cancelled by touching outside. Both buttons go through
     * hideChromecastProgress.
     */
    public void showChromecastError() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.deconnexion)
                .setMessage(R.string.vous_allez)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> hideChromecastProgress())
                .setNegativeButton(R.string.annuler, (dialog, which) -> hideChromecastProgress())
                .show();
    }

    public void hideChromecastProgress() {
    }

    @Override
    public void showAuthError(EpgEntry epgEntry) {
        playerContainer.setVisibility(View.INVISIBLE);
        playerWidget.showAuthError(epgEntry);
        changePlayerVisibility(View.GONE);
    }

    @Override
    public void showAuthErrorWithSubscribeButton(EpgEntry epgEntry, ApiError authError) {
        playerContainer.setVisibility(View.INVISIBLE);
        playerWidget.showAuthErrorWithSubscribeButton(epgEntry, authError);
        changePlayerVisibility(View.GONE);
    }


    @Override
    public void showLoginScreen() {
        // Request code 2323 is not PICK_DATA_REQUEST, so its result goes to the
        // orientation-dependent branch of onActivityResult.
        Intent intent = new Intent(getActivity(), activityClassProvider.getExplicitAuthenticationActivityClass());
        startActivityForResult(intent, 2323);
    }

    @Override
    public void showSubscribeWebView(String webUrl) {
        // Opening the subscription page can fail, for example when no app handles the URI. The
        // error is logged instead of crashing the player.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void handleApiException(ApiException exception) {
        // Skipped when detached, since the dialog needs the activity. A non-empty exception
        // message is shown next to the API error, otherwise only the API error is shown.
        if (getActivity() == null || exception == null) {
            return;
        }
        if (!TextUtils.isEmpty(exception.getMessage())) {
            showErrorDialog(exception.getApiError(), exception.getMessage());
        } else {
            showErrorDialog(exception.getApiError());
        }

    }


    @Override
    public void onInitControlLayout() {

    }

    @Override
    public void onInfoClick(HssPlayItem hssPlayItem) {
        if (hssPlayItem == null) {
            return;
        }

        if (currentPlayerType.isPlayerInFullscreen()) {
            if (hssPlayItem.isEpgEntry()) {
                playerFullscreenFragment.showEpgDetails(hssPlayItem.getEpgEntry());
            } else {
                playerFullscreenFragment.showBroadcastDetails(hssPlayItem.getBroadcast());
            }
            currentPlayerType.setDetailsOnFullscreen(true);
        } else {
            if (hssPlayItem.isEpgEntry()) {
                startEpgDetails(hssPlayItem.getEpgEntry());
            }
            currentPlayerType.setDetailsOnFullscreen(false);
        }
    }

    private void startEpgDetails(EpgEntry epgEntry) {
        fragmentActionListener.startEpgDetails(epgEntry, true, false, false);
    }

    @Override
    public void onSearchClick() {
        onSearch();
    }

    @Override
    public void onFavouriteClick() {
        // Toggles the favourite by channel number of the presenter's current entry, not
        // currentEpgEntry.
        epgDetailsPreferences.toggleFavouriteStatus(getCurrentEpgEntry().getEpgChannelNumber());
    }

    @Override
    public void onSettingsClick() {
        fragmentActionListener.showSettings();
    }

    @Override
    public void onMuteChangeClick() {
        controlsMiniView.updateSoundAndMute(customHSSPlayerView.isMuted());
        playerGuosInAppControlsView.updateSoundAndMute(customHSSPlayerView.isMuted());
    }

    @Override
    public boolean isFavourite(EpgEntry epgEntry) {
        return epgDetailsPreferences.isFavourite(epgEntry.getEpgChannelNumber());
    }

    @Override
    public void onFullScreenClick() {

        if (getActivity() != null) {
            currentPlayerType.setFullScreenButtonClick(true);
            if (orientationConfigService.isTablet()) {
                fragmentActionListener.startOrientationChangeInterface();
            }
            if (orientationConfigService.isTablet() && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fragmentActionListener.openFullscreenOnTabletWhenItsInLandscapePosition();
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            new Handler(Looper.getMainLooper()).post(this::onFullScreenClick);
        }

    }

    @Override
    public void onMinimize() {
        commonPlayerInstanceManager.setFromGuosOutsideApp(false);
        if (getActivity() != null) {
            if (orientationConfigService.isTablet()) {
                fragmentActionListener.startOrientationChangeInterface();
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            if (currentPlayerType.getPlayerType() == PlayerType.FULLSCREEN_BROADCAST
                    || freeWheelService.isReplayOpened() || currentPlayerType.isFullScreenButtonClick()
                    || (currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getHssPlayItem().getBroadcast() != null)) {
                currentPlayerType.setFullScreenButtonClick(false);
                eventBus.post(new ComingBackFromBroadcastFullscreenEvent(currentPlayerType.getPlayerTypeOnPortrait()));
                bkaService.release();
            }
            fullStackPlayerPresenter.resetReplay();
        } else {
            new Handler(Looper.getMainLooper()).post(this::onMinimize);
        }

    }


    @Override
    public void onRadioInfoClick(RadioPdsEntry radio) {
        fragmentActionListener.openRadioTab(radio);
    }


    /**
     * Passes the arguments to the base helper in body, title, button, callback order.
     */
    public void showErrorDialogWithCallback(String title, String body, String buttonText, ErrorDialogButtonListener callback) {
        showErrorDialog(body, title, buttonText, callback);
    }

    @Override
    public void showErrorDialogWithCallback(String title, String buttonText, String body, String positiveButtonText, ErrorDialogButtonListener negativeCallback) {
    }

    @Override
    public void showErrorDialogMessage(String title, String body) {
        showErrorDialog(body, title);
    }

    /**
     * Showing fullscreen controls also refreshes the start-over button state from the presenter.
     */
    @Override
    public void showFullScreenControls() {
        customHSSPlayerView.showControlsOnFullScreen();
        fullStackPlayerPresenter.reloadStartOverButtonState();
    }

    @Override
    public void hideFullScreenControls() {
        customHSSPlayerView.hideControlsOnFullScreen();
    }

    @Override
    public void lockPlayerMiddleAndBottomControlsHidden() {
        customHSSPlayerView.hideMiddleAndBottomControls();
    }

    @Override
    public void unlockPlayerMiddleAndBottomControlsHidden() {
        customHSSPlayerView.showMiddleAndBottomControls();
    }

    @Override
    public void loadNext(HssPlayItem hssPlayItem, boolean playNow) {
        fullStackPlayerPresenter.loadNext(hssPlayItem, playNow);
    }

    @Override
    public void fullScreenButtonClicked(EpgEntry epgEntry) {

    }

    @Override
    public void replayFullScreenButtonClicked(Broadcast broadcast) {

    }

    @Override
    public void showDetailsInSideBar(EpgEntry epgEntry) {

    }

    @Override
    public void reloadEpg(HssPlayItem hssPlayItem) {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            playEpg(hssPlayItem.getEpgEntry(), true, true);
        }
    }

    @Override
    public void reloadEpgInCaseOfError(EpgEntry epgEntry) {
        if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.REGULAR_STREAM)) { // live
            playEpg(epgEntry, true);
        } else if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.EXTENDED_TIMESHIFTING_STREAM)) { // extended time shift
            fullStackPlayerPresenter.loadStreamForExtendedTimeShifting();
        } else if (currentPlayingItemService.getVideoStreamType().equals(VideoStreamType.START_OVER_STREAM)) { // start over
            fullStackPlayerPresenter.loadStartOverStream(false);
        }
    }

    @Override
    public void onStartOverClick() {
        // The true flag marks a start-over requested by the user, unlike the retry in
        // reloadEpgInCaseOfError.
        fullStackPlayerPresenter.loadStartOverStream(true);
    }

    @Override
    public void showErrorMessage(String title, String message) {
        showErrorDialogMessage(title, message);
    }

    @Override
    public void updatePlayerView(HssPlayItem hssPlayItem) {
        playerWidget.updatePlayerView();
        changePlayerVisibility(View.VISIBLE);
        customHSSPlayerView.updatePlayerUI(hssPlayItem);
        new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();
        controlsMiniView.updateEpgEntry(hssPlayItem.getEpgEntry());
        playerGuosInAppControlsView.updateEpgEntry(hssPlayItem.getEpgEntry());
    }

    @Override
    public void onControlShow() {
        if (currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN) || currentPlayerType.isFullScreenButtonClick()) {
            playerFullscreenFragment.show();
        }
    }

    @Override
    public void onControlHide() {
        if (currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN)) {
            playerFullscreenFragment.hide();
        }
    }

    @Override
    public void onPlayerError(String message) {
        changePlayerVisibility(View.GONE);
        playerWidget.setPlayerError(message);
    }

    @Override
    public void playRetrievedVideoUrl(String retrievedUrl, EpgEntry epgEntry, boolean seekToBeginningOfProgram, String deliveryProtocol, DateTime cmafUrlStartTime, DateTime cmafUrlEndTime, String cmafLicenceUrl) {
        // Radio is stopped and released first so audio from the two sources does not overlap. The
        // item is built from the resolved URL and any chunked-stream window and licence values.
        radioPlayerService.stopAndRelease();
        new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();
        changePlayerVisibility(View.VISIBLE);
        HssPlayItem hssPlayItem = new HssPlayItem(retrievedUrl, epgEntry, deliveryProtocol, cmafUrlStartTime, cmafUrlEndTime, cmafLicenceUrl);

        playerWidget.playItem();
        customHSSPlayerView.playItem(hssPlayItem, seekToBeginningOfProgram);
        controlsMiniView.updateEpgEntry(epgEntry);
        playerGuosInAppControlsView.updateEpgEntry(epgEntry);

        // A start-from-beginning playback is sent to the tracker as a start-over launch.
        if (seekToBeginningOfProgram) {
            tagCommanderTracker.sendEvent(TagCommanderEnums.EVENT_CLICK, TagCommanderEnums.ACTION_CLICK_REDIRECTION, TagCommanderEnums.CATEGORY_STARTOVER, TagCommanderEnums.NOM_STARTOVER_LANCEMENT);
        }
    }

    @Override
    public void playRetrievedVideoUrlWithExtendedTimeShift(HssPlayItem hssPlayItem) {
        customHSSPlayerView.playItemWithExtendedTimeShift(hssPlayItem);
    }

    @Override
    public void resetPlayerSeekBar() {
        customHSSPlayerView.preparePlayerForStartOverStream();
    }

    @Override
    public void playRetrievedVideoUrl(Broadcast broadcast) {
        radioPlayerService.stopAndRelease();
        changePlayerVisibility(View.VISIBLE);
        // Broadcast items are built with device utilities and always start without the
        // start-of-program seek.
        HssPlayItem hssPlayItem = new HssPlayItem(broadcast, deviceUtils);

        playerWidget.playItem();
        customHSSPlayerView.playItem(hssPlayItem, false);
        new DebugScreenShotUnlocker(customHSSPlayerView).tryUnlock();

    }

    @Override
    public void playItem(HssPlayItem hssPlayItem) {
        changePlayerVisibility(View.VISIBLE);
        playerWidget.playItem();
        customHSSPlayerView.playItem(hssPlayItem, false);
    }

    @Override
    public boolean isStartOverButtonVisible() {
        return currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN)
                && playerFullscreenFragment.isSuggestionsFragmentExpand();
    }

    @Override
    public void hideStartOverButton() {
        customHSSPlayerView.hideStartOverButton();
    }

    @Override
    public void showStartOverButton() {
        customHSSPlayerView.showStartOverButton();
    }

    @Override
    public void startTimerToShowStartOver() {
        customHSSPlayerView.startTimerToShowStartOver();
    }

    @Override
    public void disableStartOverButton() {
        customHSSPlayerView.disableStartOverButton();
    }

    @Override
    public void showPlayerError() {
        // Needs an attached context to read the error text.
        onPlayerError(getContext().getString(R.string.player_error_text));
    }

    @Override
    public void showLimitDeviceError(EpgEntry epgEntry, ApiError apiError) {
        // Unlike the auth errors, the player view's own visibility is left unchanged here.
        playerContainer.setVisibility(View.INVISIBLE);
        playerWidget.showLimitDeviceError(epgEntry, apiError);
    }

    @Override
    public void displayBackToLiveWarning(BackToLiveWarningListener listener) {
        ((BaseActivity) getContext()).showErrorDialog(getStartOverEndMessage(), null, getContext().getString(R.string.ok),
                listener::onDismissed,
                listener::onDismissed);
    }

    @NonNull
    private String getStartOverEndMessage() {
        return generalConfigurationService.getWordingStartoverEventPassed();
    }

    /**
     * Every queued callback gets this fragment, then the list is emptied so none runs twice.
     */
    private void runPlayerAvailableRunnables() {
        if (playerAvailableRunnables.isEmpty()) {
            return;
        }

        for (PlayerAvailableRunnable runnable : playerAvailableRunnables) {
            runnable.run(this);
        }

        playerAvailableRunnables.clear();
    }

    /**
     * Runs at once when the player view is bound. Otherwise the callback waits for the next
     * initLayout.
     */
    public void runWhenPlayerAvailable(PlayerAvailableRunnable runnable) {
        if (customHSSPlayerView != null) {
            runnable.run(this);
        } else {
            playerAvailableRunnables.add(runnable);
        }
    }

    @Override
    public void onSettings() {
        fragmentActionListener.showSettings();
    }

    @Override
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCloseGuos() {
        eventBus.post(new GuosInAppCloseEvent());
        commonPlayerInstanceManager.setGuosInAppCanceled(true);
        removeMiniPlayerFragments();
        customHSSPlayerView.stopPlayer();
        customHSSPlayerView.release();
        currentPlayingItemService.setCurrentVideoTime(-1L);
        currentlyPlayedEpgCacheService.setCurrentUrlDeliveryProtocolAndEpg(null, null, null, null);
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
        currentPlayerType.setPlayerType(PlayerType.NONE);
        currentPlayerType.setPlayerTypeOnPortrait(PlayerType.NONE);
        if (fragmentActionListener != null) {
            fragmentActionListener.closeGuos();
        }
    }

    @Override
    public void onFullscreen() {
        onFullScreenClick();
    }

    public void onSearch() {
        Intent searchIntent = new Intent(getActivity(), activityClassProvider.getSearchActivityClass());
        startActivityForResult(searchIntent, PICK_DATA_REQUEST);
    }

    @Override
    public void onMuteChange() {
        // The mute is toggled on the player view first, then both small control sets and the
        // view's own mute UI read the new state.
        customHSSPlayerView.setSoundMuted();
        controlsMiniView.updateSoundAndMute(customHSSPlayerView.isMuted());
        playerGuosInAppControlsView.updateSoundAndMute(customHSSPlayerView.isMuted());
        customHSSPlayerView.updateSoundAndMuteState();
    }

    @Override
    public void onPlayEpg(EpgEntry epgEntry, boolean isPlaying) {
        // The isPlaying argument is not used; the entry is always requested without pausing.
        playEpg(epgEntry, false);
    }

    @Override
    public void onNonCastableChannel() {
        playerWidget.setNonCastableChannel();
        customHSSPlayerView.stopPlayer();
        changePlayerVisibility(View.INVISIBLE);
    }

    @Override
    public boolean canHandleControlEvent() {
        if (currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN) && currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getHssPlayItem()
                .isEpgEntry()) {
            return playerFullscreenFragment.canHandleControlEvent();
        } else {
            return false;
        }
    }

    public boolean isPlaying() {
        return customHSSPlayerView != null && customHSSPlayerView.isPlaying();
    }

    public void reloadIfEpgIsChanged() {
        fullStackPlayerPresenter.reloadIfEpgIsChanged();
    }

    /**
     * Stores the state, and on PAUSED immediately updates the player view. The view must be bound
     * when this is called.
     */
    public void setPlayerState(PlayerState state) {
        currentState = state;
        if (currentState == PlayerState.PAUSED) {
            customHSSPlayerView.setReceivedPlayerStatus(currentState);
        }
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initLayout when no cast session was connected.
        castService.unRegisterCastProgressListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bus is unregistered here, so the handlers below stop until the next onResume. The
        // shared state is saved for restoring the pause status.
        fullStackPlayerPresenter.onPause();
        eventBus.unregister(this);
        currentState = currentPlayingItemService.getState();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public EpgEntry getCurrentEpgEntry() {
        return fullStackPlayerPresenter.getEpgEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectPreviousItemEvent event) {
        // Only the local entry changes; nothing starts playing.
        currentEpgEntry = event.getEpgEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayVideoAfterOnResumeEvent event) {
        openChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StoppingPlayerRequestedAfterDeauthenticationEvent event) {
        try {
            customHSSPlayerView.stopPlayer();
            changePlayerVisibility(View.INVISIBLE);
            showFullScreenErrorButton();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void showFullScreenErrorButton() {
        playerWidget.stopPlayerAndShowError();
        if (currentPlayerType.isFullScreenButtonClick()) {
            currentPlayerType.setPlayerType(PlayerType.FULLSCREEN);
            currentPlayerType.setFullScreenErrorVisible(true);
            controlsContainerFragment.setVisibility(View.VISIBLE);
            onControlShow();
        }
    }

    @OnClick(R.id.fw_back_button)
    public void onFwBackButtonClick() {
        onMinimize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideFullScreenErrorButtonEvent event) {
        playerWidget.hideFullScreenErrorButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopPlayerEvent event) {
        try {
            customHSSPlayerView.stopPlayer();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BandwidthLimitUpdateEvent event) {
        customHSSPlayerView.updateBandWidthLimitParameter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanguageSettingsPickedEvent event) {
        HSSPlayer player = customHSSPlayerView.getPlayer();
        if (player != null) {
            handleAudioSubtitlesImmediately(player);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectivityChangedEvent event) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPlayingItemService.getHssPlayItem() != null && currentPlayingItemService.getHssPlayItem().isEpgEntry()) {
                    playEpg(getCurrentEpgEntry(), true);
                } else if (currentPlayingItemService.getHssPlayItem() != null) {
                    playBroadcast(currentPlayingItemService.getHssPlayItem().getBroadcast());
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveExtendedTimeShiftServiceEvent event) {
        fullStackPlayerPresenter.loadStreamForExtendedTimeShifting();
    }

    /**
     * With the view GONE in fullscreen, the widget takes every touch and toggles the controls on
     * finger-up, passing whether suggestions are expanded. Any other visibility removes that
     * listener so touches reach the widget normally.
     */
    private void changePlayerVisibility(int viewVisibility) {
        customHSSPlayerView.setVisibility(viewVisibility);
        if (viewVisibility == View.GONE && isFullScreenMode()) {


            playerWidget.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    customHSSPlayerView.toggleControls(playerFullscreenFragment.isSuggestionsFragmentExpand());
                }
                return true;
            });

        } else {
            playerWidget.setOnTouchListener(null);
        }
    }
}
