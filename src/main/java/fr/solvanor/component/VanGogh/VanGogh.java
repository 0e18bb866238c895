/*
 * Hands out one shared entry point for image requests. The first with() call creates it and
 * initialises the global ImageLoader from the application context, with tasks processed LIFO so
 * the newest requests run first. Later calls ignore their context, and load() returns a URL or
 * resource RequestBuilder.
 */
package fr.solvanor.component.VanGogh;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class VanGogh {
    private static VanGogh mVanGogh = null;
    private static ImageLoader mImageLoader = null;

    public static VanGogh with(final Context context) {
        if (mVanGogh == null) {
            mVanGogh = new VanGogh();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            mImageLoader = ImageLoader.getInstance();
            mImageLoader.init(config);
        }
        return mVanGogh;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(mImageLoader, url);
    }

    /**
     * Throws IllegalArgumentException for resId 0, via the RequestBuilder constructor.
     */
    public RequestBuilder load(int resId) {
        return new RequestBuilder(resId);
    }
}
