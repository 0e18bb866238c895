package com.sollevia.bouygues.btv.tv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The app started from the launcher as on a first start (terms accepted, consent validated, tutorial
 * skipped) up to its home, on the data of src/test/resources/screens; then taps by view id.
 */
public final class HomeStart {

    public final AppDriver driver = new AppDriver();
    public Activity front;

    public static StandInServer serve() throws IOException {
        return AppDriver.serve(new File("src/test/resources/screens"));
    }

    public Activity home() {
        AppDriver.onWifi();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        driver.launch(AppDriver.launcherIntent());
        tap("terms_of_use_accept_button");
        tap("consent_validate_button");
        tap("tutorial_close_button");
        find("tv_button");
        return front;
    }

    /** Taps the view and runs the app until it settles. */
    public Activity tap(String id) {
        find(id).performClick();
        return front = driver.run(500);
    }

    /** The view of the front screen (or its dialogs), waiting up to 10 seconds for it to show. */
    public View find(String id) {
        for (int i = 0; i < 40; i++) {
            front = driver.run(i == 0 ? 0 : 250);
            int viewId = front.getResources().getIdentifier(id, "id", front.getPackageName());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View view = dialog.isShowing() ? dialog.findViewById(viewId) : null;
                if (view != null && view.isShown()) {
                    return view;
                }
            }
            View view = front.findViewById(viewId);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + id + " on\n" + AppDriver.screen(front));
    }
}
