/*
 * Two callbacks: apply an integer player height, or open the player named by openGuosPlayer.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

public interface EpgDetailsPlayerResizeListener {
    void adjustPlayerHeight(int playerHeight);
    void openGuosPlayer();
}
