package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The full-screen player's bottom controls, which shrink when the suggestions bar shows and grow
 * back when it hides.
 */
public class ShrinkableBottomControlsLayout extends LinearLayout {

    private static final float SHRUNK_SCALE = 0.8f;

    public ShrinkableBottomControlsLayout(Context context) {
        super(context);
    }

    public ShrinkableBottomControlsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void shrink() {
        setPivotY(getHeight());
        setScaleX(SHRUNK_SCALE);
        setScaleY(SHRUNK_SCALE);
    }

    public void enlarge() {
        setScaleX(1f);
        setScaleY(1f);
    }
}
