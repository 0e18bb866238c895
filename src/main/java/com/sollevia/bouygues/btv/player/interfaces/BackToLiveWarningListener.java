/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.sollevia.bouygues.btv.player.interfaces;

public interface BackToLiveWarningListener {

    void onDismissed();
}
