package fr.allano.tv.v2.android.radioplayer;

/**
 * Receives audio focus changes; canDuck says whether quieter playback may continue.
 */
public interface MusicFocusable {
    /** Signals that audio focus was gained. */
    public void onGainedAudioFocus();

    /** Signals that audio focus was lost. */
    public void onLostAudioFocus(boolean canDuck);
}
