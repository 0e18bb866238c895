/*
 * Reads the screen size and smallest width from the context's resources on each call and caches
 * nothing.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Screen size in pixels, and whether the screen is a small one.
 */
@Singleton
public class DisplayUtils {

    private static final int SMALL_DEVICE_MAX_WIDTH_DP = 360;

    private final Context context;

    @Inject
    public DisplayUtils(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public boolean isSmallDevice() {
        // smallestScreenWidthDp ignores orientation; for example, 320 gives true and 360 gives
        // false, since the limit is exclusive.
        return context.getResources().getConfiguration().smallestScreenWidthDp < SMALL_DEVICE_MAX_WIDTH_DP;
    }

    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
