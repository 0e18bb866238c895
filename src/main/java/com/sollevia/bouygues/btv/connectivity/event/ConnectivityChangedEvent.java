package com.sollevia.bouygues.btv.connectivity.event;

/**
 * The network changed and is usable here.
 */
public class ConnectivityChangedEvent {
}
