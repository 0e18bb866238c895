/*
 * Hosts the embedded top player on a screen. Its layout holds a PlayerHomeTopContainer that lends
 * out a shared player widget, and playback requests (EPG play, start-over, hiding buttons) are
 * queued through runWhenPlayerAvailable until that widget exists. As the widget's action listener,
 * the fragment turns clicks into full-screen switches, search or login activities, radio opening
 * and error dialogs, using the parent listener or the base activity. Between onResume and onPause
 * it is registered on the EventBus and the cast service, and on phones also on the orientation
 * listener. Cast connect and disconnect toggle a status label, and on disconnect the entry held in
 * currentEpgEntry is played again.
 */
package com.sollevia.bouygues.btv.player.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.async.KPITimeLoggers;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.dialog.ErrorDialogButtonListener;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.guos.widget.PlayerHomeTopContainer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.activity.FullScreenPlayerActivity;
import com.sollevia.bouygues.btv.player.event.OpenFullScreenPlayerEvent;
import com.sollevia.bouygues.btv.player.event.ScreenRotationEvent;
import com.sollevia.bouygues.btv.player.event.SelectPreviousItemEvent;
import com.sollevia.bouygues.btv.player.presenter.TopPlayerView;
import com.sollevia.bouygues.btv.player.service.ScreenOrientationListener;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.player.widget.PlayerWidgetActionListener;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopPlayerFragment extends BaseChildFragment<TopPlayerFragmentListener> implements TopPlayerView, PlayerWidgetActionListener, ScreenOrientationListener.OrientationChangedListener, CastService.CastProgressListener {

    public static final String PLAYER_FRAGMENT_TAG = "PlayerFragment";

    /**
     * Request code for the search activity. onActivityResult treats only this code combined with
     * RESULT_OK as a pick; every other result, including the login request's 2323, triggers a
     * player refresh.
     */
    public static final int PICK_DATA_REQUEST = 10;

    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    EventBus eventBus;
    @Inject
    ScreenOrientationListener screenOrientationListener;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    SettingPreferences settingPreferences;
    @Inject
    KPITimeLoggers kpiTimeLoggers;
    @Inject
    CastService castService;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;

    @BindView(R.id.player_view)
    PlayerHomeTopContainer playerSharedInstanceContainer;
    /**
     * Not bound by ButterKnife because the layout may lack this view. It is looked up lazily and
     * can stay null, so every use checks it first.
     */
    TextView chromecastResult;

    /**
     * Hide requests that arrive before the container view is bound set these flags, and initLayout
     * replays them once the layout exists.
     */
    private boolean pendingHideInfoAndSearchButtons;
    private boolean pendingHideTimeVisibility;
    /**
     * Last entry given to playEpg or carried by a SelectPreviousItemEvent. onDisconnected replays
     * it, and it is null if neither has happened yet.
     */
    private EpgEntry currentEpgEntry;

    public static TopPlayerFragment newInstance() {
        return new TopPlayerFragment();
    }

    @Override
    public Class<TopPlayerFragmentListener> getActionListenerClass() {
        return TopPlayerFragmentListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player;
    }

    @Override
    protected void initLayout() {
        playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
            if (playerSharedWidget != null) {
                playerSharedWidget.setPlayerWidgetActionListener(this);
            }
        });

        // Applies hide requests that were deferred because they arrived before layout binding.
        if (pendingHideInfoAndSearchButtons) {
            hideInfoAndSearchButtons();
        }

        if (pendingHideTimeVisibility) {
            hideTimeButtons();
        }


        // The same lazy lookup is repeated in onConnected and onDisconnected in case the view was
        // not found here.
        if (getRootView() != null && getRootView().findViewById(R.id.chromecast_result) != null)
            chromecastResult = (TextView) getRootView().findViewById(R.id.chromecast_result);

    }

    /**
     * The entry is stored before anything else so that a later disconnect can replay it. If the
     * view is not bound yet, the call re-posts itself to the main looper and retries on each loop
     * pass until the container exists.
     */
    public void playEpg(final EpgEntry currentEpgEntry, final boolean videoHasChanged) {
        this.currentEpgEntry = currentEpgEntry;
        if (playerSharedInstanceContainer == null) {
            Handler refresh = new Handler(Looper.getMainLooper());
            refresh.post(() -> playEpg(currentEpgEntry, videoHasChanged));
        } else {
            // The player is requested first, and playback is then queued for when the container
            // hands the widget over.
            playerSharedInstanceContainer.requestPlayer();
            playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                if (playerSharedWidget != null) {
                    playerSharedWidget.playEpg(currentEpgEntry, videoHasChanged);
                }
            });
        }
    }

    public void startOver() {
        if (playerSharedInstanceContainer != null) {
            // Does nothing while the view is unbound.
            playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> playerSharedWidget.onStartOverClick());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerSharedInstanceContainer.release();
    }

    @Override
    public void showLoginScreen() {
        // Uses request code 2323 rather than PICK_DATA_REQUEST, so the login result lands in the
        // refresh branch of onActivityResult.
        startActivityForResult(new Intent(getActivity(), activityClassProvider.getExplicitAuthenticationActivityClass()), 2323);
    }

    @Override
    public void showSubscribeWebView(String url) {
        // If no app can handle the URL, startActivity throws. The exception is only logged, so the
        // click has no visible effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void handleApiException(ApiException exception) {

        // Skips the dialog when the fragment is detached or no exception was given.
        if (getActivity() != null && exception != null) {
            showErrorDialog(exception.getApiError());
        }

    }

    @Override
    public void fullScreenButtonClicked(EpgEntry epgEntry) {
        // The entry is ignored; a button press is always treated as a non-right rotation.
        switchPlayerToFullScreen(false);
    }


    @Override
    public void replayFullScreenButtonClicked(Broadcast broadcastEntry) {
        switchReplayPlayerToFullScreen(false, broadcastEntry);
    }

    @Override
    public void showDetailsInSideBar(EpgEntry epgEntry) {
        fragmentActionListener.showEpgDetailsInSideBar(epgEntry, false);
    }

    @Override
    public void onSearchClick() {
        startActivityForResult(new Intent(getActivity(), activityClassProvider.getSearchActivityClass()), PICK_DATA_REQUEST);
    }

    @Override
    public void onRadioInfoClick(RadioPdsEntry radioPdsEntry) {
        fragmentActionListener.openRadio(radioPdsEntry);
    }

    @SuppressWarnings("squid:S00107")
    @Override
    public void showErrorDialogWithCallback(String errorTitle, String errorMessage, String positiveButton,
                                            String cancelButton, ErrorDialogButtonListener listener) {
        // The base activity takes the message before the title and the cancel label before the
        // positive one, so the arguments are reordered.
        getBaseActivity().showDoubleButtonErrorDialog(errorMessage, errorTitle, cancelButton, positiveButton, listener);
    }

    @Override
    public void showErrorDialogMessage(String errorTitle, String errorMessage) {
        getBaseActivity().showErrorDialog(errorMessage, errorTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == PICK_DATA_REQUEST && resultCode == Activity.RESULT_OK) {
            // A picked radio arrives as a serializable extra. Opening it is deferred to a later
            // main-loop pass instead of running inside the result callback.
            if (data != null && data.getSerializableExtra("RADIO_PICK") != null) {
                RadioPdsEntry radioPdsEntry = (RadioPdsEntry) data.getSerializableExtra("RADIO_PICK");
                new Handler(Looper.getMainLooper()).post(() -> fragmentActionListener.openRadio(radioPdsEntry));
            }
        } else {
            // Any other request, or a search that was cancelled, refreshes the player. For
            // example, login's 2323 comes here whatever its result code.
            new Handler(Looper.getMainLooper()).post(() -> fragmentActionListener.refreshPlayer());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Has no null check, so it must only be called while the view is bound.
     */
    public void adjustHeight(int verticalOffset) {
        playerSharedInstanceContainer.adjustHeightIfPlayerAvailable(verticalOffset);
    }

    public void hideInfoAndSearchButtons() {
        // When the view is unbound, only the flag is set. Otherwise the hide is queued on the
        // widget and the flag is cleared so initLayout does not apply it again.
        if (playerSharedInstanceContainer == null) {
            pendingHideInfoAndSearchButtons = true;
        } else {
            playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                if (playerSharedWidget != null) {
                    playerSharedWidget.setInfoAndSearchButtonsVisible(false);
                }
            });
            pendingHideInfoAndSearchButtons = false;
        }
    }

    public void hideTimeButtons() {
        if (playerSharedInstanceContainer == null) {
            pendingHideTimeVisibility = true;
        } else {
            playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                if (playerSharedWidget != null) {
                    playerSharedWidget.setTimeVisibility(false);
                }
            });
            pendingHideTimeVisibility = false;
        }
    }


    @Override
    public void onResume() {

        // Registered before super.onResume, and unregistered in onPause after super.onPause.
        eventBus.register(this);
        super.onResume();

        // Rotation-driven full screen applies to phones only; onPause stops the listener under the
        // same check.
        if (!orientationConfigService.isTablet())
            screenOrientationListener.start(this);


        castService.registerCastProgressListener(this);
        // While casting, the fragment shows the device label. Otherwise it hides the label and
        // restores local playback, depending on radio state.
        if (castService.isChromecastConnected()) {
            onConnected();
        } else {


            if (chromecastResult != null) {
                chromecastResult.setVisibility(View.GONE);
            }

            castService.registerCastProgressListener(this);

            // With no radio playing or preparing, the listener is reattached, the player is
            // requested and the widget reloads if the EPG entry changed.
            if (fragmentActionListener.isViewWithTopPlayerVisible() && !radioPlayerService.isPlayingOrPreparing()) {

                playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                    if (playerSharedWidget != null) {
                        playerSharedWidget.setPlayerWidgetActionListener(this);
                    }
                });
                playerSharedInstanceContainer.requestPlayer();
                playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                    if (playerSharedWidget != null) {
                        playerSharedWidget.reloadIfEpgIsChanged();
                    }
                });
            }

            // The radio check is the opposite of the branch above, so at most one of the two runs;
            // this one shows radio controls instead.
            if (fragmentActionListener.isViewWithTopPlayerVisible() && radioPlayerService.isPlayingOrPreparing()) {
                playerSharedInstanceContainer.requestPlayer();
                playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                    if (playerSharedWidget != null) {
                        playerSharedWidget.showRadioControls();
                    }
                });
            }


        }


        // Runs in both the cast and the local case, syncing the widget with the globally tracked
        // playing state.
        playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
            if (playerSharedWidget != null) {
                playerSharedWidget.setPlayerState(currentPlayingItemService.getState());
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        castService.unRegisterCastProgressListener();

        if (!orientationConfigService.isTablet())
            screenOrientationListener.stop();
    }

    @Override
    public void orientationChanged(boolean portrait, boolean isRotationRight) {
        Optional<PlayerSharedWidget> playerOptional = playerSharedInstanceContainer.getPlayerView();
        // All four must hold: a widget is present, the device is in landscape, the widget allows
        // full screen and the user setting is on. For example, rotating to landscape with the
        // setting off does nothing.
        if (playerOptional.isPresent() && !portrait && playerOptional.get().canGoFullScreen() && settingPreferences.isFullScreenEnabled()) {
            switchPlayerToFullScreen(isRotationRight);
        }
    }

    private void switchPlayerToFullScreen(boolean isRotationRight) {
        // Full screen is not opened here. The two events are posted in this order for subscribers
        // elsewhere to act on.
        eventBus.post(new ScreenRotationEvent());
        eventBus.post(new OpenFullScreenPlayerEvent(isRotationRight));
    }

    private void switchReplayPlayerToFullScreen(boolean isRotationRight, Broadcast broadcastEntry) {
        if (getContext() != null) {
            // Inline playback is stopped before the activity starts. The static flag and the two
            // extras are read by FullScreenPlayerActivity.
            playerSharedInstanceContainer.runIfAvailable(PlayerSharedWidget::stopPlaying);
            FullScreenPlayerActivity.shouldLoadOldUrl = true;
            Intent intent = new Intent(getContext(), FullScreenPlayerActivity.class);
            intent.putExtra("ORIENTATION_KEY", isRotationRight);
            intent.putExtra("FullScreenPlayerActivity.broadcastEntryKey", broadcastEntry);
            startActivity(intent);
        }
    }

    @Override
    public void onConnected() {


        // The label text includes the cast device name and is set only once a widget is available.
        // requestPlayer follows so that the queued action can run.
        playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
            if (chromecastResult == null && getRootView().findViewById(R.id.chromecast_result) != null)
                chromecastResult = (TextView) getRootView().findViewById(R.id.chromecast_result);
            if (chromecastResult != null) {
                chromecastResult.setText(getString(R.string.chrome_def, castService.getDeviceName()));
                chromecastResult.setVisibility(View.VISIBLE);
            }

        });

        playerSharedInstanceContainer.requestPlayer();


    }


    public boolean isPlaying() {
        return playerSharedInstanceContainer.isPlaying();
    }

    @Override
    public void onDisconnected() {
        // Hides the cast label, looking the view up lazily if needed.
        if (chromecastResult == null && getRootView().findViewById(R.id.chromecast_result) != null)
            chromecastResult = (TextView) getRootView().findViewById(R.id.chromecast_result);
        if (chromecastResult != null) {
            chromecastResult.setVisibility(View.GONE);
        }

        // When the top player is on screen, the listener is reattached and the player is
        // requested.
        if (fragmentActionListener.isViewWithTopPlayerVisible()) {

            playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
                if (playerSharedWidget != null) {
                    playerSharedWidget.setPlayerWidgetActionListener(this);
                }
            });
            playerSharedInstanceContainer.requestPlayer();
        }

        // Replays currentEpgEntry with videoHasChanged forced to true, whether or not the top
        // player is visible.
        playerSharedInstanceContainer.runWhenPlayerAvailable(playerSharedWidget -> {
            if (playerSharedWidget != null) {
                playerSharedWidget.playEpg(currentEpgEntry, true);
            }
        });



    }

    /**
     * Cast errors are ignored.
     */
    @Override
    public void onError() {

    }

    /**
     * Delivered on the main thread. It only replaces the stored entry; playback changes only when
     * a later disconnect replays it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectPreviousItemEvent selectPreviousItemEvent) {
        currentEpgEntry = selectPreviousItemEvent.getEpgEntry();
    }

}
