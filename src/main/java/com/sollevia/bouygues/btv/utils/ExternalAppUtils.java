/*
 * Uses the package manager to check for or launch other apps by package name, falling back to the
 * store page when an app has no launch intent. Each start goes through one helper that adds
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.sollevia.bouygues.btv.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Other apps: whether one is installed, opening it, or its store page.
 */
@Singleton
public class ExternalAppUtils {

    private final Context context;

    @Inject
    public ExternalAppUtils(Context context) {
        this.context = context;
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public void openExternalApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is absent or has no launcher activity, so its
        // store page opens instead.
        if (intent == null) {
            openPlayStore(packageName);
        } else {
            start(intent);
        }
    }

    public void openPlayStore(String packageName) {
        try {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * This app's own store page, to rate it.
     */
    public void openPlayMarketAppPage() {
        openPlayStore(context.getPackageName());
    }

    private void start(Intent intent) {
        // Needed because the stored context may not be an activity, and starting an activity from
        // a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
