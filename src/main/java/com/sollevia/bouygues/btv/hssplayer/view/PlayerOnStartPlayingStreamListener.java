/*
 * Callback a player uses to signal that stream playback has started.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

public interface PlayerOnStartPlayingStreamListener {

    void playingStarted();
}
