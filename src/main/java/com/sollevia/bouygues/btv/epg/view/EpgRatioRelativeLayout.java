/*
 * Shrinks the event title, the time-range text and the gap between them so that together they fit
 * in a share of this layout's measured height. init and measured override hooks of the base class.
 * measured looks up the two text views once, and only when the measured size differs from the last
 * size handled does it recompute the text sizes and remeasure the children. That way a repeated
 * measure pass at the same size does no extra work.
 */
package com.sollevia.bouygues.btv.epg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.widget.BasePlayerRatioRelativeLayout;

public class EpgRatioRelativeLayout extends BasePlayerRatioRelativeLayout {
    /**
     * Fraction of half the measured height that the title, the range text and the margin may fill
     * together.
     */
    public static final float MAX_AVAILABLE_SPACE_RATIO = 0.6f;

    private TextView titleTextView;
    private TextView hoursRangeTextView;
    private float baseTitleTextSize;
    private float baseRangeTextSize;
    private float minTitleTextSize;
    private float baseRangeMarginTop;

    /**
     * Start values that no measured size can equal, so the first call to measured always adjusts
     * the text.
     */
    private int lastHeight = Integer.MIN_VALUE;
    private int lastWidth = Integer.MIN_VALUE;

    public EpgRatioRelativeLayout(Context context) {
        super(context);
    }

    public EpgRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpgRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        baseTitleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_15);
        baseRangeTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_13);
        minTitleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_10);
        baseRangeMarginTop = getContext().getResources().getDimensionPixelSize(R.dimen.margin_tiny);
    }

    @Override
    protected void measured() {
        findEpgTitleViews();
        if (lastWidth != getMeasuredWidth() || lastHeight != getMeasuredHeight()) {
            adjustTextSize();
            // Children are measured again because their text sizes just changed; the two specs are
            // fields inherited from the base class.
            measureChildren(lastWidthSpec, lastHeightSpec);
            lastWidth = getMeasuredWidth();
            lastHeight = getMeasuredHeight();
        }
    }

    private void findEpgTitleViews() {
        if (titleTextView == null) {
            titleTextView = (TextView) findViewById(R.id.event_title_text);
        }
        if (hoursRangeTextView == null) {
            hoursRangeTextView = (TextView) findViewById(R.id.event_time_text);
        }
    }

    private void adjustTextSize() {
        // A measured height of 100 px gives 100 / 2 * 0.6 = 30 px. With base sizes of 15, 13 and 4
        // px the sum is 32, which is not below 30, so the loop runs.
        float availableHeight = ((float) getMeasuredHeight()) / 2f * MAX_AVAILABLE_SPACE_RATIO;
        float currentTitleTextSize = baseTitleTextSize;
        float currentRangeTextSize = baseRangeTextSize;
        float currentRangeMarginTop = baseRangeMarginTop;


        // shrink the title one pixel at a time, scaling the range text and margin along with it
        while (currentTitleTextSize + currentRangeTextSize + currentRangeMarginTop >= availableHeight && currentTitleTextSize >= minTitleTextSize) {
            // Continuing the example, one step gives title 14, range 13 / 15 * 14 ≈ 12.13 and
            // margin 14 / 15 * 4 ≈ 3.73, a sum of about 29.87, so the loop stops. It also stops
            // after the step that takes the title below minTitleTextSize.
            currentTitleTextSize--;
            currentRangeTextSize = baseRangeTextSize / baseTitleTextSize * currentTitleTextSize;
            currentRangeMarginTop = currentTitleTextSize / baseTitleTextSize * baseRangeMarginTop;
        }

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTitleTextSize);
        hoursRangeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentRangeTextSize);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hoursRangeTextView.getLayoutParams();
        // The margin is truncated to whole pixels, so 3.73 becomes 3.
        params.topMargin = (int) currentRangeMarginTop;
        hoursRangeTextView.setLayoutParams(params);
    }
}
