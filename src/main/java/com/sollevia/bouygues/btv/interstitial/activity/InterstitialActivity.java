/*
 * Shows an interstitial image before the home screen. onCreate reads the optional animation URL,
 * type and data from the launching intent's extras and hands them to the injected presenter. The
 * presenter then calls back into loadInterstitialUrl to show the image and goHomeAndFinish to
 * leave. A clicked flag survives instance-state saves, so that resuming after a click sends the
 * user home and records the display time instead of logging another screen view.
 * injectDependencies must have run before onCreate reaches the presenter.
 */
package com.sollevia.bouygues.btv.interstitial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atinternet.tracker.Gesture;
import com.google.common.base.Optional;
import com.squareup.picasso.Callback;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialPresenter;
import com.sollevia.bouygues.btv.interstitial.presenter.InterstitialView;

import javax.inject.Inject;

public class InterstitialActivity extends BaseActivity implements InterstitialView {

    public static final String ANIMATION_URL = "InterstitialActivity.AnimationUrl";
    public static final String ANIMATION_TYPE = "InterstitialActivity.AnimationType";
    public static final String ANIMATION_DATA = "InterstitialActivity.AnimationData";
    /**
     * Bundle key for the clicked flag in saved instance state.
     */
    private final String INTERSTITIAL_CLICKED = "INTERSTITIAL_CLICKED";

    @BindView(R.id.interstitial_image)
    ImageView interstitialImage;

    @Inject
    InterstitialPresenter presenter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    AtInternetTracker atInternetTracker;

    /**
     * Set once the image is clicked. It is kept across recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    boolean interstitialHasBeenClicked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        String rawAnimationUrl = null;
        String animationType = null;
        String data = null;
        // With no extras, all three values stay null: the URL reaches the presenter as an absent
        // Optional, and the type and data arrive as null.
        if(getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            rawAnimationUrl = extras.getString(ANIMATION_URL);
            if (extras.containsKey(ANIMATION_TYPE))  {
                animationType = extras.getString(ANIMATION_TYPE);
            }
            if (extras.containsKey(ANIMATION_DATA)) {
                data = extras.getString(ANIMATION_DATA);
            }
        }

        // The view is registered before start is called, so the presenter has a view to call back
        // from start.
        presenter.setInterstitialView(this);
        presenter.start(Optional.fromNullable(rawAnimationUrl), animationType, data);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this)
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(INTERSTITIAL_CLICKED, interstitialHasBeenClicked);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android only calls this with a non-null bundle, so the saved flag can be read without a
        // null check.
        interstitialHasBeenClicked = savedInstanceState.getBoolean(INTERSTITIAL_CLICKED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a click, coming back to this activity goes home and stores the display time.
        // Otherwise every resume logs a screen view.
        if (interstitialHasBeenClicked) {
            goHomeAndFinish();
            presenter.saveLastIntersitialDisplayTime();
        } else {
            atInternetTracker.sendScreenTrackerEvent(AtInternetEnums.PAGE_INTERSTITIAL_SCREEN,
                    AtInternetEnums.PAGE_LEVEL_1,
                    AtInternetEnums.INTERSTITIAL_CHAPTER_1);
        }
    }

    @OnClick(R.id.interstitial_image)
    public void onInterstitialClicked() {
        // The click first interrupts the interstitial through the presenter, then tracks an exit
        // gesture. The flag is set before resolveClick, so if resolving the click leaves this
        // activity, the next onResume goes home.
        closeInterstitial();
        atInternetTracker.sendEventTrackerEvent(AtInternetEnums.PAGE_INTERSTITIAL_SCREEN,
                AtInternetEnums.INTERSTITIAL_CHAPTER_1,
                Gesture.Action.Exit);
        interstitialHasBeenClicked = true;
        presenter.resolveClick();
    }

    @Override
    public void loadInterstitialUrl(String interstitialUrl, Callback callback) {
        // The Picasso callback lets the caller react when the image load succeeds or fails.
        imageLoader.loadFitCenterInsideImage(interstitialUrl, interstitialImage, callback);
    }

    @Override
    public void goHomeAndFinish() {
        final Intent intent = new Intent(this, activityClassProvider.getHomeActivityClass());
        startActivity(intent);
        // finish follows startActivity, so the interstitial does not stay behind the home screen.
        finish();
    }

    @OnClick(R.id.close_button)
    public void closeInterstitial() {
        // The close button and an image click both lead here. An image click then continues with
        // tracking and resolveClick.
        presenter.interruptInterstitial();
    }
}
