/*
 * Asks the keyguard and power system services whether the device is locked or its screen is
 * interactive; if a service is absent, its check counts as false.
 */
package com.sollevia.bouygues.btv.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceLockUtil {

    private final Context context;

    @Inject
    public DeviceLockUtil(Context context) {
        this.context = context;
    }

    public boolean isDeviceLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public boolean isDeviceLockedOrScreenAwake() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True when the device is locked, even with the screen off, or when the screen is on and
        // unlocked.
        return isDeviceLocked() || (powerManager != null && powerManager.isInteractive());
    }
}
