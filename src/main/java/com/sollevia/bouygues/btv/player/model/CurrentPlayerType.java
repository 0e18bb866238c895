package com.sollevia.bouygues.btv.player.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import lombok.Setter;

/**
 * The shared state of the player's place: where it is now, where it was in portrait (to go back
 * after full screen), and the full-screen flags (opened from its button, error shown, details
 * open).
 */
@Singleton
@Getter
@Setter
public class CurrentPlayerType {

    private PlayerType playerType = PlayerType.NONE;
    private PlayerType playerTypeOnPortrait = PlayerType.NONE;
    private boolean fullScreenButtonClick;
    private boolean fullScreenErrorVisible;
    private boolean detailsOnFullscreen;

    @Inject
    public CurrentPlayerType() {
    }

    public boolean isPlayerInFullscreen() {
        return playerType == PlayerType.FULLSCREEN || playerType == PlayerType.FULLSCREEN_BROADCAST;
    }
}
