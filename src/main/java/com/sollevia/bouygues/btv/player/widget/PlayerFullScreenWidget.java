/*
 * Full-screen form of PlayerWidget: it supplies its own layout and injection and moves or fades
 * the top and bottom control bars. Back presses and control visibility go to a single listener.
 * The listener given to setPlayerFullScreenControlsListener is also attached to the video view, so
 * the same object receives playback events. openChannel looks up, asynchronously, what is on at
 * the stored channel number and plays it.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.hssplayer.HSSPlayerViewListener;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.leankr.model.PlayListItem;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;

import javax.inject.Inject;

/**
 * The full-screen player: the player widget with a top bar (back button and title) and bottom
 * controls that shrink and rise while the suggestions bar shows. The video view's callbacks go to
 * the full-screen listener (the screen's presenter), which also hears when the controls show or
 * hide and when back is pressed.
 */
public class PlayerFullScreenWidget extends PlayerWidget {

    public interface PlayerFullScreenControlsListener extends HSSPlayerViewListener {
        void onBackClick();

        void onSubtitlesClick(EpgEntry epgEntry);

        void onFavouritesClick(EpgEntry epgEntry);

        boolean isFavourite(EpgEntry epgEntry);

        void onControlsVisibilityChanged(boolean visible);

        void changeBottomBarContainerVisibility();
    }

    /**
     * Used both for the top bar's fade-out and for lifting the bottom controls.
     */
    private static final long FADE_DURATION_MS = 300;

    @Inject
    EpgPreferences epgPreferences;
    @Inject
    GetEpgEntryForDefaultChannelTask getEpgEntryForDefaultChannelTask;
    @Inject
    DateFormatter dateFormatter;

    ShrinkableBottomControlsLayout bottomControlsContainer;
    TextView titleText;
    RelativeLayout controlsContainer;
    LinearLayout topControlsContainer;

    private PlayerFullScreenControlsListener playerFullScreenControlsListener;

    public PlayerFullScreenWidget(Context context) {
        super(context);
    }

    public PlayerFullScreenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getPlayerViewResourceId() {
        return R.layout.view_player_full_screen;
    }

    public void setPlayerFullScreenControlsListener(PlayerFullScreenControlsListener listener) {
        this.playerFullScreenControlsListener = listener;
        // The inherited video view has to exist before this call, because the listener is attached
        // to it here.
        customHSSPlayerView.attachedHssPlayerListeners(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Plays what is on now on the channel last picked.
     */
    public void openChannel() {
        // Reuses the one injected task: each call replaces its channel number and callback, then
        // executes it.
        getEpgEntryForDefaultChannelTask.setPdsChannelNumber(epgPreferences.getPdsChannelNumber());
        getEpgEntryForDefaultChannelTask.setCallback(new AsyncCallbackWrapper<>(result -> {
            // A null result plays nothing, and errors are only logged.
            if (result != null) {
                playEpg(result, false);
            }
        }, Logger::error));
        getEpgEntryForDefaultChannelTask.execute();
    }

    public void playThemeChannel(ChannelItem channelItem, PlayListItem playListItem) {
        playItem(new HssPlayItem(playListItem, channelItem));
    }

    public void shrinkControls() {
        bottomControlsContainer.shrink();
    }

    public void enlargeControls() {
        bottomControlsContainer.enlarge();
    }

    /**
     * Lifts the bottom controls above the suggestions bar; animated or at once.
     */
    public void riseBottomControls(boolean animate) {
        // Negative, so the controls move up by the bar height: a 48 px bar gives a translationY of
        // -48.
        float offset = -getResources().getDimensionPixelSize(R.dimen.player_suggestions_bar_height);
        if (animate) {
            bottomControlsContainer.animate().translationY(offset).setDuration(FADE_DURATION_MS);
        } else {
            bottomControlsContainer.setTranslationY(offset);
        }
    }

    public void lowerBottomControls() {
        // Set at once without animation, whether or not the rise was animated.
        bottomControlsContainer.setTranslationY(0);
    }

    public void fadeControls() {
        // Only the top bar fades; hideControls handles the rest straight away.
        topControlsContainer.animate().alpha(0f).setDuration(FADE_DURATION_MS);
        hideControls();
    }

    @Override
    public void showControls() {
        super.showControls();
        // Cancelling a running fade-out before resetting alpha stops it from finishing after the
        // bar has been shown again.
        topControlsContainer.animate().cancel();
        topControlsContainer.setAlpha(1f);
        if (playerFullScreenControlsListener != null) {
            // Notified after the superclass has shown the controls; hiding notifies in the same
            // way with false.
            playerFullScreenControlsListener.onControlsVisibilityChanged(true);
        }
    }

    @Override
    public void hideControls() {
        super.hideControls();
        if (playerFullScreenControlsListener != null) {
            playerFullScreenControlsListener.onControlsVisibilityChanged(false);
        }
    }

    /**
     * Package-private; with no listener, a back press does nothing here.
     */
    void backPressed() {
        if (playerFullScreenControlsListener != null) {
            playerFullScreenControlsListener.onBackClick();
        }
    }
}
