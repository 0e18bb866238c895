/*
 * Runs an EPG synchronisation on the IntentService worker thread each time an intent is delivered.
 * Dependencies come from the application component in onCreate, before any intent is handled. Sync
 * runs only on Wi-Fi unless the intent sets the force extra to true. It first syncs
 * now-and-tonight data, then posts an event so subscribers can refresh, then runs the conditional
 * wider sync.
 */
package com.sollevia.bouygues.btv.epg.alarm;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.event.RefreshTonightEpgEvent;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EpgSyncIntentService extends IntentService {

    /**
     * Boolean extra key; a caller sets it true to let the sync run without Wi-Fi.
     */
    public static final String FORCE_SYNC_OVER_MOBILE_NETWORK = "forceSyncOverMobileNetwork";

    @Inject
    EpgSyncService epgSyncService;
    @Inject
    NetworkService networkService;
    @Inject
    EventBus eventBus;

    public EpgSyncIntentService() {
        super(EpgSyncIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, because onHandleIntent reads the injected fields.
        injectDependencies();
    }

    private void injectDependencies() {
        try {
            BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // A null intent counts as not forced.
            boolean forceSyncOverMobileNetwork = intent != null && intent.getBooleanExtra(FORCE_SYNC_OVER_MOBILE_NETWORK, false);
            if (networkService.isWifiConnected() || forceSyncOverMobileNetwork) {
                epgSyncService.synchroniseEpgDataForNowAndTonight();
                // The event is posted between the two sync calls, so subscribers can refresh once
                // tonight's data is stored, without waiting for the second sync.
                eventBus.post(new RefreshTonightEpgEvent());
                epgSyncService.synchroniseEpgDataIfNeeded();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
