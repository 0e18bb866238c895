/*
 * Translates media-button broadcasts into start requests for MusicService. On a key-down event,
 * each recognized key code is mapped to one of the service's action strings and sent as an Intent
 * restricted to this app's package.
 */
package fr.allano.tv.v2.android.radioplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // "becoming noisy" broadcasts are ignored; only media buttons are handled
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent)intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only key-down passes, so one press and release sends a single request instead of
            // two.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return;
            
            // Key codes not listed here send nothing.
            switch (event.getKeyCode()) {
                // Headset hook and play/pause both send the toggle action, which the service
                // resolves to play or pause from its current state.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    ctx.startService(new Intent(MusicService.ACTION_TOGGLE_PLAYBACK).setPackage(ctx.getPackageName()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    ctx.startService(new Intent(MusicService.ACTION_PLAY).setPackage(ctx.getPackageName()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    ctx.startService(new Intent(MusicService.ACTION_PAUSE).setPackage(ctx.getPackageName()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    // Stop uses ACTION_STOP2, which the service handles by stopping playback and
                    // then itself.
                    ctx.startService(new Intent(MusicService.ACTION_STOP2).setPackage(ctx.getPackageName()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    ctx.startService(new Intent(MusicService.ACTION_SKIP).setPackage(ctx.getPackageName()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    ctx.startService(new Intent(MusicService.ACTION_REWIND).setPackage(ctx.getPackageName()));
                    break;
            }
        }
    }
}
