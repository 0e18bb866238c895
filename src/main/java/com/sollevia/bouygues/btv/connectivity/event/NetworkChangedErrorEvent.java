package com.sollevia.bouygues.btv.connectivity.event;

/**
 * The network changed to one the app cannot use (airplane mode).
 */
public class NetworkChangedErrorEvent {
}
