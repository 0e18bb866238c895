/*
 * Loads remote or local images into views through Picasso, giving each screen use its own scaling,
 * transformation and fallback image. Most loaders first test the URL with isUrlAvailable. When the
 * URL is null or empty, they set a static placeholder resource directly instead of starting a
 * request. The Optional-based loaders add a fallback for an absent value before they delegate or
 * load. Blur, circle and gradient transformations are built once in the constructor and reused by
 * every call on this singleton.
 */
package com.sollevia.bouygues.btv.core;

import android.app.Notification;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.transformation.FullBlurPicassoTransformation;
import com.sollevia.bouygues.btv.epg.transformation.HalfBlurPicassoTransformation;
import com.sollevia.bouygues.btv.epgDetails.transformation.CircleTransform;
import com.sollevia.bouygues.btv.epgDetails.transformation.GradientTransformation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageLoader {

    public static final String HEIGHT = "HEIGHT";
    public static final String WIDTH = "WIDTH";
    public static final String WIDTH_VALUE = "640";
    public static final String HEIGHT_VALUE = "360";

    private final Context context;
    private final HalfBlurPicassoTransformation halfBlurTransformation;
    private final FullBlurPicassoTransformation fullBlurTransformation;
    private final CircleTransform circleTransform;
    private final GradientTransformation gradientTransformation;


    @Inject
    public ImageLoader(Context context) {
        this.context = context;
        // The blur transformations get the injected context at construction, while the loaders use
        // each target view's own context.
        halfBlurTransformation = new HalfBlurPicassoTransformation(context);
        fullBlurTransformation = new FullBlurPicassoTransformation(context);
        circleTransform = new CircleTransform();
        gradientTransformation = new GradientTransformation();
    }

    /**
     * A plain load with no URL check, no fitting and no placeholder while it loads.
     */
    public void loadImage(String url, ImageView target) {
        Picasso.with(target.getContext()).load(url).into(target);
    }

    /**
     * fit defers the request until the view has been measured and scales to its size, and
     * centerCrop fills the whole view and trims the overflow. The transparent placeholder and
     * error keep the view empty-looking while loading and on failure.
     */
    public void loadFitCenterCropImage(String url, ImageView target) {

        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(target);
        }
    }

    public void loadFitCenterInsideImage(String url, ImageView target) {
        loadFitCenterInsideImage(url, target, null);
    }

    /**
     * Like the crop variant, except that centerInside keeps the whole image visible within the
     * view. The callback may be null and hears only about the Picasso request, never about the
     * empty-URL placeholder branch.
     */
    public void loadFitCenterInsideImage(String url, ImageView target, Callback callback) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .fit()
                    .centerInside()
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(target, callback);
        }
    }

    /**
     * Half blur, with the TV thumbnail drawable as both placeholder and error. An empty URL also
     * gets that drawable, so all three outcomes look alike.
     */
    public void loadBlurredEpgFitCenterCropImageForProgram(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadProgramPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .transform(halfBlurTransformation)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.tv_thumbnails_empty_placehold)
                    .error(R.drawable.tv_thumbnails_empty_placehold)
                    .into(target);
        }
    }

    /**
     * Same half blur as the programme variant, but every fallback is the gray placeholder colour.
     */
    public void loadBlurredEpgFitCenterCropImage(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .transform(halfBlurTransformation)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.eventBackgroundPlaceHolderGray)
                    .error(R.color.eventBackgroundPlaceHolderGray)
                    .into(target);
        }
    }

    /**
     * Uses the full blur rather than the half blur, with the gray colour as fallback.
     */
    public void loadBlurredPlayerBackground(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .transform(fullBlurTransformation)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.eventBackgroundPlaceHolderGray)
                    .error(R.color.eventBackgroundPlaceHolderGray)
                    .into(target);
        }
    }

    /**
     * The circular placeholder drawable shows while loading and on failure, but an empty URL gets
     * the gray colour instead.
     */
    public void loadCircleImage(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .fit()
                    .centerCrop()
                    .transform(circleTransform)
                    .placeholder(R.drawable.circle_casting_place_holder)
                    .error(R.drawable.circle_casting_place_holder)
                    .into(target);
        }
    }

    /**
     * Adds the gradient transformation over a centre-cropped image with transparent fallbacks; an
     * empty URL gets the gray colour.
     */
    public void loadImageWithGradient(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .fit()
                    .centerCrop()
                    .transform(gradientTransformation)
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(target);
        }
    }

    /**
     * An absent value shows the programme placeholder. A present but empty value ends there too,
     * through the delegate's URL check.
     */
    public void loadEpgItemImage(Optional<String> epgEntryImageUrl, ImageView target) {
        if (epgEntryImageUrl.isPresent()) {
            loadBlurredEpgFitCenterCropImageForProgram(epgEntryImageUrl.get(), target);
        } else {
            loadProgramPlaceHolder(target);
        }
    }

    /**
     * The programme's thumbnail, unblurred, or the TV thumbnail placeholder when there is none.
     */
    public void loadThumbnailOrPlaceholder(Optional<String> thumbnailUrl, ImageView target) {
        // Both an absent value and an empty string fall to the programme placeholder; for example,
        // Optional.of("") fails the second test.
        if (thumbnailUrl.isPresent() && isUrlAvailable(thumbnailUrl.get())) {
            Picasso.with(target.getContext()).load(thumbnailUrl.get())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.tv_thumbnails_empty_placehold)
                    .error(R.drawable.tv_thumbnails_empty_placehold)
                    .into(target);
        } else {
            loadProgramPlaceHolder(target);
        }
    }

    /**
     * With no fit or crop, Picasso decodes at the image's own size. A present value is loaded
     * without the emptiness test that the other loaders apply.
     */
    public void loadEpgGuideItemImage(Optional<String> url, ImageView target) {
        if (url.isPresent()) {
            Picasso.with(target.getContext())
                    .load(url.get())
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(target);
        } else {
            loadProgramPlaceHolder(target);
        }
    }

    /**
     * Present URLs go through the gradient loader; absent and empty values both end on the gray
     * placeholder.
     */
    public void loadDetailMainImage(Optional<String> epgEntryImageUrl, ImageView target) {
        if (epgEntryImageUrl.isPresent()) {
            loadImageWithGradient(epgEntryImageUrl.get(), target);
        } else {
            loadPlaceHolder(target);
        }
    }

    /**
     * Like loadFitCenterCropImage, but with the gray colour instead of transparency as placeholder
     * and error.
     */
    public void loadCenterCropImage(String url, ImageView target) {
        if (!isUrlAvailable(url)) {
            loadPlaceHolder(target);
        } else {
            Picasso.with(target.getContext()).load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.eventBackgroundPlaceHolderGray)
                    .error(R.color.eventBackgroundPlaceHolderGray)
                    .into(target);
        }
    }

    /**
     * The path goes to Picasso without the URL check, so it must be in a form Picasso can load.
     * There is no placeholder or error image.
     */
    public void loadImageFromAssets(String path, ImageView target) {
        Picasso.with(target.getContext()).load(path)
                .fit()
                .centerInside()
                .into(target);
    }

    /**
     * Uses the passed context because there is no view. Picasso updates the view with targetId
     * inside remoteViews and re-posts the notification under notificationId. A failed load shows
     * the logo, and exceptions thrown while setting up the request are only logged.
     */
    public void loadImageIntoRemoteView(Context context, String imageUrl, RemoteViews remoteViews, int targetId, int notificationId, Notification notification) {
        try {
            Picasso.with(context)
                    .load(imageUrl)
                    .error(R.drawable.bouygues_logo)
                    .into(remoteViews, targetId, notificationId, notification);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Only null and "" count as missing, so a blank string such as " " still goes on to Picasso.
     */
    private boolean isUrlAvailable(String url) {
        return !Strings.isNullOrEmpty(url);
    }

    /**
     * Sets the resource at once, without going through Picasso.
     */
    private void loadPlaceHolder(ImageView target) {
        target.setImageResource(R.color.eventBackgroundPlaceHolderGray);
    }

    private void loadProgramPlaceHolder(ImageView target) {
        target.setImageResource(R.drawable.tv_thumbnails_empty_placehold);
    }
}
