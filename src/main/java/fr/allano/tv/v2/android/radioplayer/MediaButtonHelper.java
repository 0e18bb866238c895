/*
 * Registers a component to receive media-button key events through the given AudioManager, using
 * the platform's own registration call.
 */
package fr.allano.tv.v2.android.radioplayer;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Registers the receiver of the media buttons.
 */
public class MediaButtonHelper {

    public static void registerMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }

}
