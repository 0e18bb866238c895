package com.sollevia.bouygues.btv.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout as high as a player of its width (16:9). Subclasses set themselves up in init() and
 * adjust their children in measured(), with the specs of the last measure.
 */
public abstract class BasePlayerRatioRelativeLayout extends RelativeLayout {

    private static final int RATIO_WIDTH = 16;
    private static final int RATIO_HEIGHT = 9;

    protected int lastWidthSpec;
    protected int lastHeightSpec;

    public BasePlayerRatioRelativeLayout(Context context) {
        super(context);
        init();
    }

    public BasePlayerRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePlayerRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = MeasureSpec.makeMeasureSpec(width * RATIO_HEIGHT / RATIO_WIDTH, MeasureSpec.EXACTLY);
        super.onMeasure(lastWidthSpec, lastHeightSpec);
        measured();
    }

    protected abstract void init();

    protected abstract void measured();
}
