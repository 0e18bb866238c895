package com.sollevia.bouygues.btv.hssplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cast mini-controller's seek bar: the player's seek bar (PlayerCustomSeekBar) under the name
 * the cast views use.
 */
public class CustomSeekBar extends PlayerCustomSeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
