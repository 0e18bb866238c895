package com.sollevia.bouygues.btv.hssplayer.model;

/**
 * State of the newer player generation: playing, paused, or in error (any error, or one that asks
 * for a subscription or a sign-in).
 */
public enum PlayerState {
    PLAYING,
    PAUSED,
    ERROR,
    ERROR_SUBSCRIPTION,
    ERROR_AUTH;

    public boolean isError() {
        return this == ERROR || this == ERROR_SUBSCRIPTION || this == ERROR_AUTH;
    }
}
