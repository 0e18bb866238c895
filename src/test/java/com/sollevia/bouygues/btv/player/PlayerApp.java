package com.sollevia.bouygues.btv.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;

import java.time.Duration;

import standin.AppDriver;

/**
 * Starts the app from the launcher on Wi-Fi, accepts the terms and the consent screen as a user does, and
 * runs the splash's data load (configuration, channels, programme guide) from the stand-in server, whose
 * settings must be applied before the Application starts (@BeforeClass).
 */
public final class PlayerApp {

    private PlayerApp() {
    }

    public static AppDriver start() {
        AppDriver.onWifi();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppDriver driver = new AppDriver();
        driver.launch(AppDriver.launcherIntent());
        tap(driver, R.id.terms_of_use_accept_button);
        tap(driver, R.id.consent_validate_button);
        tap(driver, R.id.tutorial_close_button);
        driver.run(3000);
        return driver;
    }

    /** Taps the view once the front screen shows it (within 30 s). */
    public static Activity tap(AppDriver driver, int id) {
        Activity front = driver.run(100);
        for (int i = 0; i < 300 && front.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            front = driver.run(100);
        }
        front.findViewById(id).performClick();
        return front;
    }

    /** The text of a view that the user sees, or null when it or a parent is hidden. */
    public static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? ((TextView) view).getText().toString() : null;
    }
}
