/*
 * Contract for a view that can move between its original parent and other containers, giving its
 * requested size and receiving a callback after each move.
 */
package com.sollevia.bouygues.btv.guos.interfaces;

import android.view.ViewGroup;

public interface GuosableView {

    ViewGroup originalParent();

    int getRequestedHeight();

    int getRequestedWidth();

    void viewAddedToGousInAppContainer();

    void viewAddedToGuosOutsideAppContainer();

    void viewRestoredToOriginalContainer();
}
