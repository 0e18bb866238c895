package com.sollevia.bouygues.btv.player.widget.internal;

import android.content.pm.ApplicationInfo;
import android.view.SurfaceView;
import android.view.View;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.hssplayer.view.CustomHSSPlayerView;

/**
 * The player's video surface is secure (kept out of screenshots); in a debuggable build it is made
 * capturable again.
 */
public class DebugScreenShotUnlocker {

    private final CustomHSSPlayerView playerView;

    public DebugScreenShotUnlocker(CustomHSSPlayerView playerView) {
        this.playerView = playerView;
    }

    public void tryUnlock() {
        boolean debuggable = (playerView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        View surface = playerView.findViewById(R.id.surfaceView);
        if (debuggable && surface instanceof SurfaceView) {
            ((SurfaceView) surface).setSecure(false);
        }
    }
}
