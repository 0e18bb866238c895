package com.sollevia.bouygues.btv.player.widget;

/**
 * The user confirmed the player's warning dialog.
 */
public interface OpenWarningDialogListener {

    void onOkClick();
}
