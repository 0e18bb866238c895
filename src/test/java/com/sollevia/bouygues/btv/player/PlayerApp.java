package com.sollevia.bouygues.btv.player;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.home.activity.HomeActivityPhone;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import standin.AppDriver;
import standin.StandInServer;

/**
 * Starts the app from the launcher on Wi-Fi for a user who has accepted the terms and seen the tutorial: the
 * splash loads the configuration, channels and programme guide from the stand-in server (whose settings must
 * be applied before the Application starts, in @BeforeClass) and opens home on its TV page.
 */
public final class PlayerApp {

    private PlayerApp() {
    }

    public static AppDriver start() {
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(true);
        new TutorialPreferences(AppDriver.app(), new Gson()).setTutorialDisplayed(true);
        AppDriver.onWifi();
        AppDriver driver = new AppDriver();
        driver.launch(AppDriver.launcherIntent());
        driver.runUntil(front -> front instanceof HomeActivityPhone, 20000);
        return driver;
    }

    /** Taps the view once the front screen shows it (within 10 s); returns that screen. */
    public static Activity tap(AppDriver driver, int id) {
        Activity front = driver.runUntil(activity -> activity.findViewById(id) != null, 10000);
        front.findViewById(id).performClick();
        return front;
    }

    /** Runs the app until the front screen shows the view (within 15 s); returns that screen. */
    public static Activity waitFor(AppDriver driver, int id) {
        return driver.runUntil(front -> shown(front, id) != null, 15000);
    }

    /** Whether the stand-in server was asked for the path (with its query). */
    public static boolean asked(StandInServer server, String path) {
        return server.requests().stream().anyMatch(request -> request.path.equals(path));
    }

    /** The text of a view that the user sees, or null when it or a parent is hidden. */
    public static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? ((TextView) view).getText().toString() : null;
    }
}
