/*
 * A RelativeLayout that ignores the height its parent asks for and sets its own height from the
 * width it is given. Its children are always measured inside a box of fixed aspect ratio. Two
 * services are injected when the view is built.
 */
package com.sollevia.bouygues.btv.replay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

/**
 * A container for replay art (640x360): its height follows its width at the 16:9 ratio.
 */
public class ExtractRatioRelativeLayout extends RelativeLayout {

    /**
     * Height per unit of width: 360 / 640 = 0.5625.
     */
    private static final float RATIO = 360f / 640f;

    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    DisplayUtils displayUtils;

    public ExtractRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection is skipped in the layout editor preview, where only the view itself is drawn.
        if (!isInEditMode()) {
            BouyguesApplication.getApp(context).getApplicationComponent().inject(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is always EXACTLY, whatever the parent passed. A width of 1080 px gives
        // round(1080 × 0.5625) = 607.5 → 608 px. If the width spec is UNSPECIFIED, its size may be
        // 0, which gives a height of 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round(width * RATIO), MeasureSpec.EXACTLY));
    }
}
