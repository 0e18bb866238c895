/*
 * Runs a programme guide synchronisation each time the service is started. IntentService hands
 * each intent to onHandleIntent on its worker thread, which calls the sync service.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;

import javax.inject.Inject;

/**
 * Brings the programme guide up to date on its worker thread, downloading only what changed.
 */
public class EpgDiffRefreshIntentService extends IntentService {

    @Inject
    EpgSyncService epgSyncService;

    public EpgDiffRefreshIntentService() {
        super(EpgDiffRefreshIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before any intent is handled; otherwise epgSyncService is
        // null in onHandleIntent.
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Any failure is logged and swallowed, so a failed sync does not crash the service's
        // worker thread.
        try {
            epgSyncService.synchroniseEpgDataIfNeeded();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
