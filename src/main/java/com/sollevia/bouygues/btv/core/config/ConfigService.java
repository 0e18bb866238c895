/*
 * Exposes fixed feature flags, the device SDK level, and the app's major and minor version numbers
 * parsed from the installed package's versionName through the injected Context.
 */
package com.sollevia.bouygues.btv.core.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.RequiredArgsConstructor;

@Singleton
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class ConfigService {

    private final Context context;

    public boolean forceDownloadEpgEachTime() {
        return false;
    }

    public boolean showRoamingError() {
        return true;
    }

    public int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public int getMajorAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo pinfo = getPackageInfo();
        // For a versionName of "4.12.3", splitting on literal dots gives major 4; a non-numeric
        // part throws NumberFormatException.
        return parsStringToInt(pinfo.versionName.split("\\.")[0]);
    }

    public int getMinorAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo pinfo = getPackageInfo();
        // The same split gives minor 12; a versionName with no dot throws
        // ArrayIndexOutOfBoundsException.
        return parsStringToInt(pinfo.versionName.split("\\.")[1]);
    }

    protected PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    private int parsStringToInt(String stringToPars) {
        return Integer.parseInt(stringToPars);
    }

}
