package com.sollevia.bouygues.btv.remote.fragment;

/**
 * Receives the older box's key codes from its keypad.
 */
public interface RemoteSensationActionListener {
    void keyPress(String keyCode);
}
