/*
 * Keeps at most one screen-bright wake lock per instance, created on the first acquire and reused
 * by later acquire and release calls.
 */
package fr.allano.tv.v2.android.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 Gestion du WakeLock
 */

public class WakeLockManager {
    private static final String LOG_TAG = WakeLockManager.class.getSimpleName();

    private Context mContext;

    private PowerManager.WakeLock mWakeLock;

    public WakeLockManager(Context p_iContext) {
        this.mContext = p_iContext;
    }

    /**
     empêche la mise en veille du téléphone
     */
    public void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager iPowerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
            // ON_AFTER_RELEASE keeps the screen on a little longer after release instead of
            // turning it off at once.
            mWakeLock = iPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, LOG_TAG);

        }

        // Wake locks count acquisitions by default, so this check keeps a single release enough to
        // let go.
        if (!mWakeLock.isHeld())
            mWakeLock.acquire();

    }

    /**
     déverouille le téléphone
     */
    public void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();

    }

}
