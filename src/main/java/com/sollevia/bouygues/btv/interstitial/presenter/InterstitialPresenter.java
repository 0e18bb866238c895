/*
 * Runs one interstitial screen: start decides whether anything is shown, takes the image URL from
 * an explicit animation URL or from the service's interstitial data, loads it into the view and
 * schedules an automatic exit home on a Handler. The shared state is the pending closeRunnable and
 * the interstitialData set in start, which a load error, interruptInterstitial and resolveClick
 * read or cancel later. setInterstitialView must be called before start, because every path
 * through start uses the view.
 */
package com.sollevia.bouygues.btv.interstitial.presenter;

import android.os.Handler;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.sollevia.bouygues.btv.animation.model.AnimationType;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.animation.model.interstitial.InterstitialData;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.interstitial.service.InterstitialService;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.utils.LinkUtils;
import com.sollevia.bouygues.btv.utils.TimeUtils;

import javax.inject.Inject;

import org.joda.time.Duration;

import static com.sollevia.bouygues.btv.interstitial.constants.InterstitialConstants.EXTERNAL_URL_TYPE;

public class InterstitialPresenter {

    /**
     * Fallback display time in seconds (5 s = 5000 ms), used when the data gives no duration.
     */
    private static final long INTERSTITIAL_DURATION = 5L;

    InterstitialView interstitialView;

    private final InterstitialService interstitialService;
    private final ImageLoader imageLoader;
    private final OrientationConfigService orientationConfigService;
    private final LinkUtils linkUtils;
    private final TimeUtils timeUtils;
    private final NotificationPreferences notificationPreferences;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * presenter and runs posted runnables there.
     */
    private final Handler delayHandler;
    private InterstitialData interstitialData;
    private Runnable closeRunnable;
    private Runnable delayRunnable;

    @Inject
    public InterstitialPresenter(InterstitialService interstitialService, ImageLoader imageLoader, OrientationConfigService orientationConfigService,
                                 LinkUtils linkUtils, TimeUtils timeUtils, NotificationPreferences notificationPreferences) {
        this.interstitialService = interstitialService;
        this.imageLoader = imageLoader;
        this.orientationConfigService = orientationConfigService;
        this.linkUtils = linkUtils;
        this.timeUtils = timeUtils;
        this.notificationPreferences = notificationPreferences;
        this.delayHandler = new Handler();
    }

    public void setInterstitialView(InterstitialView interstitialView) {
        this.interstitialView = interstitialView;
    }

    public void start(Optional<String> animationImageUrl, String animationType, String data) {
        // An explicit animation URL drops any stored interstitial data, so a later click depends
        // only on the animation type and data passed in.
        interstitialData = animationImageUrl.isPresent() ? null : interstitialService.getInterstitialData();
        if (shouldDisplayInterstitial(animationImageUrl)) {
            // Builds data from the raw type and payload only when none came from the service, so
            // resolveClick still has a type to dispatch on.
            if (interstitialData == null && animationType != null) {
                interstitialData = InterstitialData.builder()
                        .type(animationType)
                        .data(data).build();
            }

            // The progress indicator stays visible until the Picasso callback reports success.
            interstitialView.showProgress();

            final String url = getUrlToLoad(interstitialData, animationImageUrl);
            interstitialView.loadInterstitialUrl(url, getCallback());
            // The display date is recorded as soon as loading starts, before success or failure is
            // known.
            interstitialService.recordInterstitialDisplayDate();

            // Kept in a field so the error callback, interruptInterstitial and resolveClick can
            // cancel this exact runnable.
            closeRunnable = () -> interstitialView.goHomeAndFinish();
            delayHandler.postDelayed(closeRunnable, getDelayMillis(interstitialData));
        } else {
            interstitialView.goHomeAndFinish();
        }
    }

    private Callback getCallback() {
        return new Callback() {
            @Override
            public void onSuccess() {
                interstitialView.hideProgress();
            }

            @Override
            public void onError() {
                // Cancels the pending auto-close so that goHomeAndFinish is not triggered a second
                // time when the timer fires.
                delayHandler.removeCallbacks(closeRunnable);
                interstitialView.goHomeAndFinish();
            }
        };
    }

    /**
     * && binds tighter than ||, so the screen shows when the service allows it and enough time has
     * passed, or whenever an animation URL is supplied, whatever the service says.
     */
    private boolean shouldDisplayInterstitial(Optional<String> animationImageUrl) {
        return interstitialService.shouldDisplayInterstitial() && interstitialService.isPeriodSinceLastInterstitialDisplayLongEnough()
                || animationImageUrl.isPresent();
    }

    /**
     * An explicit URL wins; otherwise the current orientation picks the landscape or portrait
     * image from the data.
     */
    private String getUrlToLoad(InterstitialData interstitialData, Optional<String> animationImageUrl) {
        return animationImageUrl.isPresent() ? animationImageUrl.get() :
                orientationConfigService.isLandscape() ? interstitialData.getLandscapeImage() : interstitialData.getPortaitImage();
    }

    /**
     * Missing data or a duration of 0 gives the 5000 ms default; any other duration, such as 8, is
     * converted from seconds by timeUtils.
     */
    private long getDelayMillis(InterstitialData interstitialData) {
        if (interstitialData != null && interstitialData.getDuration() != 0) {
            return Optional.fromNullable(interstitialData)
                    .transform(input -> timeUtils.convertSecondsToMiliseconds(interstitialData.getDuration()))
                    .or(Duration.standardSeconds(INTERSTITIAL_DURATION).getMillis());
        }
        return Duration.standardSeconds(INTERSTITIAL_DURATION).getMillis();
    }

    /**
     * With no interstitial data, a tap cancels the timer and closes the view; otherwise the click
     * time is recorded and the type chooses the action.
     */
    public void resolveClick() {
        if (interstitialData == null) {
            delayHandler.removeCallbacks(closeRunnable);
            interstitialView.closeCurrentView();
        } else {
            delayHandler.removeCallbacks(delayRunnable);
            interstitialService.recordInterstitialClickTime();

            switch (interstitialData.getType()) {
                case EXTERNAL_URL_TYPE:
                    linkUtils.openLink(interstitialData.getData());
                    break;
                default:
                    // Any other type is parsed by Gson into an AnimationType and stored, together
                    // with the payload, in the notification preferences.
                    notificationPreferences.setNotificationData(AnimationElementData.builder().type(new Gson().fromJson(interstitialData.getType(), AnimationType.class))
                            .data(interstitialData.getData()).build());
                    break;
            }
        }
    }

    /**
     * Leaves at once and cancels the scheduled auto-close, so the view is not finished twice.
     */
    public void interruptInterstitial() {
        delayHandler.removeCallbacks(closeRunnable);
        interstitialView.goHomeAndFinish();
    }

    /**
     * Delegates persistence to the service; start never calls this, so the caller decides when it
     * runs.
     */
    public void saveLastIntersitialDisplayTime() {
        interstitialService.saveLastInterstitialDisplayTime();
    }
}
