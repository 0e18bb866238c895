/*
 * Single-method callback for stream status changes, usable as a lambda.
 */
package com.sollevia.bouygues.btv.cast.presenter;

public interface CastMiniControllerStreamStatusChange {
    void onStreamStatusChange();
}
