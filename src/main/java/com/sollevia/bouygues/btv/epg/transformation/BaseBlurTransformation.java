/*
 * Blurs bitmaps in place with a RenderScript intrinsic blur of fixed radius, for subclasses that
 * plug it into an image pipeline. The RenderScript context is created once in the constructor. If
 * creation throws, the context stays null and getBlurredImage instead paints a semi-transparent
 * dark colour over the bitmap. Either way, the bitmap passed in is the one modified and returned.
 */
package com.sollevia.bouygues.btv.epg.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.log.Logger;

public abstract class BaseBlurTransformation {

    /**
     * Blur radius in pixels given to ScriptIntrinsicBlur, which accepts values above 0 and up to
     * 25.
     */
    public static final int RADIUS = 15;

    private final RenderScript renderScript;
    private final Context context;

    public BaseBlurTransformation(Context context) {
        this.renderScript = tryInitRenderScript(context);
        this.context = context;
    }

    /**
     * Returns null instead of letting the failure escape; isInitialized later reads that null as
     * the signal to use the overlay.
     */
    @Nullable
    private RenderScript tryInitRenderScript(Context context) {
        RenderScript rs;
        try {
            rs = RenderScript.create(context);
        } catch (Exception e) {
            Logger.error("Failed to init render script, falling back to black overlay: " + e.getMessage());
            rs = null;
        }
        return rs;
    }

    protected Bitmap getBlurredImage(Bitmap source) {
        if (!isInitialized()) {
            return addSimpleOverlay(source);
        } else {
            // Declared outside the try so the finally block can destroy whichever of these were
            // created before a failure.
            Allocation input = null;
            Allocation output = null;
            ScriptIntrinsicBlur script = null;
            try {
                input = Allocation.createFromBitmap(renderScript, source, Allocation.MipmapControl.MIPMAP_FULL, 128);
                output = Allocation.createTyped(renderScript, input.getType());

                script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

                script.setInput(input);
                script.setRadius(RADIUS);
                script.forEach(output);

                // Writes the blurred pixels back into source itself; if any earlier step throws,
                // the exception is only logged and source is returned unchanged.
                output.copyTo(source);

            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (script != null) {
                    script.destroy();
                }
                if (output != null) {
                    output.destroy();
                }
                if (input != null) {
                    input.destroy();
                }
            }
        }
        return source;
    }

    public boolean isInitialized() {
        return renderScript != null;
    }

    private Bitmap addSimpleOverlay(Bitmap source) {
        Canvas canvas = new Canvas(source);
        canvas.drawColor(context.getResources().getColor(R.color.semiTransparentBlackLight));
        return source;
    }

}
