/*
 * Handles the radio notification's actions on the IntentService worker thread, one intent at a
 * time, by toggling or stopping the shared radio player service. Play/pause asks the player
 * whether it is playing and does the opposite. Stop releases the player, then stops the foreground
 * notification service. Injection in onCreate runs before any intent is handled.
 */
package com.sollevia.bouygues.btv.radio.androidservice;

import android.app.IntentService;
import android.content.Intent;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import javax.inject.Inject;

/**
 * Carries out the radio notification's buttons: play/pause and stop.
 */
public class RadioControllingIntentService extends IntentService {

    public static final String ACTION_PLAY_PAUSE = "com.sollevia.bouygues.btv.radio.PLAY_PAUSE";
    public static final String ACTION_STOP = "com.sollevia.bouygues.btv.radio.STOP";

    @Inject
    RadioPlayerService radioPlayerService;

    public RadioControllingIntentService() {
        // The name labels the worker thread.
        super("RadioControllingIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unknown action does nothing.
        if (intent == null) {
            return;
        }
        if (ACTION_PLAY_PAUSE.equals(intent.getAction())) {
            if (radioPlayerService.isPlaying()) {
                radioPlayerService.pausePlayer();
            } else {
                radioPlayerService.resumePlayer();
            }
        } else if (ACTION_STOP.equals(intent.getAction())) {
            radioPlayerService.stopAndRelease();
            // The player is released first. Stopping the foreground service then also removes its
            // notification.
            stopService(new Intent(this, RadioControlAndroidService.class));
        }
    }
}
