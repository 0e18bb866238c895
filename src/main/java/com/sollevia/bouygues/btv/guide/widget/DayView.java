/*
 * Renders one tappable day cell of a day picker: a day-of-month number and a weekday label inside
 * an inflated layout, drawn over a background fill with four border lines. Each side's line is
 * thick or thin according to an XML attribute. Construction runs injection, view binding,
 * attribute reading and pixel sizing in that order, because the line widths depend on the
 * attribute value. Callers set the day offset and the selection state, and a tap on the container
 * reports the stored offset to the registered listener.
 */
package com.sollevia.bouygues.btv.guide.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guide.service.DayOfWeekService;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DayView extends RelativeLayout {

    /**
     * Words searched for as substrings in the thickBorderPosition attribute; a side whose word
     * appears gets the thick line.
     */
    public static final String RIGHT = "right";
    public static final String BOTTOM = "bottom";
    public static final String TOP = "top";
    public static final String LEFT = "left";
    @Inject
    DayOfWeekService dayOfWeekService;

    @BindView(R.id.day_of_month_text)
    TextView dayOfMonthText;

    @BindView(R.id.day_of_week_name)
    TextView dayOfWeekName;
    /**
     * Optional; taps are ignored while it is null.
     */
    DayPickerListener dayPickerListener;

    private boolean selected;
    /**
     * Days from today; stays 0 until setDayOffset is called.
     */
    private int dayOffset = 0;
    private Paint borderPaint;
    private int borderColor = Color.GRAY;
    private int backgroundColor;
    private float thickLineWidth;
    private float thinLineWidth;
    private boolean thickTop = false;
    private boolean thickLeft = false;
    private boolean thickRight = false;
    private boolean thickBottom = false;
    /**
     * Thick border width in dp as read from the attribute, 2 by default; loadScale converts it to
     * pixels.
     */
    private float baseBorderThicknessDp;
    private float scale = 1;

    public DayView(final Context context) {
        super(context);
        init(null);
    }

    public DayView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DayView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDayPickerListener(DayPickerListener dayPickerListener) {
        this.dayPickerListener = dayPickerListener;
    }

    private void init(AttributeSet attrs) {
        // ViewGroups skip onDraw by default, so without this the background and borders would not
        // be drawn.
        setWillNotDraw(false);
        BouyguesApplication.getApp(getContext())
                .getApplicationComponent()
                .inject(this);

        // The layout is attached to this view, and binding comes after so the label and container
        // ids can be found in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_day_picker, this, true);
        ButterKnife.bind(this, view);

        // Must run before loadScale, which multiplies the thickness read here.
        loadAttributes(attrs);
        createBorderPaint();
        loadScale();
    }

    private void loadAttributes(final AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the defaults apply: a null
        // position string and a thickness of 2.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DayView, 0, 0);
        try {
            String thickBorderPosition = ta.getString(R.styleable.DayView_thickBorderPosition);
            baseBorderThicknessDp = ta.getFloat(R.styleable.DayView_thickBorderWidth, 2f);
            // Matching is by substring, so a value such as "top|left" marks both sides; with no
            // value every side stays thin.
            if (!Strings.isNullOrEmpty(thickBorderPosition)) {
                if (thickBorderPosition.contains(TOP)) {
                    thickTop = true;
                }
                if (thickBorderPosition.contains(LEFT)) {
                    thickLeft = true;
                }
                if (thickBorderPosition.contains(RIGHT)) {
                    thickRight = true;
                }
                if (thickBorderPosition.contains(BOTTOM)) {
                    thickBottom = true;
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }
    }

    private void createBorderPaint() {
        borderColor = ContextCompat.getColor(getContext(), R.color.guide_separator_color);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.activity_background);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
    }

    private void loadScale() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        scale = metrics.density;
        // With the default 2 dp on a density of 3, thick lines are 6 px and thin lines are 3 px.
        thickLineWidth = scale * baseBorderThicknessDp;
        thinLineWidth = scale * baseBorderThicknessDp / 2f;
    }


    @OnClick(R.id.day_picker_container)
    public void dayPickerContainer() {
        if (dayPickerListener != null) {
            dayPickerListener.dayPicked(dayOffset);
        }
    }

    public void setDayOffset(int currentDayOffset) {
        dayOffset = currentDayOffset;
        // The date comes from the device clock at call time; plusDays rolls over months, so offset
        // 1 on the 31st shows 1.
        DateTime today = DateTime.now().plusDays(currentDayOffset);
        dayOfMonthText.setText(String.valueOf(today.getDayOfMonth()));
        // The label text comes from the service, keyed by the offset rather than by the computed
        // date.
        dayOfWeekName.setText(dayOfWeekService.getWeekDayOrTodayName(currentDayOffset));
    }

    /**
     * Stores its own flag, which isSelected returns, and recolors both labels: primary color when
     * selected, inactive color otherwise.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (!selected) {
            dayOfWeekName.setTextColor(getContext().getResources().getColor(R.color.guide_inactive));
            dayOfMonthText.setTextColor(getContext().getResources().getColor(R.color.guide_inactive));
        } else {
            dayOfWeekName.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            dayOfMonthText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is filled first so the borders paint over it, and super.onDraw runs last.
        canvas.drawColor(backgroundColor);
        setStrokeWidth(thickTop);
        // Strokes are centred on their coordinates, so the right and bottom lines, placed at the
        // canvas width and height, show only half their width inside the view.
        canvas.drawLine(1f, 1f, canvas.getWidth(), 1f, borderPaint);

        setStrokeWidth(thickLeft);
        canvas.drawLine(1f, 1f, 1f, canvas.getHeight(), borderPaint);

        setStrokeWidth(thickRight);
        canvas.drawLine(canvas.getWidth(), 1f, canvas.getWidth(), canvas.getHeight(), borderPaint);

        setStrokeWidth(thickBottom);
        canvas.drawLine(1f, canvas.getHeight(), canvas.getWidth(), canvas.getHeight(), borderPaint);

        super.onDraw(canvas);
    }

    /**
     * The single paint is changed before each line, so each drawLine must be preceded by its own
     * width call.
     */
    private void setStrokeWidth(final boolean thickLine) {
        borderPaint.setStrokeWidth(thickLine ? thickLineWidth : thinLineWidth);
    }

    /**
     * Returns whatever text the weekday label currently shows.
     */
    public String getDayOfTheWeek() {
        return dayOfWeekName.getText().toString();
    }

    /**
     * Receives the offset of the day that was tapped.
     */
    public interface DayPickerListener {
        void dayPicked(int dayOffset);
    }
}
