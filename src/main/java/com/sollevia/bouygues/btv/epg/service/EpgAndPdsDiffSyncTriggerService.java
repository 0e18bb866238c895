package com.sollevia.bouygues.btv.epg.service;

import android.content.Context;

import com.sollevia.bouygues.btv.authentication.service.AuthService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marks the channel list for a new download: the channels offered change with the sign-in (fixed
 * line or mobile), so signing out forces it on the next start.
 */
@Singleton
public class EpgAndPdsDiffSyncTriggerService {

    private final EpgPreferences epgPreferences;

    @Inject
    public EpgAndPdsDiffSyncTriggerService(Context context, EpgPreferences epgPreferences, AuthService authService) {
        this.epgPreferences = epgPreferences;
    }

    public void forcePdsSyncOnNextStart() {
        epgPreferences.setForcePdsSync(true);
    }

    public void clearPdsTypeAndVersion() {
        epgPreferences.setPdsTypeAndVersion(null, 0);
    }

    public boolean isPdsSyncForced() {
        return epgPreferences.getForcePdsSync();
    }

    public void pdsSynced() {
        epgPreferences.setForcePdsSync(false);
    }
}
