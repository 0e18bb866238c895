package com.sollevia.bouygues.btv.settings.service;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.activity.ActivityContextProvider;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.settings.fragment.RateUsFragmentDialog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows the rate-us popup (with its like, dislike and not-now buttons) on the screen in front, a
 * while after the app comes to the front, when the configuration's rating feature is on, the user
 * has not asked never to see it again, and "not now" was not pressed in the last days.
 */
@Singleton
public class RateUsDialogService {

    static final long SHOW_DELAY_MS = TimeUnit.MINUTES.toMillis(1);
    static final long NOT_NOW_POSTPONE_MS = TimeUnit.DAYS.toMillis(7);

    private final RateUsPreferences rateUsPreferences;
    private final GeneralConfigurationService generalConfigurationService;
    private final ActivityContextProvider activityContextProvider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean timerStarted;
    private FragmentManager fragmentManager;

    @Inject
    public RateUsDialogService(RateUsPreferences rateUsPreferences,
                               GeneralConfigurationService generalConfigurationService,
                               ActivityContextProvider activityContextProvider) {
        this.rateUsPreferences = rateUsPreferences;
        this.generalConfigurationService = generalConfigurationService;
        this.activityContextProvider = activityContextProvider;
    }

    /**
     * The screen in front hands its fragment manager on each resume; the popup opens in it.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Starts the timer once; calls while it runs change nothing.
     */
    public void checkIfTimeToShowRatingDialogAndStartTimer() {
        if (timerStarted || !isTimeToShowRatingDialog()) {
            return;
        }
        timerStarted = true;
        handler.postDelayed(this::showRatingDialog, SHOW_DELAY_MS);
    }

    boolean isTimeToShowRatingDialog() {
        try {
            if (!generalConfigurationService.isFeaturePushRating()) {
                return false;
            }
        } catch (ApiException e) {
            Logger.error(e);
            return false;
        }
        if (rateUsPreferences.isDontShowDialogAnyMore()) {
            return false;
        }
        Long notNowTime = rateUsPreferences.getRateUsDialogShowTimeFromNotNow();
        return notNowTime == null || System.currentTimeMillis() - notNowTime >= NOT_NOW_POSTPONE_MS;
    }

    /**
     * Skipped when no screen is in front; the next resume starts the timer again.
     */
    private void showRatingDialog() {
        timerStarted = false;
        Optional<BaseActivity> activity = activityContextProvider.getCurrentActivity();
        if (activity.isPresent() && fragmentManager != null && isTimeToShowRatingDialog()) {
            RateUsFragmentDialog.newInstance(true).show(fragmentManager, RateUsFragmentDialog.TAG);
        }
    }
}
