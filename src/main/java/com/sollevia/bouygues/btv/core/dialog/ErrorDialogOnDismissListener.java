/*
 * Callback ErrorDialog invokes from onDestroy when it closes without a reporting click.
 */
package com.sollevia.bouygues.btv.core.dialog;

public interface ErrorDialogOnDismissListener {
    void onDismiss();
}
