/*
 * Single-method callback fired when a confirmation is given; it carries no data.
 */
package com.sollevia.bouygues.btv.core.async;

public interface ConfirmationCallback {

    void onConfirmed();

}
