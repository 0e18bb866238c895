/*
 * Sets up the container, records any notification extras before the first fragment is added, and
 * swaps the container between the splash and terms-of-use fragments. SplashFragment calls
 * showTermsOfUse, and TermsOfUseFragment reports acceptance through closeTermsOfUse. That puts a
 * new SplashFragment back, so the start-up flow begins again.
 */
package com.sollevia.bouygues.btv.splash.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.animation.model.AnimationType;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.settings.service.RateUsDialogService;
import com.sollevia.bouygues.btv.splash.fragment.SplashFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseFragment;
import com.sollevia.bouygues.btv.terms.fragment.TermsOfUseListener;

import javax.inject.Inject;

/**
 * The launcher. Hosts SplashFragment, which runs the start-up flow, and in its place the terms of
 * use until they are accepted; the flow then starts again. A notification opened from outside the
 * app is rerouted here with its extras, which are kept as the pending deep link that home opens
 * once the flow has finished.
 */
public class SplashActivity extends BaseActivity implements TermsOfUseListener {

    @Inject
    ActivityClassProvider activityClassProvider;
    /**
     * Receives the notification data that saveNotificationData reads from the launch intent.
     */
    @Inject
    NotificationPreferences notificationPreferences;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    RateUsDialogService rateUsDialogService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // This runs before the splash fragment is added, so the data is stored before the start-up
        // flow begins. When the activity is recreated, getIntent() returns the same intent, so the
        // same data is saved again.
        saveNotificationData(getIntent().getExtras());
        addFragmentIfNotAdded(R.id.fragment_container, SplashFragment.TAG, SplashFragment::newInstance);
    }

    @Override
    protected void injectDependencies() {
        // Fills this activity's @Inject fields from the application component.
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    public void showTermsOfUse() {
        // replace removes the current fragment from the container, so the splash and the terms
        // never show together.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, TermsOfUseFragment.newInstance(true, false), TermsOfUseFragment.TAG)
                .commit();
    }

    @Override
    public void closeTermsOfUse() {
        // A new SplashFragment is created rather than restoring the removed one, so the start-up
        // flow starts over from the beginning.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SplashFragment.newInstance(), SplashFragment.TAG)
                .commit();
    }

    private void saveNotificationData(@Nullable Bundle extras) {
        // Only intents carrying NOTIFICATION_TYPE are treated as notifications. A normal launch
        // has no extras or lacks that key, and leaves the stored data untouched.
        if (extras != null && extras.containsKey(NOTIFICATION_TYPE)) {
            // The type extra holds JSON, which Gson parses into an AnimationType. The other three
            // extras are plain strings, and getString returns null for any that are absent.
            notificationPreferences.setNotificationData(AnimationElementData.builder()
                    .type(new Gson().fromJson(extras.getString(NOTIFICATION_TYPE), AnimationType.class))
                    .data(extras.getString(NOTIFICATION_DATA))
                    .subType(extras.getString(NOTIFICATION_SUB_TYPE))
                    .subData(extras.getString(NOTIFICATION_SUB_DATA))
                    .build());
        }
    }
}
