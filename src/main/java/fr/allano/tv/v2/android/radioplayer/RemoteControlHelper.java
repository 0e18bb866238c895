package fr.allano.tv.v2.android.radioplayer;

import android.media.AudioManager;

/**
 * Registers the lock-screen remote control client with the audio manager.
 */
public class RemoteControlHelper {

    public static void registerRemoteControlClient(AudioManager audioManager, RemoteControlClientCompat remoteControlClient) {
        audioManager.registerRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
    }

}
