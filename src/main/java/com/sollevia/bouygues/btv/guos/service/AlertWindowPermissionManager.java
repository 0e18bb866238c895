/*
 * Reports whether the app may draw overlay windows above other apps, checking it at runtime only
 * on Android versions that require it.
 */
package com.sollevia.bouygues.btv.guos.service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AlertWindowPermissionManager {
    private final Context context;

    @Inject
    public AlertWindowPermissionManager(Context context) {
        this.context = context;
    }

    public boolean isAlertWindowPermissionGranted() {
        // Settings.canDrawOverlays exists from API 23 (M); on older versions the permission is
        // treated as granted, so this returns true there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(context) : true;
    }
}
