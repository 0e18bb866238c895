package com.sollevia.bouygues.btv.player.model;

/**
 * Where the player is shown: full screen (live or replay), on top of a page, mini, floating
 * (GUOS), or not at all.
 */
public enum PlayerType {
    FULLSCREEN,
    FULLSCREEN_BROADCAST,
    TOP,
    MINI,
    GUOS,
    NONE
}
