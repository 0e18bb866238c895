/*
 * Container for the shared player inside the app, filling hooks of
 * `PlayerSharedInstanceContainer`. It refuses a player whose in-app display was cancelled. When
 * the player attaches, it shows itself, notifies the widget and takes the widget's requested size.
 * It hides when the player is removed, and reports `true` for `shouldSkipPlayerIfNotPlaying`.
 */
package com.sollevia.bouygues.btv.guos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;

public class PlayerGuosInAppContainer extends PlayerSharedInstanceContainer {

    public PlayerGuosInAppContainer(Context context) {
        super(context);
    }

    public PlayerGuosInAppContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerGuosInAppContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addPlayerView(PlayerSharedWidget playerView) {
        // A cancelled player is ignored entirely, so the base class never sees it.
        if (!playerView.isGuosInAppCanceled()) {
            super.addPlayerView(playerView);
        }
    }

    @Override
    protected void onPlayerAttached() {
        setVisibility(VISIBLE);
        playerView.viewAddedToGousInAppContainer();
        // Sizing runs after the widget has been notified of the move.
        updateContainerSize();
    }

    private void updateContainerSize() {
        // Changes the existing params and then requests layout; the params exist only once this
        // view has a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = playerView.getRequestedWidth();
        layoutParams.height = playerView.getRequestedHeight();

        requestLayout();
    }

    @Override
    protected RelativeLayout.LayoutParams createDefaultLayoutParams(PlayerSharedWidget playerWidget) {
        // The size comes from the `playerView` field, not from the `playerWidget` argument.
        return new RelativeLayout.LayoutParams(playerView.getRequestedWidth(), playerView.getRequestedHeight());
    }

    @Override
    protected void playerRemoved() {
        setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldSkipPlayerIfNotPlaying() {
        return true;
    }
}
