/*
 * A Button whose background switches between two fixed colours to show the listening state, with
 * white text in both. The constructor starts it in the not-listening look, and callers switch it
 * with showListening and showNotListening.
 */
package com.sollevia.bouygues.btv.remote.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The voice button: its colour tells whether the box is listening.
 */
public class SpeechOrbView extends Button {

    private static final int LISTENING_COLOR = Color.rgb(198, 40, 40);
    private static final int NOT_LISTENING_COLOR = Color.rgb(69, 90, 100);

    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showNotListening();
    }

    public void showListening() {
        setBackgroundColor(LISTENING_COLOR);
        setTextColor(Color.WHITE);
    }

    public void showNotListening() {
        setBackgroundColor(NOT_LISTENING_COLOR);
        setTextColor(Color.WHITE);
    }
}
