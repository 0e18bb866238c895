/*
 * Builds the identity the app reports for the device: a user-agent string kept in a static field,
 * a name-based UUID from the Android id, and a root check.
 */
package com.sollevia.bouygues.btv.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.inject.Inject;

/**
 * What the app tells servers about the device: its user agent and id, and whether it is rooted.
 */
public class DeviceUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    /**
     * Static, so one value is shared by all instances; it stays null until getUserAgent first
     * runs.
     */
    private static String userAgentCached;

    private final OrientationConfigService orientationConfigService;
    private final Context context;

    @Inject
    public DeviceUtils(OrientationConfigService orientationConfigService, Context context, SettingPreferences settingPreferences) {
        this.orientationConfigService = orientationConfigService;
        this.context = context;
    }

    /**
     * "BTV/<version> (Android <release>; <maker> <model>; phone|tablet)".
     */
    public String getUserAgent() {
        // Rebuilt on every call and written to the static cache, so getUserAgentCached returns
        // whichever string was built last.
        userAgentCached = "BTV/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + "; " + (orientationConfigService.isTablet() ? "tablet" : "phone") + ")";
        return userAgentCached;
    }

    public String getUserAgentCached() {
        // Builds the string only when nothing is cached; after that it returns the stored value
        // without asking the orientation config again.
        return userAgentCached != null ? userAgentCached : getUserAgent();
    }

    /**
     * A stable id of this device for this app.
     */
    @SuppressLint("HardwareIds")
    public String getUUID() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android id, the seed is the maker, model and build fingerprint joined, which
        // devices of the same build share.
        String seed = androidId != null ? androidId : Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        // nameUUIDFromBytes gives a version 3, MD5-based UUID, so the same seed always yields the
        // same id.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public boolean isDeviceRooted() {
        // Builds signed with test keys count as rooted before any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
