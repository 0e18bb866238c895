/*
 * Adjusts the music stream volume through the system AudioManager and keeps the player's stored
 * mute preference in step with the stream's mute state.
 */
package com.sollevia.bouygues.btv.player.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VolumeControlService {

    private final Context context;
    private final PlayerPreferences playerPreferences;
    private final AudioManager audioManager;

    @Inject
    public VolumeControlService(Context context, PlayerPreferences playerPreferences) {
        this.context = context;
        this.playerPreferences = playerPreferences;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public void updateVolume(float volumeFactor) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The factor is scaled and truncated: with a maximum of 15 and a factor of 0.5 the volume
        // becomes 7; flag 0 shows no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * volumeFactor), 0);
    }

    public void mute() {
        // Sets level 0 directly and leaves the stored mute preference unchanged.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    public void muteUnmuteSound(boolean mute) {
        // Acts only when the request differs from the stored preference: stored false with mute
        // true gives true, so repeated identical calls do nothing.
        if (!playerPreferences.isPlayerSoundMuted() == mute) {
            playerPreferences.setPlayerSoundMuted(mute);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            }
        }
    }


}
