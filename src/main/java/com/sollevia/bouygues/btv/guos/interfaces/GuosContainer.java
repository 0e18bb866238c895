/*
 * Contract for a container that can take in the shared player widget and later detach it.
 */
package com.sollevia.bouygues.btv.guos.interfaces;

import com.sollevia.bouygues.btv.player.widget.PlayerSharedWidget;

public interface GuosContainer {

    void addPlayerView(PlayerSharedWidget playerSharedWidget);

    void removePlayerView();
}
