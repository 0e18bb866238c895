/*
 * Checks and requests permission to change system settings, then writes the system screen
 * brightness from a fraction. On API 23 and above, requestWriteSettingsPermission shows a dialog
 * unless the user has already chosen to ignore it. The dialog's OK button opens the system
 * write-settings screen, and its other button stores the ignore flag in PlayerPreferences.
 * updateScreenBrightness clamps the fraction, scales it to 0–255 and writes it, so callers can
 * check isWriteSettingsPermissionGranted first to avoid a write that fails.
 */
package com.sollevia.bouygues.btv.player.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;

public class BrightnessControlService {

    private final Context context;
    private final PlayerPreferences playerPreferences;

    @Inject
    public BrightnessControlService(final Context context, final PlayerPreferences playerPreferences) {
        this.context = context;
        this.playerPreferences = playerPreferences;
    }

    public boolean isWriteSettingsPermissionGranted() {
        // Below API 23 no runtime grant exists, so this returns true; from API 23 on it asks
        // Settings.System.canWrite.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public void requestWriteSettingsPermission(final BaseActivity activity) {
        // Once the ignore flag is stored, the dialog is never shown again for these preferences.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !playerPreferences.isIgnoreBrightness()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.brightness_permission)
                    .setMessage(R.string.grant_write_settings_permission)
                    .setPositiveButton(R.string.ok, (DialogInterface dialog, int which) -> startSettingsActivity(activity))
                    .setNegativeButton(R.string.brightness_ignore, (DialogInterface dialog, int which) -> playerPreferences.setIgnoreBrightness(true))
                    .show();
        }
    }

    private void startSettingsActivity(final BaseActivity activity) {
        try {
            final Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            activity.startActivity(intent);

        } catch (Exception e) {
            Logger.error(e);
            activity.showErrorDialog(context.getString(R.string.permission_error), context.getString(R.string.write_settings_request_error), context.getString(R.string.ok));
        }
    }

    public void updateScreenBrightness(final float screenFraction) {
        float newScreenFraction = screenFraction;
        // Clamps to the range 0.1 to 1 and then truncates 255 times the fraction; for example 0.05
        // becomes 0.1 and gives 25, 0.5 gives 127 and 1.4 gives 255.
        if (screenFraction <= 0.1f) {
            newScreenFraction = 0.1f;
        }
        if (newScreenFraction >= 1f) {
            newScreenFraction = 1f;
        }
        int brightnessValue = (int) (255 * newScreenFraction);
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);

        } catch (SecurityException e) {
            Logger.error(e);
        }
    }

}
