package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The player's sizes: the top player spans the screen's short side at 16:9 and collapses to a
 * minimum height; the floating player (GUOS) has a fixed width in the app, and outside the app a
 * width between a minimum and the screen's short side.
 */
@Singleton
public class PlayerSizeService {

    private final Context context;
    private final DisplayUtils displayUtils;

    @Inject
    public PlayerSizeService(Context context, DisplayUtils displayUtils, OrientationConfigService orientationConfigService) {
        this.context = context;
        this.displayUtils = displayUtils;
    }

    public int getFullPlayerWidth() {
        return Math.min(displayUtils.getScreenWidth(), displayUtils.getScreenHeight());
    }

    public int getFullPlayerHeight() {
        return getFullPlayerWidth() * 9 / 16;
    }

    public int getMinHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.player_min_height);
    }

    public int getGuosWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.player_guos_width);
    }

    public int getPlayerGuosInAppHeight() {
        return getGuosWidth() * 9 / 16;
    }

    public int getDefaultMinGuosOutsideWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.player_guos_outside_min_width);
    }

    public int getMaxGuosOutsideWidth() {
        return getFullPlayerWidth();
    }
}
