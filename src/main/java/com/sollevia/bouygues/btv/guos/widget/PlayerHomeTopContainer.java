/*
 * The home screen's top container for the shared player. It registers itself with the widget
 * instance manager as the original container during `init`, and listens on the event bus only
 * while attached to a window. When the in-app floating player closes, or a resume event arrives
 * without a Chromecast connection, it asks for the player back. After attachment it restores the
 * widget on a later main-loop turn, applies the vertical offset and shows radio controls when
 * radio is playing or preparing.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.event.GuosInAppClosedEvent;
import com.sollevia.bouygues.btv.player.event.PlayVideoAfterOnResumeEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerHomeTopContainer extends PlayerSharedInstanceContainer {

    @Inject
    CastService castService;

    @Inject
    EventBus eventBus;

    public PlayerHomeTopContainer(Context context) {
        super(context);
    }

    public PlayerHomeTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerHomeTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void injectDependencies() {
        // Overridden so the component injects this type, which fills `castService` and `eventBus`
        // as well as the fields the base class needs.
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here pairs with the unregister in `onDetachedFromWindow`, so events arrive
        // only while this view is attached.
        eventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBus.unregister(this);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after `super.init()`, so the base setup, including the inherited instance manager,
        // is done first.
        playerWidgetInstanceManager.setOriginalPlayerContainer(this);
    }

    @Override
    protected void onPlayerAttached() {
        // Deferred to a later main-loop turn; `playerView` is re-checked inside because it may
        // have been removed before the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerView != null) {
                    playerView.viewRestoredToOriginalContainer();
                    playerView.adjustHeight(verticalOffset);
                    // Radio controls are shown only when the radio service reports playing or
                    // preparing.
                    if (radioPlayerService.isPlayingOrPreparing()) {
                        playerView.showRadioControls();
                    }
                }
            }
        });
    }

    public boolean isPlaying() {
        // False when no player is hosted, so callers need no null check.
        return playerView != null && playerView.isPlaying();
    }

    @Override
    protected boolean shouldSkipAddViewIfRadioIsPlaying() {
        // Returning false tells the base class not to skip adding the player while radio is
        // playing.
        return false;
    }

    @Override
    protected void playerRemoved() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuosInAppClosedEvent event) {
        // Only the message is logged, and the exception does not propagate out of the event
        // handler.
        try {
            requestPlayer();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayVideoAfterOnResumeEvent event) {
        // While a Chromecast is connected, the resume event does not pull the player back here.
        if (!castService.isChromecastConnected()) {
            requestPlayerAfterOnResume();
        }
    }
}
