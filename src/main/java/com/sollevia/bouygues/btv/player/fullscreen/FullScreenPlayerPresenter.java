/*
 * Times the fullscreen player's on-screen display: a touch shows the top-line controls, re-shows
 * them every second, and hides the display after five seconds. attachView must come before any
 * touch, because view is used without a null check. start cancels both timers. The manual expand
 * and collapse callbacks and general input also cancel them, but not while the fullscreen error is
 * visible, so the timed hide still runs then.
 */
package com.sollevia.bouygues.btv.player.fullscreen;

import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.player.model.CurrentPlayerType;
import com.sollevia.bouygues.btv.player.widget.TouchDetectedListener;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FullScreenPlayerPresenter implements FullscreenPlayerContract.Presenter, TouchDetectedListener {

    /**
     * Seconds from the latest touch until hideOSD runs.
     */
    public static final int OSD_HIDE_DELAY = 5;

    private Disposable hideOsdDisposable;
    private Disposable showOsdOnPlayerDisposable;

    @Inject
    CurrentPlayerType currentPlayerType;

    private FullscreenPlayerContract.View view;

    @Inject
    public FullScreenPlayerPresenter() {
    }

    @Override
    public void attachView(FullscreenPlayerContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        stopOsdTimeout();
    }

    /**
     * Disposing an already disposed Disposable does nothing, so this can run repeatedly; the
     * fields keep their old references.
     */
    private void stopOsdTimeout() {
        if (hideOsdDisposable != null) {
            hideOsdDisposable.dispose();
        }
        if (showOsdOnPlayerDisposable != null) {
            showOsdOnPlayerDisposable.dispose();
        }
    }

    @Override
    public void touchDetected() {
        prolongSuggestionFragmentVisibility(true);
    }

    public void prolongSuggestionFragmentVisibility(boolean hideOnError) {
        view.showPlayerTopLineControls(hideOnError);
        // Cancelling first makes each touch restart the countdown: touches at 0 s and 3 s hide the
        // display at 8 s, not 5 s.
        stopOsdTimeout();
        hideOsdDisposable = Single.timer(OSD_HIDE_DELAY, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> hideOSD(), Logger::error);
        // Re-shows the top line once per second until hideOSD or another cancel disposes this
        // stream.
        showOsdOnPlayerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                            view.showPlayerTopLineControls(hideOnError);
                        }
                ).subscribe();
    }

    private void hideOSD() {
        stopOsdTimeout();
        view.hideOsd();
    }

    @Override
    public void viewCollapsedManually() {
        viewExpandedManually();
    }

    @Override
    public void viewExpandedManually() {
        if (!currentPlayerType.isFullScreenErrorVisible()) {
            stopOsdTimeout();
        }
    }

    @Override
    public void onGeneralUserInput() {
        if (!currentPlayerType.isFullScreenErrorVisible()) {
            stopOsdTimeout();
        }
    }
}
