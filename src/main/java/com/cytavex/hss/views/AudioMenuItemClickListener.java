/*
 * Applies the audio track chosen in the player view's menu, then removes the menu and tells the
 * view it closed.
 */
package com.cytavex.hss.views;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.player.LgyTrack;

final class AudioMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HSSPlayerView playerView;

    AudioMenuItemClickListener(HSSPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.playerView.mPlayer != null) {
            // The adapter row id, cast to int, serves as the track id; the list position is not
            // used.
            this.playerView.mPlayer.selectTrack(LgyTrack.TrackType.TYPE_AUDIO, (int) id);
        }
        this.playerView.removeView(this.playerView.mMenuView);
        this.playerView.onMenuClosed();
    }
}
