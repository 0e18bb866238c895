/*
 * Watches connectivity broadcasts and turns each one into an event on the shared EventBus. On each
 * broadcast it first cancels any delayed roaming error. It then posts NetworkChangedErrorEvent at
 * once if airplane mode is on. Otherwise it runs CheckIfNetworkValid, whose callback posts
 * ConnectivityChangedEvent on a true result, NetworkChangedErrorEvent on failure, or
 * ShowRoamingErrorEvent two seconds later on a false result. The receiver is registered as soon as
 * the object is built.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.sollevia.bouygues.btv.connectivity.event.ConnectivityChangedEvent;
import com.sollevia.bouygues.btv.connectivity.event.NetworkChangedErrorEvent;
import com.sollevia.bouygues.btv.connectivity.event.ShowRoamingErrorEvent;
import com.sollevia.bouygues.btv.connectivity.task.CheckIfNetworkValid;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Singleton
public class NetworkStateChangeListener {

    private final Context context;
    private final EventBus eventBus;
    private final CheckIfNetworkValid checkIfNetworkValid;
    /**
     * Created lazily the first time a check returns false and reused afterwards, so a single
     * handler holds any pending roaming error and can cancel it.
     */
    private Handler handler;

    @Inject
    public NetworkStateChangeListener(Context context, EventBus eventBus, CheckIfNetworkValid checkIfNetworkValid) {
        this.context = context;
        this.eventBus = eventBus;
        this.checkIfNetworkValid = checkIfNetworkValid;

        registerReceiver();
    }

    private void registerReceiver() {
        context.registerReceiver(getBroadcastReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private BroadcastReceiver getBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (handler != null) {
                    // Cancels a roaming error still waiting from an earlier broadcast, so a new
                    // change inside the two-second delay replaces it instead of stacking a second
                    // one.
                    handler.removeCallbacksAndMessages(null);
                }
                if (isAirplaneModeOn(context)) {
                    eventBus.post(new NetworkChangedErrorEvent());
                } else {
                    // The callback is set before execute on every broadcast so that this check's
                    // result is routed through the handlers below.
                    checkIfNetworkValid.setCallback(new CheckIfNetworkValid.CheckIfNetworkValidCallback() {
                        @Override
                        public void success(Boolean result) {
                            if (result) {
                                onConnectivityChanged();
                            } else {
                                if (handler == null) {
                                    // new Handler() binds to the looper of the thread running this
                                    // callback.
                                    handler = new Handler();
                                }
                                handler.postDelayed(() -> eventBus.post(new ShowRoamingErrorEvent()), 2000);
                            }
                        }

                        @Override
                        public void failed(ApiException apiException) {
                            eventBus.post(new NetworkChangedErrorEvent());
                        }
                    });

                    checkIfNetworkValid.execute();
                }
            }
        };
    }

    private void onConnectivityChanged() {
        eventBus.post(new ConnectivityChangedEvent());
    }

    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings("deprecation")
    private static boolean isAirplaneModeOn(Context context) {
        // Airplane mode is read from Settings.System below API 17 and from Settings.Global from
        // API 17 on; a missing setting defaults to 0, which counts as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }
}
