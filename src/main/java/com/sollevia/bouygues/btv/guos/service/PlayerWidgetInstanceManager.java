/*
 * Owns one shared player widget and moves it between GuosContainer parents. When the app pauses,
 * it records whether the player is playing, then after GUOS_SHOW_DELAY it checks on the main
 * looper whether GUOS is enabled in settings, a widget exists, no activity context is available
 * and an outside container is registered. If all hold, it detaches the widget, sends a tracking
 * event and hands it to the outside container. Resuming asks that container to drop the widget,
 * and requestPlayerInstance lazily creates the widget on the main thread and detaches it so the
 * caller can re-parent it.
 */
package com.sollevia.bouygues.btv.guos.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.atinternet.tracker.Gesture;
import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.androidservice.GuosAndroidService;
import com.sollevia.bouygues.btv.guos.interfaces.GuosContainer;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayerWidgetInstanceManager {
    /**
     * Milliseconds between the pause and the check, so an activity that starts right after the
     * pause can be seen by isActivityContextAvailable and block the outside-app container.
     */
    public static final int GUOS_SHOW_DELAY = 100;

    private final Context context;
    private final AlertWindowPermissionManager alertWindowPermissionManager;
    private final ActivityContextProvider activityContextProvider;
    private final SettingPreferences settingPreferences;
    private final AtInternetTracker atInternetTracker;
    RadioPlayerService radioPlayerService;
    /**
     * Snapshot of playerView.isPlaying() taken by checkPlayerPlayingStatus; it is false whenever
     * the widget is null at the time of the check.
     */
    private boolean wasPlayingBeforeDetachment;
    private PlayerSharedWidget playerView;
    private GuosContainer guosOutsideAppContainer;
    /**
     * Held through a WeakReference, so this singleton does not by itself keep that container
     * reachable.
     */
    private WeakReference<GuosContainer> originalPlayerContainer;

    public void setPlayerView(PlayerSharedWidget playerView) {
        this.playerView = playerView;
    }

    public PlayerSharedWidget getPlayerView() {
        return playerView;
    }

    public void setRadioPlayerService(RadioPlayerService radioPlayerService) {
        this.radioPlayerService = radioPlayerService;
    }

    public boolean isWasPlayingBeforeDetachment() {
        return wasPlayingBeforeDetachment;
    }

    @Inject
    public PlayerWidgetInstanceManager(Context context, AlertWindowPermissionManager alertWindowPermissionManager,
                                       ActivityContextProvider activityContextProvider, SettingPreferences settingPreferences,
                                       AtInternetTracker atInternetTracker) {
        this.context = context;
        this.alertWindowPermissionManager = alertWindowPermissionManager;
        this.activityContextProvider = activityContextProvider;
        this.settingPreferences = settingPreferences;
        this.atInternetTracker = atInternetTracker;

        // The service starts only if overlay permission is already granted when this singleton is
        // built; a later grant does not start it from here.
        startGuosAndroidService(context, alertWindowPermissionManager);
    }

    private void startGuosAndroidService(Context context, AlertWindowPermissionManager alertWindowPermissionManager) {
        if (alertWindowPermissionManager.isAlertWindowPermissionGranted()) {
            context.startService(new Intent(context, GuosAndroidService.class));
        }
    }

    public boolean isPlayerViewAvailable() {
        return playerView != null;
    }

    public void handleAppPaused() {
        postAddGuosIfNoActivityStarted();
    }

    private void postAddGuosIfNoActivityStarted() {
        checkPlayerPlayingStatus();
        // The playing state is sampled now, before the delay, because once the delay passes, the
        // widget may already be detached or paused.
        new Handler(Looper.getMainLooper()).postDelayed(() -> PlayerWidgetInstanceManager.this.showGuosIfNoActivityStarted(), GUOS_SHOW_DELAY);
    }

    /* package */ void showGuosIfNoActivityStarted() {
        if (!settingPreferences.isGuosOutsideAppEnabled()) {
            Logger.debug("GUOS: disabled in settings, skipping");
            return;
        }
        // Any one failing condition skips the move; with an activity context still available, the
        // pause is taken to be in-app navigation.
        if (!isPlayerViewAvailable() || activityContextProvider.isActivityContextAvailable() || guosOutsideAppContainer == null) {
            Logger.debug("GUOS: App still visible, skipping!");
            return;
        }
        Logger.debug("GUOS: app gone, starting guos");
        // A View can have only one parent, so the widget is detached from its current
        // GuosContainer before the outside container adds it.
        removePlayerViewFromCurrentParent();
        atInternetTracker.sendEventTrackerEvent(
                AtInternetEnums.EVENT_GOUS_OUTSIDE_APP,
                AtInternetEnums.PLAYER_CHAPTER_1,
                AtInternetEnums.PAGE_LEVEL_4,
                Gesture.Action.Touch);
        guosOutsideAppContainer.addPlayerView(playerView);
        playerView.viewAddedToGuosOutsideAppContainer();
    }

    public void handleAppResumed() {
        // Nothing happens if no outside container was registered; the widget then stays wherever
        // it is.
        if (guosOutsideAppContainer != null) {
            guosOutsideAppContainer.removePlayerView();
        }
    }

    public void registerGuosOutsideAppContainer(GuosContainer guosOutsideAppContainer) {
        this.guosOutsideAppContainer = guosOutsideAppContainer;
    }

    public Optional<PlayerSharedWidget> requestPlayerInstance(Context context) {
        // Throws RuntimeException off the main thread, since the widget is created and re-parented
        // here.
        throwIfNotMainThread();

        if (playerView == null) {
            playerView = new PlayerSharedWidget(context);
        }

        // The returned Optional is never absent, because playerView was just assigned if it was
        // null.
        removePlayerViewFromCurrentParent();

        return Optional.fromNullable(playerView);
    }

    private void throwIfNotMainThread() {
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new RuntimeException("requestPlayerInstance() must be called in main thread!");
        }
    }

    public void removePlayerViewFromCurrentParent() {
        // Once the flag is true, it stays true through further detachments until handleAppPaused
        // or isPlaying samples it again; a playing state seen earlier is not lost when the player
        // pauses.
        if (!wasPlayingBeforeDetachment) {
            checkPlayerPlayingStatus();
        }
        // The widget is detached only when its parent implements GuosContainer; under any other
        // parent it stays attached.
        if (playerView != null && playerView.getParent() != null && playerView.getParent() instanceof GuosContainer) {
            GuosContainer parent = (GuosContainer) playerView.getParent();
            parent.removePlayerView();
        }
    }

    private void checkPlayerPlayingStatus() {
        if (playerView == null) {
            wasPlayingBeforeDetachment = false;
        } else {
            wasPlayingBeforeDetachment = playerView.isPlaying();
            Logger.debug("GUOS: checking isPlaying: " + wasPlayingBeforeDetachment);
        }
    }

    public void setOriginalPlayerContainer(GuosContainer originalPlayerContainer) {
        this.originalPlayerContainer = new WeakReference<>(originalPlayerContainer);
    }

    public boolean isPlaying() {
        // Unlike the getter above, this re-samples the widget and overwrites the shared flag as a
        // side effect.
        checkPlayerPlayingStatus();
        return wasPlayingBeforeDetachment;
    }

    public void setMediaRoutButtonVisibility(boolean visiblity, boolean supressOthers) {
        // This does nothing when there is no widget yet or the widget exposes no media route
        // button.
        if (playerView != null && playerView.getMediaRouteButton() != null) {
            playerView.setMediaRoutButtonVisibility(visiblity, supressOthers);
        }
    }
}
