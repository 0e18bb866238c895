package com.sollevia.bouygues.btv.hssplayer.view;

/**
 * The cast receiver that a seek bar drives: play(position) seeks to a position in the receiver's
 * live window.
 */
public interface CustomSeekBarCastListener {

    boolean isPlaying();

    void updateView();

    void play(int position);
}
