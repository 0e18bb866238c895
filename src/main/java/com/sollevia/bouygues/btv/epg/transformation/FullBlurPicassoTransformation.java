/*
 * Exposes the shared blur as a Picasso Transformation, returning the input bitmap blurred in
 * place.
 */
package com.sollevia.bouygues.btv.epg.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class FullBlurPicassoTransformation extends BaseBlurTransformation implements Transformation {

    /**
     * Key that Picasso uses to tell results of this transformation apart in its cache.
     */
    public static final String FULL_BLUR = "full-blur";

    public FullBlurPicassoTransformation(Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return getBlurredImage(source);
    }

    @Override
    public String key() {
        return FULL_BLUR;
    }


}
