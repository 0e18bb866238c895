package com.sollevia.bouygues.btv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its listener of every touch on it or its children, which still get
 * the touch.
 */
public class TouchDetectingLinearLayout extends LinearLayout {

    private TouchDetectedListener touchDetectedListener;

    public TouchDetectingLinearLayout(Context context) {
        super(context);
    }

    public TouchDetectingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchDetectedListener(TouchDetectedListener touchDetectedListener) {
        this.touchDetectedListener = touchDetectedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchDetectedListener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDetectedListener.touchDetected();
        }
        return false;
    }
}
