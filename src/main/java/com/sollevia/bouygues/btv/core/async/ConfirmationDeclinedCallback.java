/*
 * Single-method callback fired when a confirmation is declined; it takes no arguments.
 */
package com.sollevia.bouygues.btv.core.async;

public interface ConfirmationDeclinedCallback {

    void declined();

}
