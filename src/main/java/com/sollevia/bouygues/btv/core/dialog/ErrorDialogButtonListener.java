/*
 * Callback ErrorDialog invokes when a reporting button is tapped, before dismissing.
 */
package com.sollevia.bouygues.btv.core.dialog;

public interface ErrorDialogButtonListener {
    void onClick();
}
