package com.sollevia.bouygues.btv.connectivity.event;

/**
 * The network is outside the authorised countries.
 */
public class ShowRoamingErrorEvent {
}
