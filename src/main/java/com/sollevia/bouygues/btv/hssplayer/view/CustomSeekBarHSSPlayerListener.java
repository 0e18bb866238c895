package com.sollevia.bouygues.btv.hssplayer.view;

import com.cytavex.hss.HSSPlayer;

/**
 * The local player that a seek bar drives.
 */
public interface CustomSeekBarHSSPlayerListener {

    HSSPlayer getHssPlayer();

    boolean isPlaying();

    void updateView();

    void refreshButtonsState();
}
