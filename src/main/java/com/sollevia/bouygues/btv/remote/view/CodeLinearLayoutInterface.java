/*
 * Callback for CodeLinearLayout, reporting whether the fourth code box is filled.
 */
package com.sollevia.bouygues.btv.remote.view;

public interface CodeLinearLayoutInterface {
    void codeEntered();

    void notEntered();
}
