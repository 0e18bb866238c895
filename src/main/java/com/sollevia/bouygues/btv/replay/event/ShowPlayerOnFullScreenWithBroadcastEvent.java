/*
 * Carries one Broadcast that is set once: the constructor stores it and getBroadcast returns that
 * same reference. Nothing changes it later, and it is null if null was passed in.
 */
package com.sollevia.bouygues.btv.replay.event;

import com.sollevia.bouygues.btv.replay.model.Broadcast;

public class ShowPlayerOnFullScreenWithBroadcastEvent {
    private Broadcast broadcast;

    public ShowPlayerOnFullScreenWithBroadcastEvent(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }
}
