package com.sollevia.bouygues.btv.remote.miami;

import android.content.Intent;

/**
 * Operations on the connected remote device: keys, intents, voice input and text editing at the
 * remote cursor.
 */
public interface RemoteInterface {

    /**
     * Sends a key event to the connected device
     *
     * @param keyCode   the key to send
     * @param keyAction the key action
     */
    void sendKeyEvent(int keyCode, int keyAction);

    /**
     * Sends an intent to the connected device
     */
    void sendIntent(Intent intent);

    /**
     * Starts voice input.
     */
    void startVoice();

    /**
     * @return recording state
     */
    boolean isRecording();

    /**
     * Inserts or replaces text at the current cursor position.
     *
     * @param text   the text to send (insert/replace)
     * @param action the key action
     */
    void commitText(CharSequence text, int action);

    /**
     * Removes {@code beforeLength} number of characters before the cursor and {@code afterLength}
     * number of characters after the cursor.
     *
     * @param beforeLength number of characters before the cursor to delete
     * @param afterLength  number of characters after the cursor to delete
     */
    void deleteSurroundingText(int beforeLength, int afterLength);

    /**
     * Executes an editor action.
     *
     * @param action the editor action to execute
     */
    void performEditorAction(int action);

    /**
     * Updates the composing text.
     *
     * @param text              the composing text
     * @param newCursorPosition the new cursor position
     */
    void setComposingText(CharSequence text, int newCursorPosition);

}
