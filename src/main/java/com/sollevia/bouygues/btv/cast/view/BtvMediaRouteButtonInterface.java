/*
 * Callback that BtvMediaRouteButton invokes before its base click handling.
 */
package com.sollevia.bouygues.btv.cast.view;

public interface BtvMediaRouteButtonInterface {

    void castVideo();
}
