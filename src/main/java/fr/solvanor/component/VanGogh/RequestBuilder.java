/*
 * Builds and runs one image request, loading either an Android drawable resource straight into an
 * ImageView or a URL through the shared Universal Image Loader. A constructor picks the mode, the
 * chained setters record optional background, placeholder, error and listener settings, and into()
 * applies them. In URL mode, into() builds DisplayImageOptions with disc and memory caching and
 * wraps the caller's listener, so the background is shown while loading and removed once the image
 * arrives.
 */
package fr.solvanor.component.VanGogh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class RequestBuilder {
    /**
     * Content-type tags, fixed by the constructor used, that choose the branch taken in into().
     */
    private static final int RESOURCE_LOADING = 0;
    private static final int HTTP_LOADING = 1;
    private final int mContentType;
    private final ImageLoader mImageLoader;
    private final int mResId;
    private final String mUri;

    private Drawable mBackgroundDrawable;
    private int mBackgroundResId;

    private Drawable mPlaceholderDrawable;
    private int mPlaceholderResId;

    private Drawable mErrorDrawable;
    private int mErrorResId;

    private ImageLoadingListener mImageLoadingListener;

    /**
     * URL mode; mResId stays 0 because only the resource branch reads it.
     */
    RequestBuilder(ImageLoader imageLoader, String uri) {
        mContentType = HTTP_LOADING;
        mImageLoader = imageLoader;
        mResId = 0;
        mUri = uri;
    }

    /**
     * Resource mode has no loader, so into() only calls setImageResource and ignores the
     * background, placeholder, error and listener settings; 0 is rejected because Android never
     * assigns it to a resource.
     */
    RequestBuilder(int resId) {
        if(resId == 0) {
            throw new IllegalArgumentException("Image resource invalid.");
        }
        mContentType = RESOURCE_LOADING;
        mImageLoader = null;
        mResId = resId;
        mUri = null;
    }

    public RequestBuilder listener(ImageLoadingListener imageLoadingListener) {
        mImageLoadingListener = imageLoadingListener;
        return this;
    }


    /**
     * Setting the background by resource id or by Drawable is mutually exclusive: each overload
     * throws if the other was already used. Zero is rejected because 0 in mBackgroundResId means
     * no background.
     */
    public RequestBuilder background(int backgroundResId) {
        if(backgroundResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        if(mBackgroundDrawable != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        mBackgroundResId = backgroundResId;
        return this;
    }

    public RequestBuilder background(Drawable backgroundDrawable) {
        if(mBackgroundResId != 0) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        mBackgroundDrawable = backgroundDrawable;
        return this;
    }



    /**
     * Zero is rejected because 0 in mPlaceholderResId means unset; into() passes the value as the
     * loader's stub image.
     */
    public RequestBuilder placeholder(int placeholderResId) {
        if(placeholderResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        if(mPlaceholderDrawable != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        mPlaceholderResId = placeholderResId;
        return this;
    }

    /**
     * Like placeholder(): 0 is rejected and the value becomes the loader's image on failure.
     */
    public RequestBuilder error(int errorResId) {
        if(errorResId == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        if(mErrorDrawable != null) {
            throw new IllegalStateException("Error image already set.");
        }
        mErrorResId = errorResId;
        return this;
    }

    /**
     * Must run on the UI thread, since it touches the view directly before handing the URL to the
     * loader.
     */
    public void into(final ImageView target) {
        // Clears any earlier image first, so a reused ImageView does not keep showing it while the
        // new one loads.
        target.setImageDrawable(null);
        if(mContentType == RESOURCE_LOADING) {
           target.setImageResource(mResId);
        }
        else if(mContentType == HTTP_LOADING){
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisc(true);
            builder.cacheInMemory(true);
            // Placeholder and error ids that were never set are passed as 0.
            builder.showStubImage(mPlaceholderResId);
            builder.showImageOnFail(mErrorResId);

            DisplayImageOptions options = builder.build();
            // The wrapper forwards every callback to mImageLoadingListener when one is set, and
            // adds the background handling around it.
            mImageLoader.displayImage(mUri, target, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    if(mImageLoadingListener != null) {
                        mImageLoadingListener.onLoadingStarted(s, view);
                    }
                    // The background appears only when loading starts; after a failure or a cancel
                    // it stays in place.
                    if(mBackgroundDrawable != null) {
                        target.setBackgroundDrawable(mBackgroundDrawable);
                    }
                    if(mBackgroundResId != 0) {
                        target.setBackgroundResource(mBackgroundResId);
                    }
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if(mImageLoadingListener != null) {
                        mImageLoadingListener.onLoadingFailed(s, view, failReason);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if(mImageLoadingListener != null) {
                        mImageLoadingListener.onLoadingComplete(s, view, bitmap);
                    }
                    // Resource id 0 removes the background once the bitmap is shown.
                    target.setBackgroundResource(0);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if(mImageLoadingListener != null) {
                        mImageLoadingListener.onLoadingCancelled(s, view);
                    }
                }
            });
        }
    }
}
