package com.sollevia.bouygues.btv.epg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.home.activity.HomeActivity;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;
import com.sollevia.bouygues.btv.tutorial.service.TutorialPreferences;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The app as a returning user starts it (terms accepted, tutorial seen) on
 * 12 March 2030 at 18:10 in Paris, the day of the EPG data in src/test/resources/epg.
 */
public final class EpgApp {

    public static final DateTime NOW = new DateTime(2030, 3, 12, 18, 10, DateTimeZone.forID("Europe/Paris"));
    public final AppDriver driver = new AppDriver();
    private static TimeZone zone;

    /** Starts the stand-in server on the EPG data; call it before the Application starts (@BeforeClass). */
    public static StandInServer serve() throws IOException {
        zone = TimeZone.getDefault();
        return AppDriver.serve(new File("src/test/resources/epg"));
    }

    /** Starts the app from the launcher and runs it until home shows. */
    public Activity home() {
        DateTimeZone.setDefault(NOW.getZone());
        TimeZone.setDefault(NOW.getZone().toTimeZone());
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        AppDriver.onWifi();
        new TermsOfUsePreferences(AppDriver.app(), new Gson()).setTermsOfUseAccepted(true);
        new TutorialPreferences(AppDriver.app(), new Gson()).setTutorialDisplayed(true);
        driver.launch(AppDriver.launcherIntent());
        driver.runUntil(front -> front instanceof HomeActivity, 20000);
        return run(2000);
    }

    public Activity run(long millis) {
        return driver.run(millis);
    }

    /** The first shown view whose text is the given one, or its clickable parent (a list item). */
    public static View shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.isClickable() ? view : root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views with the given id under root, in order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root.getId() == id && root instanceof TextView) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
                }
            }
        }
        return texts;
    }

    /** Taps the shown view with the given text and runs the app for a second. */
    public Activity tap(Activity activity, String text) {
        View view = shown(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on\n" + AppDriver.screen(activity));
        }
        view.performClick();
        return run(1000);
    }

    public static void stop(StandInServer server) {
        DateTimeUtils.setCurrentMillisSystem();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
        server.close();
    }
}
