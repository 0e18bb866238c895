/*
 * Called by TouchDetectingLinearLayout when a touch begins on it or its children.
 */
package com.sollevia.bouygues.btv.player.widget;

public interface TouchDetectedListener {

    void touchDetected();
}
