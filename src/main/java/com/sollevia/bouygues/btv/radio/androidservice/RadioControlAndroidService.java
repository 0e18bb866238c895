/*
 * On each start, reads the current source from the radio player service. If no source is set, the
 * service stops itself; otherwise it runs in the foreground with a notification titled after the
 * source. The two notification buttons are PendingIntents that start RadioControllingIntentService
 * with its play/pause or stop action, so the taps are handled there, not here. Injection in
 * onCreate runs before onStartCommand first reads the player service.
 */
package com.sollevia.bouygues.btv.radio.androidservice;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.radio.model.RadioSourceInfo;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import javax.inject.Inject;

/**
 * Keeps the radio playing in the background with a notification that names what plays and
 * offers play/pause and stop.
 */
public class RadioControlAndroidService extends Service {

    /**
     * A fixed id means each start replaces the same notification instead of posting another one.
     */
    private static final int NOTIFICATION_ID = 8;

    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    ImageLoader imageLoader;
    @Inject
    RadioMediaResolver radioMediaResolver;

    @Override
    public void onCreate() {
        super.onCreate();
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is rebuilt from the current source on every start, so starting the
        // service again after the source changes updates the title.
        RadioSourceInfo source = radioPlayerService.getSource();
        if (source == null) {
            stopSelf();
            // START_NOT_STICKY on both paths: if the process is killed, the system does not
            // recreate the service.
            return START_NOT_STICKY;
        }
        Notification notification = new NotificationCompat.Builder(this, "radio")
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(source.getTitle())
                .addAction(R.drawable.ic_controls_pause, getString(R.string.radio_play_pause), action(RadioControllingIntentService.ACTION_PLAY_PAUSE))
                .addAction(R.drawable.ic_player_mute, getString(R.string.radio_stop), action(RadioControllingIntentService.ACTION_STOP))
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_NOT_STICKY;
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(this, RadioControllingIntentService.class).setAction(action);
        // The action string's hashCode serves as the request code, so the two actions get separate
        // PendingIntents. FLAG_IMMUTABLE keeps whoever fires the PendingIntent from changing the
        // intent.
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
