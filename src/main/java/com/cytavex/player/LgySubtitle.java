/*
 * Holds one subtitle cue, either a bitmap or a text, with its id, start time, duration and layout
 * and style settings, and places it in a FrameLayout on demand. Position and size are stored as
 * fractions of the container: left and top margins plus horizontal and vertical extents, which
 * show turns into pixel margins. Style and layout start from the static defaults, copied by the
 * field initializers. show reads the container's current width and height, so it needs a laid-out
 * container, and hide removes the view that show added.
 */
package com.cytavex.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LgySubtitle {
    /**
     * Instances copy these defaults when they are constructed, so changing a default affects only
     * subtitles created afterwards.
     */
    public static double sDefaultHorizontalExtent = 0.8d;
    public static int sDefaultHorizontalAlignment = Gravity.LEFT;
    /**
     * Fraction of container width; with the default extent 0.8 the box spans from 0.1 to 0.9 of
     * the width.
     */
    public static double sDefaultLeftMargin = 0.1d;
    /**
     * Fraction of container height; with the default vertical extent 0.3 the box fills the bottom
     * 30 percent.
     */
    public static double sDefaultTopMargin = 0.7d;
    public static int sDefaultVerticalAlignment = Gravity.TOP;
    public static double sDefaultVerticalExtent = 0.3d;
    public static int sDefaultColor = Color.WHITE;
    /**
     * Values above 5 are taken by show as pixels, smaller ones as a size relative to the container
     * height.
     */
    public static float sDefaultTextSize = 0.67f;
    public static int sDefaultBackgroundColor = Color.TRANSPARENT;
    public static int sDefaultTextGravity = Gravity.CENTER;
    /**
     * When set, show displays this bitmap and ignores the text.
     */
    private Bitmap mBitmap;
    /**
     * Remembered by show so that hide can remove the view from the same container.
     */
    private FrameLayout mContainer;
    private long mDuration;
    private int mId;
    /**
     * Replaced by each show call; null until the first show builds a view.
     */
    private View mView;
    private double mStart = 0.0d;
    private double mLeftMargin = sDefaultLeftMargin;
    private double mTopMargin = sDefaultTopMargin;
    private int mVerticalAlignment = sDefaultVerticalAlignment;
    private int mHorizontalAlignment = sDefaultHorizontalAlignment;
    private double mVerticalExtent = sDefaultVerticalExtent;
    private double mHorizontalExtent = sDefaultHorizontalExtent;
    private String mText = null;
    private int mColor = sDefaultColor;
    private int mBackgroundColor = sDefaultBackgroundColor;
    private float mTextSize = sDefaultTextSize;
    private int mTextAlignment = sDefaultTextGravity;

    /**
     * Duration starts at 0; every layout and style field keeps the static default it was
     * initialised with.
     */
    public LgySubtitle(int id, String text, double start) {
        this.mDuration = 0L;
        this.mId = id;
        this.mText = text;
        this.mDuration = 0L;
        this.mStart = start;
    }

    /**
     * The text stays null, so show adds nothing unless a bitmap or text is set first.
     */
    public LgySubtitle(int id, double start) {
        this.mDuration = 0L;
        this.mId = id;
        this.mDuration = 0L;
        this.mStart = start;
    }

    public View getView() {
        return this.mView;
    }

    public void setBitmap(Bitmap bm) {
        this.mBitmap = bm;
    }

    public Bitmap getBitmap(Bitmap bitmap) {
        return this.mBitmap;
    }

    public double getStartTime() {
        return this.mStart;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public int getId() {
        return this.mId;
    }

    public String getText() {
        return this.mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public double getLeftMargin() {
        return this.mLeftMargin;
    }

    public void setLeftMargin(double mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public double getTopMargin() {
        return this.mTopMargin;
    }

    public void setTopMargin(double mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public int getVerticalAlignment() {
        return this.mVerticalAlignment;
    }

    public void setVerticalAlignment(int mVerticalAlignment) {
        this.mVerticalAlignment = mVerticalAlignment;
    }

    public int getHorizontalAlignment() {
        return this.mHorizontalAlignment;
    }

    public void setHorizontalAlignment(int mHorizontalAlignment) {
        this.mHorizontalAlignment = mHorizontalAlignment;
    }

    public double getVerticalExtent() {
        return this.mVerticalExtent;
    }

    public void setVerticalExtent(double mVerticalExtent) {
        this.mVerticalExtent = mVerticalExtent;
    }

    public double getHorizontalExtent() {
        return this.mHorizontalExtent;
    }

    public void setHorizontalExtent(double mHorizontalExtent) {
        this.mHorizontalExtent = mHorizontalExtent;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public int getColor() {
        return this.mColor;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public float getTextSize() {
        return this.mTextSize;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return this.mBackgroundColor;
    }

    public void setTextAlignment(int textAlignment) {
        this.mTextAlignment = textAlignment;
    }

    public int getTextAlignment() {
        return this.mTextAlignment;
    }

    /**
     * A null container does nothing; with no bitmap and no text the container is still stored but
     * no view is added.
     */
    public void show(FrameLayout container) {
        if (container != null) {
            this.mContainer = container;
            int contW = this.mContainer.getWidth();
            int contH = this.mContainer.getHeight();
            // A bitmap takes precedence over text.
            if (this.mBitmap != null) {
                ImageView iv = new ImageView(container.getContext());
                iv.setImageBitmap(this.mBitmap);
                // FIT_CENTER keeps the bitmap's aspect ratio inside the margin box.
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.mView = iv;
            } else if (this.mText == null) {
                return;
            } else {
                TextView tv = new TextView(container.getContext());
                tv.setText(this.mText);
                tv.setTextColor(this.mColor);
                tv.setBackgroundColor(this.mBackgroundColor);
                tv.setGravity(this.mTextAlignment);
                tv.setPadding(0, 0, 0, 0);
                // A zero size is replaced by 0.5 and stored, so later shows also use 0.5.
                if (this.mTextSize == 0.0f) {
                    this.mTextSize = 0.5f;
                }
                // Adds 2 px of extra space between lines and keeps the multiplier at 1.
                tv.setLineSpacing(2.0f, 1.0f);
                // sizes above 5 are absolute pixels, smaller ones are relative to the container height
                double tsize = this.mTextSize > 5.0f ? this.mTextSize : Math.max(0.0d, (this.mTextSize * contH) / 15.0d * 0.8d);
                // The unit is pixels, and the size is truncated to an int. Example: the default 0.67
                // in a 500 px tall container gives 0.67*500/15*0.8 ≈ 17.87, so 17 px.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tsize);
                StringBuilder sb = new StringBuilder("subtitles, will show, text size is ");
                sb.append(this.mTextSize);
                sb.append(", resulting font size: ");
                sb.append((this.mTextSize * contH) / 15.0d);
                // The shadow is Color.GRAY, offset one pixel right and down.
                tv.setShadowLayer(1.0f, 1.0f, 1.0f, Color.GRAY);
                this.mView = tv;
            }
            StringBuilder sb2 = new StringBuilder("subtitles, will show. container size is ");
            sb2.append(contW);
            sb2.append("x");
            sb2.append(contH);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Worked with the defaults in a 1000x500 container: left 100, top 350, right 99,
            // bottom 0; right is 99 because 0.9 minus 0.8 in double arithmetic is just under 0.1
            // and the cast truncates.
            params.leftMargin = (int) (contW * this.mLeftMargin);
            params.topMargin = (int) (contH * this.mTopMargin);
            // The right and bottom margins leave whatever space margin plus extent do not cover;
            // if margin plus extent exceeds 1 the margin becomes negative.
            params.rightMargin = (int) (contW * ((1.0d - this.mLeftMargin) - this.mHorizontalExtent));
            params.bottomMargin = (int) (contH * ((1.0d - this.mTopMargin) - this.mVerticalExtent));
            // The horizontal and vertical Gravity flags are OR-ed, LEFT|TOP by default.
            params.gravity = this.mHorizontalAlignment | this.mVerticalAlignment;
            StringBuilder sb3 = new StringBuilder("subtitles, will show. left=");
            sb3.append(params.leftMargin);
            sb3.append(", top=");
            sb3.append(params.topMargin);
            sb3.append(", right=");
            sb3.append(params.rightMargin);
            sb3.append(", bottom=");
            sb3.append(params.bottomMargin);
            sb3.append(", height=");
            sb3.append((contH - params.topMargin) - params.bottomMargin);
            // Call hide before the next show, since mView is replaced on each call and hide
            // removes only the latest view.
            this.mContainer.addView(this.mView, params);
        }
    }

    /**
     * Does nothing until show has stored a container and built a view; both fields stay set
     * afterwards.
     */
    public void hide() {
        if (this.mContainer != null && this.mView != null) {
            this.mContainer.removeView(this.mView);
        }
    }
}
