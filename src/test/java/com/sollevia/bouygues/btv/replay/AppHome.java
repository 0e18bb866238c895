package com.sollevia.bouygues.btv.replay;

import android.app.Activity;
import android.view.View;

import com.sollevia.bouygues.btv.R;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The way to the home's tabs, as a new user takes it: the launcher on Wi-Fi with the stand-in server's data
 * (src/test/resources/replay/home), the terms and consent accepted, the phone permission allowed (AppDriver), the
 * tutorial skipped.
 */
public final class AppHome {

    private AppHome() {
    }

    /** Starts the stand-in server on the home's data; call it before the Application starts (@BeforeClass). */
    public static StandInServer serve() throws IOException {
        return AppDriver.serve(new File("src/test/resources/replay/home"));
    }

    public static Activity open(AppDriver driver) {
        AppDriver.onWifi();
        driver.launch(AppDriver.launcherIntent());
        tap(driver, R.id.terms_of_use_accept_button);
        tap(driver, R.id.consent_validate_button);
        tap(driver, R.id.tutorial_close_button);
        return until(driver, () -> driver.front().findViewById(R.id.replay_button) != null);
    }

    /** Taps the view of the front activity once it shows, then runs the app a moment. */
    public static Activity tap(AppDriver driver, int id) {
        if (!shown(until(driver, () -> shown(driver.front(), id)), id)) {
            throw new AssertionError("no " + driver.front().getResources().getResourceEntryName(id) + " on " + AppDriver.screen(driver.front()));
        }
        driver.front().findViewById(id).performClick();
        return driver.run(200);
    }

    /** Runs the app until the condition holds, ten seconds at most; returns the front activity. */
    public static Activity until(AppDriver driver, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            driver.run(100);
        }
        return driver.front();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity == null ? null : activity.findViewById(id);
        return view != null && view.isShown();
    }
}
