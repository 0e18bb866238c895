package com.sollevia.bouygues.btv.home.event;

import com.sollevia.bouygues.btv.player.model.PlayerType;

import lombok.Getter;

/**
 * Asks the home screen's player to take the given form (EpgFiltersFragment asks for the top player
 * when its filters close).
 */
@Getter
public class ChangePlayerTypeEvent {

    private final PlayerType playerType;

    public ChangePlayerTypeEvent(final PlayerType playerType) {
        this.playerType = playerType;
    }
}
