/*
 * Full-screen landscape video player screen that plays either an EPG entry or a replay broadcast,
 * taken from saved state or else from the launching intent. FullScreenPlayerPresenter drives it
 * through the FullScreenPlayerView callbacks, which forward to PlayerFullScreenWidget and toggle
 * the details side panel, the suggestions bottom bar and the next-item countdown. onResume picks
 * how playback starts, and onPause undoes its listener registrations. The cast service, the
 * orientation listener and the EventBus report back through listener methods and @Subscribe
 * handlers, all of which act on the same two current-content fields and the same views.
 */
package com.sollevia.bouygues.btv.player.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atinternet.tracker.Gesture;
import com.cytavex.hss.player.CytavexHSSPlayerView;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.provider.FragmentProvider;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.event.ChannelFavouritesUpdated;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.leankr.model.PlayListItem;
import com.sollevia.bouygues.btv.player.event.OpenLanguageDialogEvent;
import com.sollevia.bouygues.btv.player.event.ScreenRotationEvent;
import com.sollevia.bouygues.btv.player.event.UnPauseVideoEvent;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerPresenter;
import com.sollevia.bouygues.btv.player.presenter.FullScreenPlayerView;
import com.sollevia.bouygues.btv.player.service.BrightnessControlService;
import com.sollevia.bouygues.btv.player.service.LandscapeScreenOrientationListener;
import com.sollevia.bouygues.btv.player.widget.ControlsKeepingRelativeLayout;
import com.sollevia.bouygues.btv.player.widget.NextItemPendingView;
import com.sollevia.bouygues.btv.player.widget.PlayerFullScreenWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerWidgetActionListener;
import com.sollevia.bouygues.btv.player.widget.VolumeAndBrightnessControlsOverlay;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.settings.dialog.LanguageSettingDialog;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFragmentActionListener;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionsFragment;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for suggestions, the volume/brightness overlay,
 * orientation changes and cast progress, so most public methods here are callbacks from those
 * collaborators rather than entry points.
 */
