/*
 * Actions the remote fragment passes on: key codes with a key action, soft-keyboard text edits,
 * opening an application by package and component, and disconnecting.
 */
package com.sollevia.bouygues.btv.remote.fragment;

public interface RemoteMiamiActionListener {
    void keyPress(int keyCode, int action);

    void disconnect();

    boolean isDisconnectButtonClick();

    void commitText(CharSequence text, int newCursorPosition);

    void setComposingText(CharSequence text, int newCursorPosition);

    void deleteSurroundingText(int beforeLength, int afterLength);

    void performEditorAction(int editorAction);

    void openApplication(String miamiAppPackageName, String miamiComponent);

}
