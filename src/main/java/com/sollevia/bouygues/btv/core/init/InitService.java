/*
 * Sets up crash reporting first and then the AT Internet tracker, both with the injected context,
 * once init is called. The two steps share one try, so a failure is logged rather than thrown. An
 * exception in the crash-reporting step also skips the tracker setup.
 */
package com.sollevia.bouygues.btv.core.init;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.log.Logger;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InitService {

    private final Context context;

    @Inject
    public InitService(Context context) {
        this.context = context;
    }

    public void init() {
        try {
            setUpCrashlytics();
            setUpATInternet();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void setUpCrashlytics() {
        Fabric.with(context, new Crashlytics());
    }

    private void setUpATInternet() {
        AtInternetTracker.init(context);
    }

}
