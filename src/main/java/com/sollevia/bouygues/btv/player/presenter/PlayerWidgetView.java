/*
 * Declares the UI operations a player widget must provide. They cover error display, the
 * start-over button's states, a progress indicator and several ways to start playback. Playback
 * can come from a Broadcast, an HssPlayItem or a raw stream URL with its EPG entry and time range.
 */
package com.sollevia.bouygues.btv.player.presenter;

import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.player.interfaces.BackToLiveWarningListener;
import com.sollevia.bouygues.btv.replay.model.Broadcast;

import org.joda.time.DateTime;

public interface PlayerWidgetView {
    void showPlayerError();

    void startTimerToShowStartOver();

    void showStartOverButton();

    void disableStartOverButton();

    void hideStartOverButton();

    /**
     * This is the only query in the interface; every other method is a void command, so it is the
     * one place callers can read widget state back.
     */
    boolean isStartOverButtonVisible();

    void playRetrievedVideoUrl(Broadcast broadcast);

    /**
     * Takes an HssPlayItem where the overloads take a Broadcast or separate URL arguments, so
     * callers with only an HssPlayItem use this method.
     */
    void playRetrievedVideoUrlWithExtendedTimeShift(HssPlayItem hssPlayItem);

    /**
     * Unlike the Broadcast overload, this one receives the stream URL along with its EPG entry,
     * start-over flag, delivery protocol, start and end times and request URL as separate
     * arguments.
     */
    void playRetrievedVideoUrl(String videoUrl, EpgEntry currentlyWatching, boolean isStartOver, String deliveryProtocol, DateTime startTime, DateTime endTime, String requestUrl);

    void displayBackToLiveWarning(BackToLiveWarningListener backToLiveWarningListener);

    void handleApiException(ApiException apiException);

    void showAuthError(EpgEntry epgEntry);

    void showProgress();

    void hideProgress();

    void updatePlayerView(HssPlayItem hssPlayItem);

    void resetPlayerSeekBar();

    /**
     * Receives the ApiError alongside the EPG entry, unlike showAuthError, which gets only the
     * entry.
     */
    void showAuthErrorWithSubscribeButton(EpgEntry epgEntry, ApiError apiError);

    void playItem(HssPlayItem hssPlayItem);

    /**
     * Takes the same argument pair as showAuthErrorWithSubscribeButton, an EpgEntry and an
     * ApiError.
     */
    void showLimitDeviceError(EpgEntry epgEntry, ApiError apiError);
}
