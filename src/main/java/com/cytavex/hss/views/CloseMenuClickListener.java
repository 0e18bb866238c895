/*
 * On any click, removes the player view's menu view and then calls onMenuClosed, with no track
 * change.
 */
package com.cytavex.hss.views;

import android.view.View;

final class CloseMenuClickListener implements View.OnClickListener {
    final HSSPlayerView playerView;

    CloseMenuClickListener(HSSPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        this.playerView.removeView(this.playerView.mMenuView);
        this.playerView.onMenuClosed();
    }
}
