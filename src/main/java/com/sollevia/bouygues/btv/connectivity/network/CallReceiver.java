/*
 * Pauses and resumes registered players in response to phone call states and audio focus changes.
 * Players join a static set. onReceive reads the call state from the broadcast, and the focus
 * listener reacts once requestAudioFocus has been called; both fan out to every player in the set.
 * Because the set is static, a player registered through any instance is reached from every
 * instance.
 */
package com.sollevia.bouygues.btv.connectivity.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.sollevia.bouygues.btv.radio.widget.GsmCallServiceInterface;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;

/**
 * Pauses the media players while a phone call rings or runs and resumes them when it ends;
 * players also take the audio focus through it and pause while another app holds it.
 */
public class CallReceiver extends BroadcastReceiver {

    /**
     * Static and copy-on-write: it is shared by all instances, and a player may unregister while a
     * fan-out is iterating. Being a set, it keeps one entry when the same player is added twice.
     */
    private static final Set<GsmCallServiceInterface> gsmCallServiceInterfaces = new CopyOnWriteArraySet<>();

    private AudioManager audioManager;
    /**
     * Permanent and transient losses both pause, and regaining focus resumes. A loss where ducking
     * is allowed matches neither branch, so players keep playing.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pauseMedia();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            playMedia();
        }
    };

    @Inject
    public CallReceiver() {
    }

    public static void addGsmCallServiceInterface(GsmCallServiceInterface gsmCallServiceInterface) {
        gsmCallServiceInterfaces.add(gsmCallServiceInterface);
    }

    public void unregisterActionListener(GsmCallServiceInterface gsmCallServiceInterface) {
        gsmCallServiceInterfaces.remove(gsmCallServiceInterface);
    }

    public void requestAudioFocus(Context context) {
        // Kept in a field so abandonAudioFocus releases focus with the same listener; calling
        // abandonAudioFocus before requestAudioFocus does nothing.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Ringing and an active call both pause, and idle resumes, even if no call paused the
        // players first. A missing or other state is ignored.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            pauseMedia();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            playMedia();
        }
    }

    private static void pauseMedia() {
        for (GsmCallServiceInterface gsmCallServiceInterface : gsmCallServiceInterfaces) {
            gsmCallServiceInterface.pauseMedia();
        }
    }

    private static void playMedia() {
        for (GsmCallServiceInterface gsmCallServiceInterface : gsmCallServiceInterfaces) {
            gsmCallServiceInterface.playMedia();
        }
    }
}
