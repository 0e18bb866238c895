/*
 * Abstract layout that hosts a player widget obtained from a PlayerWidgetInstanceManager, tracking
 * whether it is still that widget's parent. Each constructor creates a synchronized callback queue
 * and then injects the manager and the radio service through the application component.
 * requestPlayer gets a widget from the manager and passes it to addPlayerView, which sets
 * playerView, shows the layout, calls the subclass hook onPlayerAttached and posts the queued
 * callbacks to the main thread. runWhenPlayerAvailable either runs a callback at once or queues it
 * until then, and removePlayerView detaches the widget and calls playerRemoved.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.interfaces.GuosContainer;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public abstract class PlayerSharedInstanceContainer extends RelativeLayout implements GuosContainer {

    /**
     * Set by onDetachedFromWindow and cleared by onAttachedToWindow; while it is true,
     * runWhenPlayerAvailable drops callbacks instead of running or queuing them.
     */
    private boolean isDetached = false;
    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject
    RadioPlayerService radioPlayerService;

    protected PlayerSharedWidget playerView;
    /**
     * Callbacks queued by runWhenPlayerAvailable while no player is set; they are run and cleared
     * after a later addPlayerView.
     */
    protected final List<PlayerAvailableRunnable> playerAvailableRunnables;

    /**
     * Kept even when no player is present, so subclasses can still read the last offset.
     */
    protected int verticalOffset = 0;

    public PlayerSharedInstanceContainer(final Context context) {
        super(context);
        // The list is built before init() because init and the overridable injectDependencies run
        // from inside the constructor.
        this.playerAvailableRunnables = Collections.synchronizedList(new LinkedList<>());

        init();
    }

    public PlayerSharedInstanceContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.playerAvailableRunnables = Collections.synchronizedList(new LinkedList<>());

        init();
    }

    public PlayerSharedInstanceContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.playerAvailableRunnables = Collections.synchronizedList(new LinkedList<>());

        init();
    }

    protected void init() {
        injectDependencies();
    }

    protected void injectDependencies(){
        // The generated PlayerSharedInstanceContainer_MembersInjector sets
        // playerWidgetInstanceManager and radioPlayerService here.
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    public void requestPlayer() {
        // Does nothing if this layout already parents the current widget; an empty Optional from
        // the manager also leaves the layout unchanged.
        if (!isPlayerAdded()) {
            final Optional<PlayerSharedWidget> sharedInstance = playerWidgetInstanceManager.requestPlayerInstance(getContext());
            if (sharedInstance.isPresent()) {
                try {
                    addPlayerView(sharedInstance.get());
                } catch (UnsatisfiedLinkError e) {
                    Logger.error(e);
                }
            }
        }
    }

    public void requestPlayerAfterOnResume() {
        // Unlike requestPlayer, this skips the isPlayerAdded check, so the manager is asked and
        // addPlayerView runs even when this layout already holds the widget.
        final Optional<PlayerSharedWidget> sharedInstance = playerWidgetInstanceManager.requestPlayerInstance(getContext());
        if (sharedInstance.isPresent()) {
            try {
                addPlayerView(sharedInstance.get());
            } catch (UnsatisfiedLinkError e) {
                Logger.error(e);
            }
        }
    }

    private boolean isPlayerAdded() {
        // Compares the widget's current parent with this layout, so a widget moved to another
        // parent counts as not added even though playerView still points to it.
        return playerView != null && (PlayerSharedInstanceContainer.this.equals(playerView.getParent()));
    }

    protected RelativeLayout.LayoutParams createDefaultLayoutParams(final PlayerSharedWidget playerWidget) {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    @Override
    public void addPlayerView(final PlayerSharedWidget playerView) {
        // The widget is added only when a subclass turns off skipping or the radio is neither
        // playing nor preparing; with the default of true, a playing radio makes the call do
        // nothing, and queued callbacks stay queued.
        if(!shouldSkipAddViewIfRadioIsPlaying() || !radioPlayerService.isPlayingOrPreparing()){
            this.playerView = playerView;

            addView(playerView, createDefaultLayoutParams(playerView));
            setVisibility(View.VISIBLE);
            onPlayerAttached();

            // Posting to the main looper instead of running inline means the callbacks run after
            // onPlayerAttached and after this call has returned.
            new Handler(Looper.getMainLooper()).post(this::runPlayerAvailableRunnables);
        }
    }

    /**
     * Subclasses return false to add the player even while radio is playing or preparing.
     */
    protected boolean shouldSkipAddViewIfRadioIsPlaying() {
        return true;
    }

    final void runPlayerAvailableRunnables() {
        // Each queued callback gets the current playerView, and the list is then emptied; if
        // removePlayerView ran before this posted task, they receive null.
        if (!playerAvailableRunnables.isEmpty()) {
            for (final PlayerAvailableRunnable playerAvailableRunnable : playerAvailableRunnables) {
                playerAvailableRunnable.run(playerView);
            }
            playerAvailableRunnables.clear();
        }
    }

    protected abstract void onPlayerAttached();

    protected boolean shouldSkipPlayerIfNotPlaying() {
        return false;
    }

    @Override
    public void removePlayerView() {
        if (playerView != null) {
            // Views are removed and playerRemoved is called only while this layout is still the
            // parent, but the reference is cleared in both cases.
            if (PlayerSharedInstanceContainer.this.equals(playerView.getParent())) {
                removeAllViews();
                playerRemoved();
            }

            playerView = null;
        }
    }

    protected abstract void playerRemoved();

    public Optional<PlayerSharedWidget> getPlayerView() {
        return Optional.fromNullable(playerView);
    }

    public void runWhenPlayerAvailable(final PlayerAvailableRunnable runnable) {
        // While detached the callback is discarded, not queued for a later attach.
        if (!isDetached) {
            if (playerView != null) {
                runnable.run(playerView);
            } else {
                playerAvailableRunnables.add(runnable);
            }
        }
    }

    /**
     * Unlike runWhenPlayerAvailable, this never queues and ignores the detached state.
     */
    public void runIfAvailable(final PlayerAvailableRunnable runnable) {
        if (playerView != null) {
            runnable.run(playerView);
        }
    }

    public void adjustHeightIfPlayerAvailable(int verticalOffset) {
        this.verticalOffset = verticalOffset;

        if(playerView != null) {
            playerView.adjustHeight(verticalOffset);
        }
    }

    public void release() {
        // do nothing by default
    }

    public void showRadioLayout() {
        // Assumes a player has already been added.
        playerView.showRadioControls();
    }

    /**
     * Callback that receives the widget; runWhenPlayerAvailable and runIfAvailable use it.
     */
    public interface PlayerAvailableRunnable {
        void run(PlayerSharedWidget playerWidget);
    }
}
