/*
 * Callbacks AlertDialog invokes when OK or Cancel is tapped, before dismissing.
 */
package com.sollevia.bouygues.btv.core.dialog;

public interface AlertDialogButtonListener {
    void onOkButtonClick();
    void onCancelButtonClick();
}
