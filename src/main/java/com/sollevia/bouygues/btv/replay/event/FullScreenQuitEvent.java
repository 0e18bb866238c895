/*
 * Data-free event; ReplayBroadcastFragment posts it on the EventBus each time it resumes.
 */
package com.sollevia.bouygues.btv.replay.event;

public class FullScreenQuitEvent {

}
