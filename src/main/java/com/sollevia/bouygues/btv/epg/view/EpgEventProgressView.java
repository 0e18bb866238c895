/*
 * Draws a bar, filled from the left, that shows how much of a time frame has elapsed. setTimeFrame
 * stores the start and end and caches the frame length in seconds. Each onDraw measures the time
 * from the start to now against that length and fills the matching share of the width.
 */
package com.sollevia.bouygues.btv.epg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sollevia.bouygues.btv.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class EpgEventProgressView extends View {
    private Paint blueProgressPaint;

    /**
     * Stays null until setTimeFrame is called, and progress counts as zero until then, so no bar
     * is drawn.
     */
    private Long totalSeconds = null;
    private DateTime begin;
    private DateTime end;

    public EpgEventProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EpgEventProgressView(Context context) {
        this(context, null);
    }

    public EpgEventProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        blueProgressPaint = new Paint();
        blueProgressPaint.setColor(getContext().getResources().getColor(R.color.eventProgressColor));
        blueProgressPaint.setStyle(Paint.Style.FILL);
    }

    public void setTimeFrame(DateTime begin, DateTime end) {
        this.begin = begin;
        this.end = end;
        totalSeconds = new Duration(begin, end).getStandardSeconds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progressPercent = calculateProgressPercent();
        // For example, a width of 300 pixels at 0.25 progress gives a bar 75 pixels wide; the cast
        // drops any fraction.
        int progressWidth = (int) (canvas.getWidth() * progressPercent);

        canvas.drawColor(0);
        canvas.drawRect(0, 0, progressWidth, canvas.getHeight(), blueProgressPaint);
    }

    private float calculateProgressPercent() {
        float calc;
        if (totalSeconds == null) {
            calc = 0;
        } else {
            // Counts whole seconds since begin; 15 minutes into a one-hour frame gives 900 / 3600
            // = 0.25.
            long passedSeconds = new Duration(begin, DateTime.now()).getStandardSeconds();
            calc = ((float) passedSeconds) / totalSeconds;
        }
        return calc;
    }

}
