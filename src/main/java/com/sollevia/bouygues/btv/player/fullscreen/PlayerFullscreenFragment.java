/*
 * Hosts the fullscreen player's suggestion bar and a details panel over the video, and turns drags
 * on the bar into height changes. A move event resizes the bar directly, and on release the bar
 * animates to its expanded or collapsed height, whichever half it is in. Each animation is a
 * single-thread scheduled executor that ticks every 20 ms and posts a height step to the main
 * thread, with `moveSpeed` as the step size. The injected presenter is attached in `initLayout`
 * and told about touches and manual expands or collapses. `fragmentActionListener` is asked to
 * show, lock or unlock the player controls. The fragment registers on the event bus in `onResume`,
 * and `onPause` unregisters it after passing both animation executors to `killExecutor`.
 */
package com.sollevia.bouygues.btv.player.fullscreen;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProviderWrapper;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragmentListener;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.home.event.OpenWarningDialogEvent;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;
import com.sollevia.bouygues.btv.player.event.MinimizeReplayEvent;
import com.sollevia.bouygues.btv.player.event.PlayerSubscriptionErrorDisplayedEvent;
import com.sollevia.bouygues.btv.player.fragment.PlayerControlsActionListener;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.model.PlayerType;
import com.sollevia.bouygues.btv.player.service.CommonPlayerInstanceManager;
import com.sollevia.bouygues.btv.player.widget.TouchDetectingLinearLayout;
import com.sollevia.bouygues.btv.replay.fragment.ReplayDetailsFragment;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.settings.service.LanguageService;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFragmentActionListener;
import com.sollevia.bouygues.btv.suggestion.parent.SuggestionsFragment;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerFullscreenFragment extends BaseChildFragment<PlayerControlsActionListener>
        implements SuggestionFragmentActionListener, EpgDetailsFragmentListener, FullscreenPlayerContract.View {

    public static final String TAG = "PlayerFullscreenFragment";

    /**
     * Step size in pixels for the first animation tick and the amount added to `moveSpeed` on each
     * later tick, so the bar speeds up as it moves.
     */
    private static final int SWIPE_OPEN_CLOSE_VECTOR = 2;
    /**
     * Bound in pixels on how far the bar height may differ from the absolute touch Y for a move
     * event to resize the bar.
     */
    private static final int SWIPE_THRESHOLD = 400;

    @Inject
    EventBus eventBus;
    @Inject
    CommonPlayerInstanceManager commonPlayerInstanceManager;
    @Inject
    protected CurrentPlayingItemService currentPlayingItemService;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    CurrentPlayerType currentPlayerType;
    @Inject
    DisplayUtils displayUtils;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    protected EpgDetailsPreferences epgDetailsPreferences;
    @Inject
    LanguageService languageService;
    @Inject
    OrientationConfigService orientationConfigService;

    @BindView(R.id.main_container)
    TouchDetectingLinearLayout mainContainer;
    @BindView(R.id.suggestion_bottom_bar_container)
    FrameLayout suggestionBottomBarContainer;
    @BindView(R.id.details_fragment_container)
    FrameLayout detailsFragmentContainer;
    /**
     * Shared by the open and close animations. Starting either animation first passes both
     * executors to `killExecutor`, and then resets this to `SWIPE_OPEN_CLOSE_VECTOR`.
     */
    private int moveSpeed;
    private ScheduledExecutorService executorOpenFragmentAgain;
    private ScheduledExecutorService executorCloseFragment;
    /**
     * Read only in `initLayout`, where it is passed to `addSuggestionsFragment`.
     */
    protected EpgEntry epgEntry;
    SuggestionsFragment suggestionsFragment;
    @Inject
    FullScreenPlayerPresenter fullScreenPlayerPresenter;

    /**
     * Lets `requestTopControl` hide the suggestion bar on its first call only.
     */
    private boolean firstStart = true;

    @Override
    public void closeView() {


        hideDetailsFragment();
        if (currentPlayerType.isPlayerInFullscreen()) {
            currentPlayerType.setDetailsOnFullscreen(false);
        } else {
            if (!currentPlayerType.isDetailsOnFullscreen())
                currentPlayerType.setDetailsOnFullscreen(true);
        }


    }

    @Override
    public Class<PlayerControlsActionListener> getActionListenerClass() {
        return PlayerControlsActionListener.class;
    }

    public static PlayerFullscreenFragment newInstance() {
        return new PlayerFullscreenFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_fullscreen;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        // The suggestions fragment is added before the presenter is attached and started, so
        // `suggestionsFragment` is already set at that point.
        addSuggestionsFragment(epgEntry);
        fragmentActionListener.onInitControlLayout();
        // Every touch on the main container reaches the presenter as general user input.
        mainContainer.setTouchDetectedListener(fullScreenPlayerPresenter::onGeneralUserInput);
        fullScreenPlayerPresenter.attachView(this);
        fullScreenPlayerPresenter.start();

    }

    /**
     * Uses `commitNow`, so the transaction runs at once, before the listener is set and the
     * suggestion bar is hidden. The broadcast variant uses `commit` instead.
     */
    public void addDetailsFragment(EpgEntry epgEntryDetail) {

        EpgDetailsFragment fragment = EpgDetailsFragment.newInstance(epgEntryDetail, true);
        getChildFragmentManager().beginTransaction().replace(R.id.details_fragment_container, fragment, "EPG_DATA").commitNow();
        fragment.setActionListener(this);
        hide();
    }

    private void addSuggestionsFragment(EpgEntry epgEntryDetail) {
        // The listener is set again here on whatever `replaceFragmentIfNotAdded` returns, as long
        // as it is a `SuggestionsFragment`.
        Fragment fragment = replaceFragmentIfNotAdded(R.id.suggestion_bottom_bar_container,  "SuggestionsFragment", getSuggestionFragmentProvider(epgEntryDetail));
        if (fragment != null && fragment instanceof SuggestionsFragment) {
            ((SuggestionsFragment) fragment).setActionListener(this);
        }
        suggestionsFragment=((SuggestionsFragment) fragment);
        // The bar starts at its expanded height, using the same small-device dimension choice as
        // `getExpendedSuggestionViewHeight`.
        setBottomContainerHeight();
    }

    private void setBottomContainerHeight() {
        ViewGroup.LayoutParams layoutParams = suggestionBottomBarContainer.getLayoutParams();
        layoutParams.height = getContext().getResources().getDimensionPixelSize(displayUtils.isSmallDevice() ? R.dimen.player_full_screen_suggestion_small_height : R.dimen.player_full_screen_suggestion_height);
        suggestionBottomBarContainer.setLayoutParams(layoutParams);
    }

    public boolean isSuggestionsFragmentExpand() {
        // True only when the bar height equals the expanded height exactly. Any height in between,
        // including one part way through an animation, gives false.
        if (suggestionsFragment != null && suggestionBottomBarContainer.getHeight()== getExpendedSuggestionViewHeight()){
            return true;
        }
        return false;
    }

    @NonNull
    private ChildFragmentProviderWrapper<SuggestionsFragment> getSuggestionFragmentProvider(EpgEntry epgEntryDetail) {
        return new ChildFragmentProviderWrapper<>(SuggestionsFragment::newInstance, fragment -> fragment.setActionListener(this));
    }

    /**
     * Posts a warning-dialog event, asks the listener to play the chosen entry with `false` as the
     * second argument, and then hides the details panel.
     */
    @Override
    public void epgClicked(EpgEntry epgEntry) {
        eventBus.post(new OpenWarningDialogEvent(getContext()));
        fragmentActionListener.onPlayEpg(epgEntry, false);
        hideDetailsFragment();
    }

    @Override
    public void showPlayerTopLineControls(boolean show) {
        CustomHSSPlayerView playerView = commonPlayerInstanceManager.getPlayerView();
        if (playerView != null) {
            playerView.requestTopControlsFullScreenPlayerMode(show);
        }
    }

    @Override
    public void expandView() {
        // Both running animations are stopped first, so an expand cannot race a collapse over the
        // shared `moveSpeed`. Nothing starts when the bar is not visible.
        killExecutor(executorOpenFragmentAgain);
        killExecutor(executorCloseFragment);
        if (suggestionBottomBarContainer.getVisibility() == View.VISIBLE) {
            moveSpeed = SWIPE_OPEN_CLOSE_VECTOR;
            executorOpenFragmentAgain = Executors.newSingleThreadScheduledExecutor();
            executorOpenFragmentAgain.scheduleWithFixedDelay(getExpandViewRunnable(executorOpenFragmentAgain), 20, 20, TimeUnit.MILLISECONDS);
        }
    }

    private Runnable getExpandViewRunnable(ScheduledExecutorService executorService) {
        return () -> swipeToOpen(executorService);
    }

    /**
     * Runs on the executor thread and posts the height change to the main thread. Worked example
     * with expanded height 160 and start height 60: the steps go 2, 4, 6 and so on, giving 62, 66,
     * 72 and onward, until 60 plus 2+4+…+18 = 150. The next step of 20 would reach 170, which is
     * not below 160, so the bar snaps to 160 and the executor is stopped.
     */
    private void swipeToOpen(ScheduledExecutorService executorService) {
        Logger.debug("motionEvent swipeToOpen start");
        if (suggestionBottomBarContainer.getHeight() < getExpendedSuggestionViewHeight()) {

            new Handler(Looper.getMainLooper()).post(() -> {
                Logger.debug("motionEvent swipeToOpen in progress");
                if (suggestionBottomBarContainer.getHeight() + moveSpeed < getExpendedSuggestionViewHeight()) {
                    updateViewHeight(suggestionBottomBarContainer.getHeight() + moveSpeed);
                    moveSpeed += SWIPE_OPEN_CLOSE_VECTOR;
                } else {
                    Logger.debug("motionEvent swipeToOpen end");
                    updateViewHeight(getExpendedSuggestionViewHeight());
                    killExecutor(executorService);
                    // The finishing steps are skipped if `isFragmentStillOnTop` is false. These
                    // steps report the expand to the presenter, lock the player's middle and
                    // bottom controls, and expand the suggestions fragment.
                    if (isFragmentStillOnTop()) {
                        fullScreenPlayerPresenter.onGeneralUserInput();
                        fullScreenPlayerPresenter.viewExpandedManually();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                suggestionBottomBarContainer.getLayoutParams();
                        params.height = getExpendedSuggestionViewHeight();
                        suggestionBottomBarContainer.setLayoutParams(params);
                        fragmentActionListener.lockPlayerMiddleAndBottomControlsHidden();
                        suggestionsFragment.expandView();
                    }
                }
            });

        }
    }

    private int getExpendedSuggestionViewHeight() {
        return (int) getResources().getDimension(displayUtils.isSmallDevice() ? R.dimen.player_full_screen_suggestion_small_height : R.dimen.player_full_screen_suggestion_height);
    }

    /**
     * Mirror of `expandView`: both animations are stopped first, and nothing starts unless the bar
     * is visible.
     */
    @Override
    public void collapseView() {
        killExecutor(executorOpenFragmentAgain);
        killExecutor(executorCloseFragment);
        if (suggestionBottomBarContainer.getVisibility() == View.VISIBLE) {
            moveSpeed = SWIPE_OPEN_CLOSE_VECTOR;
            executorCloseFragment = Executors.newSingleThreadScheduledExecutor();
            executorCloseFragment.scheduleWithFixedDelay(getCloseViewRunnable(executorCloseFragment), 20, 20, TimeUnit.MILLISECONDS);
        }
    }

    private Runnable getCloseViewRunnable(ScheduledExecutorService executorService) {
        return () -> swipeToClose(executorService);
    }

    /**
     * Shrinks by a growing `moveSpeed` until the next step would reach or pass the collapsed
     * height. At that point `requestFullscreenControl` snaps the bar to the collapsed height, and
     * the executor is stopped.
     */
    private void swipeToClose(ScheduledExecutorService executorService) {

        Logger.debug("motionEvent swipeToClose start");
        if (suggestionBottomBarContainer.getHeight() > (int) getResources().getDimension(R.dimen.player_full_screen_suggestion_height_small)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Logger.debug("motionEvent swipeToClose in progress ");
                if (suggestionBottomBarContainer.getHeight() - moveSpeed > (int) getResources().getDimension(R.dimen.player_full_screen_suggestion_height_small)) {
                    updateViewHeight(suggestionBottomBarContainer.getHeight() - moveSpeed);
                    moveSpeed += SWIPE_OPEN_CLOSE_VECTOR;
                } else {
                    Logger.debug("motionEvent swipeToClose end");
                    requestFullscreenControl();
                    killExecutor(executorService);
                }
            });

        }

    }

    @Override
    public void onTouchListener(MotionEvent event) {
        fullScreenPlayerPresenter.touchDetected();
        // A new touch stops any running animation, so the finger takes over the height.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            killExecutor(executorOpenFragmentAgain);
            killExecutor(executorCloseFragment);
        }

        // Dragging resizes the suggestion bar within its collapsed and expanded heights
        float hight = event.getY();
        // The Y coordinate is relative to the touched view, so dragging up gives a negative Y and
        // the new height is the current height minus Y. For example, height 200 and Y = -30 gives
        // 230. The move applies only if that value lies strictly between the collapsed and
        // expanded heights. The current height minus |Y| must also fall within ±`SWIPE_THRESHOLD`.
        if (event.getAction() == MotionEvent.ACTION_MOVE
                && (suggestionBottomBarContainer.getHeight() - hight) > 0
                && (suggestionBottomBarContainer.getHeight() - hight) < getResources().getDimensionPixelSize(
                displayUtils.isSmallDevice() ? R.dimen.player_full_screen_suggestion_small_height : R.dimen.player_full_screen_suggestion_height)
                && (suggestionBottomBarContainer.getHeight() - hight) > (int) getResources().getDimension(R.dimen.player_full_screen_suggestion_height_small)
                && (suggestionBottomBarContainer.getHeight() - Math.abs(hight)) < SWIPE_THRESHOLD
                && (suggestionBottomBarContainer.getHeight() - Math.abs(hight)) > -SWIPE_THRESHOLD) {

            Logger.debug("motionEvent " + event.getY() + " Action " + event.getAction() + " rootParentContainer getHeight " + suggestionBottomBarContainer.getHeight() + " max hight " + getExpendedSuggestionViewHeight() + " min hight " + getResources().getDimension(R.dimen.player_full_screen_suggestion_height_small));

            updateViewHeight((int) (suggestionBottomBarContainer.getHeight() - hight));
            Logger.debug("motionEvent rootParentContainer x " + suggestionBottomBarContainer.getHeight());
        }

        // On release the bar settles by comparing it with half the expanded height. For example,
        // with an expanded height of 300, a height of 160 is above 150, so it expands. A height of
        // exactly 150 collapses.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (suggestionBottomBarContainer.getHeight() > getResources().getDimensionPixelSize(
                    displayUtils.isSmallDevice() ? R.dimen.player_full_screen_suggestion_small_height : R.dimen.player_full_screen_suggestion_height) / 2) {
                Logger.debug(" motionEvent expandView");
                expandView();
            } else {
                Logger.debug("motionEvent collapseView");
                collapseView();
            }
        }

    }

    /**
     * Assumes the bar's layout params are `RelativeLayout` params, as every height change in this
     * class does.
     */
    private void updateViewHeight(int newValue) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                suggestionBottomBarContainer.getLayoutParams();
        params.height = newValue;
        suggestionBottomBarContainer.setLayoutParams(params);
    }

    private void hideDetailsFragment() {
        if (detailsFragmentContainer != null) {
            detailsFragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The suggestion bar is made visible only when the playing item is an EPG entry and the player
     * type is not `FULLSCREEN_BROADCAST`. Otherwise its visibility is left as it was.
     */
    public void show() {
        hideDetailsFragment();

        if (currentPlayingItemService.getHssPlayItem().isEpgEntry() && !currentPlayerType.getPlayerType().equals(PlayerType.FULLSCREEN_BROADCAST)) {
            suggestionBottomBarContainer.setVisibility(View.VISIBLE);
        }
        // While a fullscreen error is showing, showing the view also counts as a touch for the
        // presenter.
        if (currentPlayerType.isFullScreenErrorVisible()) {
            fullScreenPlayerPresenter.touchDetected();
        }
    }

    public void prolongSuggestionFragmentVisibility() {
        fullScreenPlayerPresenter.prolongSuggestionFragmentVisibility(false);
    }

    /**
     * Besides hiding the bar, this runs `requestFullscreenControl` through `hideSuggestions`,
     * which restores the fullscreen controls.
     */
    public void hide() {
        suggestionBottomBarContainer.setVisibility(View.GONE);
        hideSuggestions();
    }

    public void showEpgDetails(EpgEntry epgEntry) {
        addDetailsFragment(epgEntry);
        showDetailsFragmentContainer();
    }

    /**
     * Unlike `showEpgDetails`, this makes the container visible before the transaction. It also
     * leaves the suggestion bar as it is.
     */
    public void showBroadcastDetails(Broadcast broadcast) {
        showDetailsFragmentContainer();
        addDetailsFragment(broadcast);

    }

    /**
     * Opens the replay details for the broadcast's id, with `false` and `null` as the other
     * arguments. `commit` schedules the transaction, so the listener is set before the fragment is
     * attached.
     */
    private void addDetailsFragment(Broadcast broadcast) {
        ReplayDetailsFragment fragment = ReplayDetailsFragment.newInstance(broadcast.getId(), false, null);
        getChildFragmentManager().beginTransaction().replace(R.id.details_fragment_container, fragment, "BROADCAST").commit();
        fragment.setActionListener(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerSubscriptionErrorDisplayedEvent event) {
        // When a subscription error is displayed, the suggestion bar is hidden and the fullscreen
        // controls are restored.
        hideSuggestions();
    }

    public void hideSuggestions() {
        suggestionBottomBarContainer.setVisibility(View.GONE);
        requestFullscreenControl();
    }

    private void showDetailsFragmentContainer() {
        detailsFragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * True only when both the suggestion bar and the details panel are `GONE`. A container that is
     * `INVISIBLE` still blocks control events.
     */
    public boolean canHandleControlEvent() {
        return suggestionBottomBarContainer.getVisibility() == View.GONE
                && detailsFragmentContainer.getVisibility() == View.GONE;
    }

    /**
     * Inverse of the end of an expand: it snaps the bar to the collapsed height, reports a manual
     * collapse, shows the controls and unlocks them. Nothing happens when `isFragmentStillOnTop`
     * is false. It relies on `suggestionsFragment` having been set by `addSuggestionsFragment`.
     */
    public void requestFullscreenControl() {
        if (isFragmentStillOnTop()) {
            prolongSuggestionFragmentVisibility();
            fullScreenPlayerPresenter.viewCollapsedManually();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    suggestionBottomBarContainer.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.player_full_screen_suggestion_height_small);
            suggestionBottomBarContainer.setLayoutParams(params);
            fragmentActionListener.showFullScreenControls();
            fragmentActionListener.unlockPlayerMiddleAndBottomControlsHidden();
            suggestionsFragment.collapseView();
        }
    }

    /**
     * The bar is hidden only on the first call, but the details panel is hidden on every call.
     */
    public void requestTopControl() {
        if (firstStart) {
            hide();
            firstStart = false;
        }
        hideDetailsFragment();
    }

    /**
     * Progress display is left empty for this view.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgressMessage(String message) {

    }

    /**
     * Hides the suggestion bar, restoring the fullscreen controls, and also hides the player view
     * when one exists.
     */
    @Override
    public void hideOsd() {
        hide();
        CustomHSSPlayerView playerView = commonPlayerInstanceManager.getPlayerView();
        if (playerView != null) {
            playerView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // When a non-EPG item (not an EPG entry) is playing, returning to this screen posts a
        // minimize-replay event with `false`.
        if (currentPlayingItemService.getHssPlayItem() != null && !currentPlayingItemService.getHssPlayItem().isEpgEntry()) {
            eventBus.post(new MinimizeReplayEvent(false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only for a non-EPG item while the player is fullscreen: the current video time is saved
        // as the replay time unless it is 0, and a minimize-replay event with `true` is posted.
        if (currentPlayingItemService.getHssPlayItem() != null && !currentPlayingItemService.getHssPlayItem().isEpgEntry() && currentPlayerType.isPlayerInFullscreen()) {
            if (currentPlayingItemService.getCurrentVideoTime() != 0) {
                currentPlayingItemService.setCurrentReplayTime(currentPlayingItemService.getCurrentVideoTime());
            }
            eventBus.post(new MinimizeReplayEvent(true));
        }
        // Both animations are stopped before unregistering, so no posted height step runs against
        // a paused view from a live executor.
        killExecutor(executorOpenFragmentAgain);
        killExecutor(executorCloseFragment);
        eventBus.unregister(this);
    }
}
