/*
 * Keeps two things apart: the stored theme setting read from SettingPreferences, and the AppCompat
 * night mode last applied, which callers must report through setCurrentUsedMode. Automatic mode is
 * worked out from the local hour at each call, so the answer flips at the hour limits without any
 * stored state changing.
 */
package com.sollevia.bouygues.btv.utils;

import android.support.v7.app.AppCompatDelegate;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import org.joda.time.LocalTime;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The theme setting (0 automatic, 1 light, 2 dark) and the night mode in use. In automatic mode
 * the dark theme is for the evening and night, from 20:00 to 07:00.
 */
@Singleton
public class ThemeModesUtils {

    public static final int THEME_AUTOMATIC = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    private static final int DARK_FROM_HOUR = 20;
    private static final int DARK_UNTIL_HOUR = 7;

    private final SettingPreferences settingPreferences;
    /**
     * Starts as MODE_NIGHT_NO, so the app counts as light until a mode is reported.
     */
    private int currentUsedMode = AppCompatDelegate.MODE_NIGHT_NO;

    @Inject
    public ThemeModesUtils(SettingPreferences settingPreferences) {
        this.settingPreferences = settingPreferences;
    }

    public boolean shouldChangeThemeToDark() {
        // Uses the device's default time zone, read afresh on each call.
        int hour = LocalTime.now().getHourOfDay();
        // The range wraps past midnight, hence the OR: 20, 23 and 6 give dark, while 7 and 19 give
        // light.
        return hour >= DARK_FROM_HOUR || hour < DARK_UNTIL_HOUR;
    }

    public boolean shouldChangeThemeToLight() {
        return !shouldChangeThemeToDark();
    }

    public void setCurrentUsedMode(int mode) {
        currentUsedMode = mode;
    }

    public boolean isCurrentUsedModeLight() {
        // Any mode other than MODE_NIGHT_YES, including follow-system or auto, counts as light.
        return currentUsedMode != AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * Whether the theme the settings ask for now is the light one.
     */
    public boolean isLightMode() {
        switch (settingPreferences.getThemeMode()) {
            case THEME_LIGHT:
                return true;
            case THEME_DARK:
                return false;
            default:
                // Automatic and any unknown stored value follow the hour of day.
                return !shouldChangeThemeToDark();
        }
    }

    public int resolveIdToMode(int checkedId) {
        if (checkedId == R.id.theme_light) {
            return THEME_LIGHT;
        } else if (checkedId == R.id.theme_dark) {
            return THEME_DARK;
        }
        // Unknown ids, including the automatic button's, map to THEME_AUTOMATIC.
        return THEME_AUTOMATIC;
    }

    public int resolveThemeSettingsButtonCheckedId(int mode) {
        switch (mode) {
            case THEME_LIGHT:
                return R.id.theme_light;
            case THEME_DARK:
                return R.id.theme_dark;
            default:
                // Inverse of resolveIdToMode; unknown modes select the automatic button.
                return R.id.theme_automatic;
        }
    }
}
