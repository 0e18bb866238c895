/*
 * A Picasso Transformation that builds on getBlurredImage from BaseBlurTransformation to blur one
 * part of the bitmap and returns the combined image. key gives Picasso the same cache key for
 * every instance.
 */
package com.sollevia.bouygues.btv.epg.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

/**
 * Blurs the lower half of a programme picture, where the card's texts are drawn, and keeps the
 * upper half sharp.
 */
public class HalfBlurPicassoTransformation extends BaseBlurTransformation implements Transformation {

    public static final String HALF_BLUR = "half-blur";

    public HalfBlurPicassoTransformation(Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Integer division puts the odd row in the blurred part: height 5 gives half 2 and a
        // blurred part of rows 2 to 4, three rows high.
        int half = source.getHeight() / 2;
        // A bitmap one row high has half 0, which would give an empty upper part, so the whole
        // image is blurred.
        if (half == 0) {
            return getBlurredImage(source);
        }
        // A Canvas can only draw onto a mutable bitmap, so an immutable source is first copied.
        Bitmap target = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // The lower part is copied into its own mutable ARGB_8888 bitmap, so blurring it does not
        // touch the pixels of the source.
        Bitmap lowerHalf = Bitmap.createBitmap(source, 0, half, source.getWidth(), source.getHeight() - half)
                .copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(target).drawBitmap(getBlurredImage(lowerHalf), 0, half, null);
        // Picasso expects a transformation that returns a different bitmap to recycle the source
        // itself, so the source is recycled only when a copy was returned.
        lowerHalf.recycle();
        if (target != source) {
            source.recycle();
        }
        return target;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so changing what the transformation does also
        // needs a new key.
        return HALF_BLUR;
    }
}
