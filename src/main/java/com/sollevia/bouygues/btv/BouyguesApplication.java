/*
 * The app's Application class. Before onCreate it installs MultiDex and the default font. On
 * creation it sets a process-wide crash handler, builds the dependency injector, injects its
 * services and runs SDK configuration. It also counts started activities: while at least one is
 * started, a self-rescheduling task sends an application-active tracking event every 25 minutes,
 * and it is cancelled when the count returns to zero.
 */
package com.sollevia.bouygues.btv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.atinternet.tracker.Gesture;
import com.crashlytics.android.Crashlytics;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.UpdateContextService;
import com.sollevia.bouygues.btv.core.injecting.ApplicationComponent;
import com.sollevia.bouygues.btv.core.injecting.Injector;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.notifications.service.PushNotificationService;
import com.sollevia.bouygues.btv.notifications.service.SalesForceConfigurationService;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BouyguesApplication extends ATInternetApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * In milliseconds: 1,500,000 ms is 25 minutes, used both as the first delay and as the gap
     * between repeats.
     */
    private static final int APPLICATION_ACTIVE_INTERVAL = 1500000;
    private static final String DEFAULT_FONT = "fonts/Roboto-Regular.ttf";
    private Injector injector;
    /**
     * Created while the Application object is built on the main thread, so posted tasks run on the
     * main looper.
     */
    private Handler handler = new Handler();
    /**
     * Goes up on start and down on stop. At zero, no activity is counted as visible.
     */
    private int activitiesStarted = 0;

    @Inject
    UpdateContextService updateContextService;

    @Inject
    SalesForceConfigurationService salesForceConfigurationService;

    @Inject
    PushNotificationService pushNotificationService;

    @Inject
    AtInternetTracker atInternetTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate and the other startup code run.
        MultiDex.install(newBase);
        initCalligraphyFontSettings();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Covers uncaught exceptions on every thread. handleException ends the process and does
        // not pass the exception to the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleException(thread, throwable);
            }
        });
        // Injection has to finish before the lifecycle callbacks are registered, because the
        // scheduled task uses atInternetTracker.
        initDaggerAndConfigureInjectedClasses();
        registerActivityLifecycleCallbacks(this);
    }

    private void initDaggerAndConfigureInjectedClasses() {
        injector = new Injector(this);
        injector.getApplicationComponent().inject(this);
        // Relies on the inject call above having set this field.
        salesForceConfigurationService.configureSalesForceSdk(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return injector.getApplicationComponent();
    }

    /**
     * The context must belong to this app; otherwise the cast throws ClassCastException.
     */
    public static BouyguesApplication getApp(Context context) {
        return (BouyguesApplication) context.getApplicationContext();
    }

    private void handleException(Thread thread, Throwable throwable) {
        // A failure while logging is caught so that System.exit still runs.
        try {
            Logger.error(throwable.getMessage(), throwable);
            Crashlytics.logException(throwable);
        } catch (final Exception e) {
            Logger.error(e.getMessage());
        }
        System.exit(0);
    }

    private void initCalligraphyFontSettings() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT)
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the transition from zero schedules the task. For example, A starts (0 to 1, task
        // posted), B starts (1 to 2, nothing posted), A stops (2 to 1), B stops (1 to 0, task
        // removed).
        if (activitiesStarted == 0) {
            handler.postDelayed(applicationActiveTask, APPLICATION_ACTIVE_INTERVAL);
        }
        activitiesStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activitiesStarted--;
        // Posting and removal both use the same Runnable object, so this cancels a pending run,
        // including a rescheduled repeat.
        if (activitiesStarted == 0) {
            handler.removeCallbacks(applicationActiveTask);
        }
    }

    // Reports the "application active" event and reschedules itself
    private Runnable applicationActiveTask = new Runnable() {
        @Override
        public void run() {
            atInternetTracker.sendEventTrackerEvent(AtInternetEnums.EVENT_APPLICATION_ACTIVE, AtInternetEnums.PAGE_LEVEL_4, Gesture.Action.Touch);
            // Reposting itself makes the event repeat every interval until onActivityStopped
            // removes it.
            handler.postDelayed(applicationActiveTask, APPLICATION_ACTIVE_INTERVAL);
        }
    };

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
