/*
 * A Picasso transformation that crops the centre square of a bitmap. It paints that square through
 * a clamped BitmapShader as an anti-aliased circle on a transparent ARGB_8888 bitmap, then
 * recycles the inputs.
 */
package com.sollevia.bouygues.btv.epgDetails.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Cuts the largest centred circle out of a picture (the cast's portraits).
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // This is a centre crop. For example, a 300×200 picture gives size 200 and offsets of 50
        // and 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // createBitmap may return the source itself when the crop is the whole picture. The square
        // is therefore recycled only when it is a separate bitmap.
        if (square != source) {
            square.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso builds its cache key from this value, so the value must change if the output
        // changes.
        return "circle";
    }
}
