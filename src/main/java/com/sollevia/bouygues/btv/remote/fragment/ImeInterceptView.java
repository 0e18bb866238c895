/*
 * Reports itself as a text editor so the system keyboard attaches to it, and returns a
 * BaseInputConnection whose overrides forward each edit to the Interceptor. showKeyboard focuses
 * the view and restarts input, so onCreateInputConnection runs again with the current EditorInfo.
 * Releasing back while the keyboard is up calls onDismiss and then closeView. Without an
 * interceptor, edits are still reported to the keyboard as done but go nowhere, and key events are
 * reported unhandled.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * An invisible view that takes the soft keyboard's input and hands every edit to its interceptor,
 * which relays it to the box; the box's editor info sets the keyboard's kind.
 */
public class ImeInterceptView extends View {

    public interface Interceptor {
        void closeView();

        void onDismiss();

        void performContextMenuAction(int key);

        void onCommitText(CharSequence text, int newCursorPosition);

        void onSetComposingText(CharSequence text, int newCursorPosition);

        void onDeleteSurroundingText(int beforeLength, int afterLength);

        void onPerformEditorAction(int editorAction);

        boolean onKeyEvent(KeyEvent keyEvent);
    }

    private Interceptor interceptor;
    private EditorInfo editorInfo;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be focusable so that requestFocus in showKeyboard can succeed, because the keyboard
        // attaches only to the focused view.
        setFocusable(true);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public void showKeyboard() {
        requestFocus();
        // Restarting input makes the keyboard ask for a new connection, so a changed EditorInfo
        // takes effect before the keyboard appears.
        inputMethodManager().restartInput(this);
        inputMethodManager().showSoftInput(this, 0);
    }

    public void hideKeyboard() {
        // Uses the window token, so this only has an effect while the view is attached to a
        // window.
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true is what lets the input method manager treat this plain View as an input
        // target.
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back is taken, and only when an interceptor is set; returning true
        // stops the event from reaching the keyboard or the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && interceptor != null) {
            interceptor.onDismiss();
            interceptor.closeView();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Only the input type and the IME options are copied; without an EditorInfo, outAttrs
        // keeps its defaults.
        if (editorInfo != null) {
            outAttrs.inputType = editorInfo.inputType;
            outAttrs.imeOptions = editorInfo.imeOptions;
        }
        // With fullEditor false this is a minimal connection; the overrides below send each edit
        // to the interceptor instead of editing local text.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                if (interceptor != null) {
                    interceptor.onCommitText(text, newCursorPosition);
                }
                // Returns true even without an interceptor, so the keyboard treats the commit as
                // done and does not retry.
                return true;
            }

            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                if (interceptor != null) {
                    interceptor.onSetComposingText(text, newCursorPosition);
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (interceptor != null) {
                    interceptor.onDeleteSurroundingText(beforeLength, afterLength);
                }
                return true;
            }

            @Override
            public boolean performEditorAction(int editorAction) {
                if (interceptor != null) {
                    interceptor.onPerformEditorAction(editorAction);
                }
                return true;
            }

            @Override
            public boolean performContextMenuAction(int id) {
                if (interceptor != null) {
                    interceptor.performContextMenuAction(id);
                }
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Unhandled when no interceptor is set; otherwise the interceptor's own answer is
                // returned to the keyboard.
                return interceptor != null && interceptor.onKeyEvent(event);
            }
        };
    }
}
