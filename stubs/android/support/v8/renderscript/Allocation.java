// Stand-in for the support library's android.support.v8.renderscript.Allocation: wraps the
// platform's android.renderscript.Allocation.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

    public enum MipmapControl {
        MIPMAP_NONE(android.renderscript.Allocation.MipmapControl.MIPMAP_NONE),
        MIPMAP_FULL(android.renderscript.Allocation.MipmapControl.MIPMAP_FULL),
        MIPMAP_ON_SYNC_TO_TEXTURE(android.renderscript.Allocation.MipmapControl.MIPMAP_ON_SYNC_TO_TEXTURE);

        final android.renderscript.Allocation.MipmapControl platform;

        MipmapControl(android.renderscript.Allocation.MipmapControl platform) {
            this.platform = platform;
        }
    }

    final android.renderscript.Allocation platform;

    private Allocation(android.renderscript.Allocation platform) {
        this.platform = platform;
    }

    public static Allocation createFromBitmap(RenderScript renderScript, Bitmap bitmap, MipmapControl mipmapControl, int usage) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(renderScript.platform, bitmap, mipmapControl.platform, usage));
    }

    public static Allocation createTyped(RenderScript renderScript, Type type) {
        return new Allocation(android.renderscript.Allocation.createTyped(renderScript.platform, type.platform));
    }

    /**
     * Wraps the type anew on each call, where the support library returns the same Type object
     * each time.
     */
    public Type getType() {
        return new Type(platform.getType());
    }

    public void copyTo(Bitmap bitmap) {
        platform.copyTo(bitmap);
    }

    public void destroy() {
        platform.destroy();
    }
}
