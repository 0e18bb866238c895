/*
 * Tracks which activity is in the foreground by holding it only through a weak reference, so the
 * reference alone does not keep the activity alive. register and unregister also tell
 * BackgroundTimeService that the app resumed or paused. unregister clears the reference only when
 * it still points at the caller, so an unregister from a different activity leaves the current one
 * in place. isApplicationInBackground combines "no activity held" with a recorded background time.
 */
package com.sollevia.bouygues.btv.core.activity;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.core.background.BackgroundTimeService;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Caches the base activity reference.
 * Method calls from base activity -> weak activity reference
 *
 */
@Singleton
public class ActivityContextProvider {

    /**
     * Null until the first register and after a matching unregister; get() can also return null
     * once the activity has been collected.
     */
    private WeakReference<BaseActivity> baseActivityWeakReference;
    private final BackgroundTimeService backgroundTimeService;

    @Inject
    public ActivityContextProvider(BackgroundTimeService backgroundTimeService) {
        this.backgroundTimeService = backgroundTimeService;
    }

    public synchronized void register(BaseActivity baseActivity) {
        backgroundTimeService.resumed();
        this.baseActivityWeakReference = new WeakReference<>(baseActivity);
    }

    public synchronized void unregister(BaseActivity baseActivity) {
        Optional<BaseActivity> currentActivity = getCurrentActivity();
        if (currentActivity.isPresent() && currentActivity.get().equals(baseActivity)) {
            this.baseActivityWeakReference = null;
        }
        backgroundTimeService.paused();
    }

    public boolean isActivityContextAvailable() {
        return getCurrentActivity().isPresent();
    }

    public boolean isApplicationInBackground() {
        // A null last-background time counts as not in background, so having no activity held is
        // not enough on its own.
        return !isActivityContextAvailable() && backgroundTimeService.getLastTimeApplicationWentBackground() != null;
    }

    public Optional<BaseActivity> getCurrentActivity() {
        // Reads the field once into a local because this method is not synchronized, so a
        // concurrent unregister cannot null it between the check and get().
        WeakReference<BaseActivity> reference = baseActivityWeakReference;
        return Optional.fromNullable(reference != null ? reference.get() : null);
    }

}