public class FullScreenPlayerActivity extends BaseActivity
        implements FullScreenPlayerView, SuggestionFragmentActionListener,
        VolumeAndBrightnessControlsOverlay.VolumeAndBrightnessOverlayListner, LandscapeScreenOrientationListener.OrientationChangedListener, CastService.CastProgressListener {

    /**
     * Intent extra holding a serialized EpgEntry; it is read only on a fresh start, because saved
     * state takes priority in onCreate.
     */
    public static final String EPG_ENTRY_KEY = "FullScreenPlayerActivity.epgEntryKey";
    public static final String BROADCAST_ENTRY_KEY = "FullScreenPlayerActivity.broadcastEntryKey";
    /**
     * Boolean intent extra; true makes onCreate request reverse landscape, and a missing extra
     * defaults to normal landscape.
     */
    public static final String ORIENTATION_KEY = "ORIENTATION_KEY";
    /**
     * Bundle key for the EPG entry that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String STATE_EPG = "stateEpg";
    private static final String STATE_BROADCAST = "stateBroadcast";
    /**
     * Length of the countdown NextItemPendingView shows before the next theme-channel item plays.
     */
    public static final int PLAY_NEXT_ITEM_TIMEOUT_SECONDS = 5;

    /**
     * orientationChanged ignores callbacks while the counter is at or below this. The counter goes
     * 0 to 6 over the first six callbacks, and only the seventh and later can act.
     */
    private static final int SUPPRESS_ROTATION_CHANGE_REQUESTS_MAX = 5;
    /**
     * Static, so it is shared by every instance and outlives a recreated activity. When true,
     * onResume restarts through the presenter and then sets it back to false.
     */
    public static boolean shouldLoadOldUrl = false;


    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    BrightnessControlService brightnessControlService;
    @Inject
    FullScreenPlayerPresenter fullScreenPlayerPresenter;
    @Inject
    EventBus eventBus;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    KPITimeLoggers kpiTimeLoggers;
    @Inject
    EpgDetailsPreferences epgDetailsPreferences;


    @BindView(R.id.player_error_settings)
    View settingsButton;
    @BindView(R.id.player_container)
    VolumeAndBrightnessControlsOverlay volumeAndBrightnessControlsOverlay;
    @BindView(R.id.player_view)
    PlayerFullScreenWidget playerWidget;
    @BindView(R.id.details_fragment_container)
    RelativeLayout detailsFragmentContainer;
    @BindView(R.id.suggestion_bottom_bar_container)
    ControlsKeepingRelativeLayout suggestionBottomBarContainer;
    @BindView(R.id.next_item_pending_view)
    NextItemPendingView nextItemPendingView;


    @Inject
    RateUsDialogService rateUsDialogService;
    @Inject
    SettingPreferences settingPreferences;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    LandscapeScreenOrientationListener screenOrientationListener;

    @BindView(R.id.fake_brightness_overlay)
    View fakeBrightnessOverlay;
    @Inject
    CastService castService;
    @BindView(R.id.chromecast_progress_container)
    FrameLayout chromecastProgressContainer;

    /**
     * The two play methods set one of these fields and null the other, so they describe whichever
     * content was started last. onResume and showSuggestions branch on which one is non-null.
     */
    private EpgEntry currentlyPlayedEpgEntry;
    private Broadcast currentlyPlayedBroadcast;

    /**
     * Incremented by orientationChanged until it passes the maximum; nothing here resets it, so
     * suppression happens once per activity instance.
     */
    private int suppressedRotationChanges = 0;
    @Inject
    DeviceLockUtil deviceLockUtil;
    @BindView(R.id.chromecast_result)
    TextView chromecastResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is requested before the window and layout are created, so the screen
        // starts in the chosen landscape direction. onResume later switches to sensor landscape.
        boolean isReverseLandscape = getIntent().getBooleanExtra(ORIENTATION_KEY, false);
        setRequestedOrientation(isReverseLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_player);
        hideSystemNavigationButtons();
        // Saved state wins over the intent, so a recreated activity keeps the item last chosen
        // through playEpgWithPlayer or playBroadcastWithPlayer rather than the one it was launched
        // with.
        if (savedInstanceState != null) {
            currentlyPlayedEpgEntry = (EpgEntry) savedInstanceState.getSerializable(STATE_EPG);
            currentlyPlayedBroadcast = (Broadcast) savedInstanceState.getSerializable(STATE_BROADCAST);
        } else {
            currentlyPlayedEpgEntry = getEpgEntryFromIntent();
            currentlyPlayedBroadcast = getBroadcastFromIntent();
        }
        // Wiring: the presenter reaches back into this activity, widget control events go to the
        // presenter, and widget requests such as login or error dialogs go to the inner
        // PlayerWidgetAction.
        fullScreenPlayerPresenter.setFullScreenPlayerView(this);
        playerWidget.setPlayerFullScreenControlsListener(fullScreenPlayerPresenter);
        playerWidget.setPlayerWidgetActionListener(new PlayerWidgetAction());
        suggestionBottomBarContainer.setPlayerFullScreenWidget(playerWidget);
        volumeAndBrightnessControlsOverlay.setVolumeAndBrightnessOverlayListner(this);
        volumeAndBrightnessControlsOverlay.setOverlayView(fakeBrightnessOverlay);
        playerWidget.setTimeVisibility(true);
        playerWidget.showControls();
        settingsButton.setVisibility(View.GONE);
    }


    /**
     * Combines layout and hide flags so content draws behind the hidden status and navigation
     * bars. hideSuggestions calls it again to reapply them.
     */
    private void hideSystemNavigationButtons() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        // Sticky immersive mode exists only from KitKat (API 19); there, bars revealed by a swipe
        // hide again by themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * getSerializableExtra gives null when the extra is absent. Any exception, such as a
     * ClassCastException from an extra of another type, is logged and also yields null.
     */
    private EpgEntry getEpgEntryFromIntent() {
        EpgEntry epgEntry = null;
        try {
            epgEntry = (EpgEntry) getIntent().getSerializableExtra(FullScreenPlayerActivity.EPG_ENTRY_KEY);
        } catch (Exception e) {
            Logger.error(e);
        }
        return epgEntry;
    }

    /**
     * Same pattern as getEpgEntryFromIntent: a missing or wrong-typed extra results in a null
     * broadcast.
     */
    private Broadcast getBroadcastFromIntent() {
        Broadcast broadcast = null;
        try {
            broadcast = (Broadcast) getIntent().getSerializableExtra(FullScreenPlayerActivity.BROADCAST_ENTRY_KEY);
        } catch (Exception e) {
            Logger.error(e);
        }
        return broadcast;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_EPG, currentlyPlayedEpgEntry);
        outState.putSerializable(STATE_BROADCAST, currentlyPlayedBroadcast);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a full-screen player page event each time the screen is resumed.
        atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_PLAYER_FULL_SCREEN, AtInternetEnums.PLAYER_CHAPTER_1, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
        // Uses the tag "SuggestionsFragment", the same tag playingStarted uses to find the
        // fragment. The provider only creates a new instance when it is asked for one.
        addSuggestionsFragment(currentlyPlayedEpgEntry);
        // Replaces the fixed landscape from onCreate, so from here the player follows the sensor
        // between both landscape directions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Two start paths. If shouldLoadOldUrl is set, the presenter restarts the content.
        // Otherwise the widget resumes playback directly, but only when deviceLockUtil reports the
        // device locked or the screen awake; in any other case nothing starts.
        if (shouldLoadOldUrl) {

            castService.registerCastProgressListener(this);
            if (castService.isChromecastConnected()) {
                onConnected();
            }

            // A null EPG entry means broadcast content, so the broadcast is passed on even if it
            // is null. An EPG entry is restarted only when the shared player state is not PAUSED,
            // so a paused item stays paused.
            if (currentlyPlayedEpgEntry == null) {
                fullScreenPlayerPresenter.start(currentlyPlayedBroadcast);
            } else if (currentPlayingItemService.getState() != CytavexHSSPlayerView.State.PAUSED)
                fullScreenPlayerPresenter.start(currentlyPlayedEpgEntry);
            // The info buttons are hidden while the details panel is open, matching
            // showDetailsFragmentContainer.
            if (detailsFragmentContainer.getVisibility() == View.VISIBLE) {
                playerWidget.setInfoButtonsVisible(false);
            } else {
                playerWidget.setInfoButtonsVisible(true);
            }
            shouldLoadOldUrl = false;
        } else if (deviceLockUtil.isDeviceLockedOrScreenAwake()) {

            castService.registerCastProgressListener(this);
            if (castService.isChromecastConnected()) {
                onConnected();
            }

            // The orientation listener runs only between this start and the stop in onPause, and
            // it is only started in this branch.
            screenOrientationListener.start(this);
            if (detailsFragmentContainer.getVisibility() == View.VISIBLE) {
                playerWidget.setInfoButtonsVisible(false);
            } else {
                playerWidget.setInfoButtonsVisible(true);
            }
            // A broadcast plays directly. For live content the widget first takes the state shared
            // through CurrentPlayingItemService and then reopens the channel.
            if (currentlyPlayedBroadcast != null) {
                playerWidget.playBroadcast(currentlyPlayedBroadcast);
            } else {
                playerWidget.setCurrentState(currentPlayingItemService.getState());
                playerWidget.openChannel();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        castService.unRegisterCastProgressListener();

        screenOrientationListener.stop();
        playerWidget.setInfoButtonsVisible(true);
    }

    private void addSuggestionsFragment(final EpgEntry epgEntry) {
        addFragmentIfNotAdded(R.id.suggestion_bottom_bar_container, "SuggestionsFragment", new FragmentProvider() {
            @Override
            public Fragment getFragmentInstance() {
                return SuggestionsFragment.newInstance(epgEntry);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fullScreenPlayerPresenter.closeDetailsView();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this)
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    public void playEpgWithPlayer(EpgEntry epgEntry) {
        currentlyPlayedEpgEntry = epgEntry;
        currentlyPlayedBroadcast = null;
        playerWidget.playEpg(epgEntry, false);
        playerWidget.setCurrentState(CytavexHSSPlayerView.State.PLAYING);
    }

    @Override
    public void playBroadcastWithPlayer(Broadcast broadcast) {
        currentlyPlayedBroadcast = broadcast;
        currentlyPlayedEpgEntry = null;
        playerWidget.playBroadcast(broadcast);
        playerWidget.setCurrentState(currentPlayingItemService.getState());
    }


    @Override
    public void showEpgDetails(EpgEntry epgEntry) {
        showDetailsFragmentContainer();
        addDetailsFragment(epgEntry);
        playerWidget.lowerBottomControls();
        playerWidget.shrinkControls();
    }

    @Override
    public void showBroadcastDetails(Broadcast broadcast) {
        showDetailsFragmentContainer();
        addDetailsFragment(broadcast);
        playerWidget.lowerBottomControls();
        playerWidget.shrinkControls();
    }

    /**
     * The panel width is taken from the player's measured width; for example, a player 1920 px
     * wide gives a 960 px panel. The params object is changed in place.
     */
    private void showDetailsFragmentContainer() {
        detailsFragmentContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams detailsFragmentContainerParams = (RelativeLayout.LayoutParams) detailsFragmentContainer.getLayoutParams();
        detailsFragmentContainerParams.width = playerWidget.getMeasuredWidth() / 2;
        playerWidget.setInfoButtonsVisible(false);
    }

    /**
     * replace() swaps out any previous details fragment in the container. commit() is
     * asynchronous, so the listener is set on the instance before it is attached.
     */
    private void addDetailsFragment(EpgEntry epgEntry) {
        EpgDetailsFragment fragment = EpgDetailsFragment.newInstance(epgEntry, false, false, false, true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.details_fragment_container, fragment, "EPG_DATA")
                .commit();
        fragment.setActionListener(fullScreenPlayerPresenter);
    }

    /**
     * Broadcast counterpart of the EPG details method; it uses the tag "BROADCAST" and hands over
     * the presenter directly.
     */
    private void addDetailsFragment(Broadcast broadcast) {
        ReplayDetailsFragment fragment = ReplayDetailsFragment.newInstance(broadcast, false);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.details_fragment_container, fragment, "BROADCAST")
                .commit();
        fragment.setFullScreenPlayerPresenter(fullScreenPlayerPresenter);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        playerWidget.release();
        super.onDestroy();
    }

    @Override
    public void hideDetailsFragment() {
        detailsFragmentContainer.setVisibility(View.GONE);
        playerWidget.setInfoButtonsVisible(true);
        playerWidget.riseBottomControls(false);
        playerWidget.enlargeControls();
    }

    @Override
    public void fadeControls() {
        playerWidget.fadeControls();
    }

    @Override
    public void onFavouriteClick() {
        playerWidget.onFavouriteClick();
    }

    /**
     * Any favourite-list change refreshes the icon. Exceptions are caught and only their message
     * is logged, so the failure does not propagate from the main-thread subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelFavouritesUpdated event) {
        try {
            updateFavouriteIcon(currentlyPlayedEpgEntry);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnPauseVideoEvent event) {
        showErrorDialog(getString(R.string.error_message_un_pause_video), "", getString(R.string.ok));
    }

    @Override
    public void updateFavouriteIcon(EpgEntry epgEntry) {
        playerWidget.updateFavourite();
    }

    @Override
    public void loadNext(HssPlayItem hssPlayItem, boolean goBackToLife) {
        playerWidget.loadNext(hssPlayItem, goBackToLife);
    }

    @Override
    public void playingStarted(HssPlayItem playingItem) {
        playerWidget.setTitle(playingItem.getTitle());
        SuggestionsFragment suggestionsFragment = (SuggestionsFragment) getSupportFragmentManager()
                .findFragmentByTag("SuggestionsFragment");
        if (suggestionsFragment != null) {
            suggestionsFragment.playingStarted(playingItem);
        }
    }

    @Override
    public void showPlayerError(String errorDescription) {
        playerWidget.onPlayerError(errorDescription);
    }

    @Override
    public void showLoadingNextThemeChannelItem(HssPlayItem playingItem) {
        if (playingItem.getPlayListItem() != null) {
            nextItemPendingView.setVisibility(View.VISIBLE);
            nextItemPendingView.startCountdown(
                              playingItem.getPlayListItem().getVideoThumbnail()
                            , PLAY_NEXT_ITEM_TIMEOUT_SECONDS
                            , fullScreenPlayerPresenter);
            playerWidget.hideControls();
            hideSuggestions();
        }
    }

    @Override
    public void hideLoadingNextThemeIndicator() {
        nextItemPendingView.setVisibility(View.GONE);
        showSuggestions();
        playerWidget.showControls();
    }

    @Override
    public void changeBottomBarContainerVisibility() {
        if (suggestionBottomBarContainer.getVisibility() == View.VISIBLE) {
            hideSuggestions();
        } else {
            showSuggestions();
        }
    }

    @Override
    public void onStartOverClick() {
        playerWidget.onStartOverClick();
    }

    @Override
    public void showErrorMessage(String title, String message) {
        showErrorDialog(message, title);
    }

    @Override
    public void reloadEpg(HssPlayItem playingItem) {
        playerWidget.reloadEpg(playingItem);
    }

    @Override
    public void updatePlayerView(HssPlayItem playingItem) {
        playerWidget.updatePlayerView(playingItem);
    }

    @Override
    public void reloadEpgInCaseOfError(EpgEntry epgEntry) {
        playerWidget.playEpg(epgEntry, true);
    }

    @Override
    public void hideSuggestions() {
        suggestionBottomBarContainer.setVisibility(View.GONE);
        hideSystemNavigationButtons();
    }

    @Override
    public void showSuggestions() {
        // Suggestions stay hidden while the next-item countdown is visible. For a broadcast the
        // container becomes visible with zero height, and that height is not restored here.
        if (nextItemPendingView.getVisibility() != View.VISIBLE) {
            if (currentlyPlayedBroadcast != null) {
                suggestionBottomBarContainer.getLayoutParams().height = 0;
            }
            suggestionBottomBarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showChromecastProgress() {
        // Raises the bottom controls to make room for the cast progress container;
        // hideChromecastProgress lowers them again.
        playerWidget.riseBottomControls(true);
        chromecastProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChromecastProgress() {
        playerWidget.riseBottomControls(false);
        chromecastProgressContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the progress container and reopens the channel on the local player.
     */
    public void disconnectChromecast() {
        hideChromecastProgress();
        playerWidget.openChannel();
    }

    /**
     * Cancel button of the cast progress view. Besides hiding the progress, it notifies the
     * presenter, unlike hideChromecastProgress alone.
     */
    @OnClick(R.id.cancel_connect_chromecast)
    public void stopChromecastProgress() {
        hideChromecastProgress();
        fullScreenPlayerPresenter.stopChromecastProgress();
    }

    @Override
    public void epgClicked(EpgEntry epgEntry) {
        fullScreenPlayerPresenter.suggestionEpgClicked(epgEntry);
    }

    @Override
    public void playThemeChannelItem(ChannelItem channelItem, PlayListItem playListItem) {
        playerWidget.playThemeChannel(channelItem, playListItem);
    }

    @Override
    public boolean canHandleControlEvent() {
        return suggestionBottomBarContainer.getVisibility() == View.GONE && detailsFragmentContainer.getVisibility() == View.GONE;
    }

    @Override
    public void orientationChanged(boolean portrait, boolean isRotationRight) {
        if (suppressedRotationChanges > SUPPRESS_ROTATION_CHANGE_REQUESTS_MAX) {
            if (settingPreferences.isFullScreenEnabled() && !orientationConfigService.isTablet()) {
                if (portrait) {
                    eventBus.post(new ScreenRotationEvent());
                    kpiTimeLoggers.startTimerForRotation();
                    finish();
                }
            }
        } else {
            suppressedRotationChanges++;
        }
    }

    @Override
    public void showChromecastSuccess() {
        // The success label is formatted with the connected cast device's name.
        chromecastResult.setText(getString(R.string.chrome_def, castService.getDeviceName()));
        chromecastResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChromecastSuccess() {
        chromecastResult.setVisibility(View.GONE);
    }

    @Override
    public void showChromecastError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.deconnexion)
                .setMessage(R.string.vous_allez)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        disconnectChromecast();
                    }
                })
                .setNegativeButton(R.string.annuler, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideChromecastProgress();
                    }
                })
                .show();
    }

    @Override
    public void onConnected() {
        stopChromecastProgress();
        showChromecastSuccess();
    }

    @Override
    public void onDisconnected() {
        fullScreenPlayerPresenter.setChromecastEnabled(false);
        stopChromecastProgress();
        hideChromecastSuccess();
        playerWidget.openChannel();
    }

    @Override
    public void onError() {
        fullScreenPlayerPresenter.setChromecastEnabled(false);
        stopChromecastProgress();
        hideChromecastSuccess();
        showChromecastError();
    }

    @Override
    public void onBackPressed() {
        closeCurrentView();
    }

    @Override
    public void closeCurrentView() {
        eventBus.post(new ScreenRotationEvent());
        super.closeCurrentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenLanguageDialogEvent event) {
        event.getLanguagePlayerDialog().show(getSupportFragmentManager(), LanguageSettingDialog.TAG);
    }



    /**
     * Handles widget requests that need the activity, such as starting other screens or showing
     * dialogs. Callbacks that make no sense in full screen are left empty.
     */
    private class PlayerWidgetAction implements PlayerWidgetActionListener {
        @Override
        public void showLoginScreen() {
            // Opens the authentication screen supplied by ActivityClassProvider for a result.
            startActivityForResult(new Intent(FullScreenPlayerActivity.this, activityClassProvider.getExplicitAuthenticationActivityClass()), 2323);
        }

        @Override
        public void showSubscribeWebView(String url) {
            // Opens the URL in an external viewer. A parse failure or a missing handler, such as
            // ActivityNotFoundException, is logged instead of crashing the player.
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        @Override
        public void fullScreenButtonClicked(EpgEntry epgEntry) {

        }

        @Override
        public void replayFullScreenButtonClicked(Broadcast broadcast) {
        }

        @Override
        public void handleApiException(ApiException exception) {
            // A null exception is ignored; otherwise its API error is shown.
            if (exception != null) {
                showErrorDialog(exception.getApiError());
            }
        }

        @Override
        public void showDetailsInSideBar(EpgEntry epgEntry) {
        }

        @Override
        public void onSearchClick() {
        }

        @Override
        public void onRadioInfoClick(RadioPdsEntry entry) {
            // not implemented.
        }

        @Override
        public void showErrorDialogWithCallback(String errorTitle, String errorMessage
                , String positiveButtonText, String negativeButtonText
                , ErrorDialogButtonListener listener) {
            // The base dialog takes the message before the title and the negative text before the
            // positive, so the arguments are reordered to match.
            showDoubleButtonErrorDialog(errorMessage, errorTitle, negativeButtonText, positiveButtonText, listener);
        }

        @Override
        public void showErrorDialogMessage(String errorTitle, String errorMessage) {
            // Reorders to message-then-title for the base showErrorDialog.
            showErrorDialog(errorMessage, errorTitle);
        }
    }

}
