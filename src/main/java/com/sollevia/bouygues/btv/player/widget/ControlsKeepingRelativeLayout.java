/*
 * Shows the full-screen player's controls on every touch that passes through this layout, without
 * consuming any of them.
 */
package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The full-screen player's suggestions bar: while the user touches it, the player's controls stay
 * shown.
 */
public class ControlsKeepingRelativeLayout extends RelativeLayout {

    private PlayerFullScreenWidget playerFullScreenWidget;

    public ControlsKeepingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerFullScreenWidget(PlayerFullScreenWidget playerFullScreenWidget) {
        this.playerFullScreenWidget = playerFullScreenWidget;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no widget set, touches pass through with no effect.
        if (playerFullScreenWidget != null) {
            playerFullScreenWidget.showControls();
        }
        // Returning false lets every event, each move included, keep reaching the child views, and
        // this method is called again for each one.
        return false;
    }
}
