/*
 * Drives the cast mini controller by mapping the cast service's player state to the play/pause
 * icon and loading indicator. It forwards button actions to the cast service and EPG clicks to the
 * EPG events service, and loads the currently played EPG entries for the view. start registers the
 * listeners and attaches the view; stop unregisters them and detaches it, so calls that touch the
 * view belong between the two.
 */
package com.sollevia.bouygues.btv.cast.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.cast.MediaStatus;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.service.CastEpgEventsService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;

import java.util.List;

import javax.inject.Inject;

public class CastMiniControllerPresenter {

    private CastMiniControllerView castMiniControllerView;
    private CastMiniControllerStreamStatusChange miniController;
    private CastService.CastStateListener castStateListener;
    private Handler handler;
    private Runnable progressTask;
    private int streamType;

    private CastService castService;
    private CastEpgEventsService castEpgEventsService;
    private GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask;

    @Inject
    public CastMiniControllerPresenter(CastService castService,
                                GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask,
                                CastEpgEventsService castEpgEventsService) {
        this.castService = castService;
        this.getCurrentlyPlayedEpgTask = getCurrentlyPlayedEpgTask;
        this.castEpgEventsService = castEpgEventsService;
    }

    public void start(final CastMiniControllerView castMiniControllerView, CastService.CastStateListener castStateListener) {
        this.castMiniControllerView = castMiniControllerView;
        this.castStateListener = castStateListener;
        // A method reference to resolveStateChange satisfies the single-method stream status
        // interface, so the cast service can trigger a refresh of the controls through it.
        miniController = this::resolveStateChange;
        castService.addCastStateListener(castStateListener);
        castService.addMiniController(miniController);
        // The callback is set before execute so the result has a receiver; a failed load is only
        // logged and leaves the view unchanged.
        getCurrentlyPlayedEpgTask.setCallback(new GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener() {
            @Override
            public void success(List<EpgEntry> result) {
                // Reads the field afresh and checks it for null because the result can arrive
                // after stop has cleared the view.
                CastMiniControllerView currentView = CastMiniControllerPresenter.this.castMiniControllerView;
                if (currentView != null) {
                    currentView.onChannelsLoaded(result);
                }
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        getCurrentlyPlayedEpgTask.execute();
    }

    /**
     * Reads the stream status on each call and sets the icon and the loading indicator together,
     * so every branch leaves both in a defined state. Example: PLAYING shows the pause icon,
     * visible, with no spinner; BUFFERING keeps the play icon but hides it and shows the spinner.
     */
    public void resolveStateChange() {
        switch (castService.getStreamStatus()) {
            case MediaStatus.PLAYER_STATE_IDLE:
                // Among idle reasons only a cancelled stream keeps the play button visible; any
                // other idle reason hides it.
                if (castService.getIdleReasonStatus() == MediaStatus.IDLE_REASON_CANCELED) {
                    castMiniControllerView.updatePlayPause(R.drawable.ic_play, View.VISIBLE);
                    castMiniControllerView.setLoadingVisibility(false);
                } else {
                    castMiniControllerView.updatePlayPause(R.drawable.ic_play, View.INVISIBLE);
                    castMiniControllerView.setLoadingVisibility(false);
                }
                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                castMiniControllerView.updatePlayPause(R.drawable.ic_controls_pause, View.VISIBLE);
                castMiniControllerView.setLoadingVisibility(false);
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                castMiniControllerView.updatePlayPause(R.drawable.ic_play, View.VISIBLE);
                castMiniControllerView.setLoadingVisibility(false);
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                castMiniControllerView.updatePlayPause(R.drawable.ic_play, View.INVISIBLE);
                castMiniControllerView.setLoadingVisibility(true);
                break;
            // Any state not listed above, including unknown values, hides the button and the
            // spinner.
            default:
                castMiniControllerView.updatePlayPause(R.drawable.ic_play, View.INVISIBLE);
                castMiniControllerView.setLoadingVisibility(false);
                break;
        }
    }

    public void stop() {
        if (handler != null && progressTask != null) {
            handler.removeCallbacks(progressTask);
            handler = null;
            progressTask = null;
        }

        // The listener given in start is removed here, before the field is nulled; nulling it
        // first would hand null to the remove call.
        castService.removeCastStateListener(castStateListener);
        castService.removeMiniController();
        castStateListener = null;
        miniController = null;
        // Dropping the view reference lets the load callback see that the presenter has stopped.
        castMiniControllerView = null;
    }

    public void toggleMute() {
        castService.toggleMute();
    }

    public void registerMediaRouteButton(BtvMediaRouteButton button, Context context) {
        castService.addMediaRouteButton(button, context);
    }

    /**
     * Chooses the action from the cast service's current playing flag, not from the icon shown;
     * the clicked view is not used.
     */
    public void onPlayPauseClicked(View v) {
        if (castService.isPlaying()) {
            castService.pause();
        } else {
            castService.resume();
        }
    }

    public void moveVideo(int position) {
        castService.moveVideoPositionAt(position);
    }

    public String getDeviceName() {
        return castService.getDeviceName();
    }

    public void onEpgInfoClicked(EpgEntry currentEpgEntry) {
        castEpgEventsService.epgInfoClicked(currentEpgEntry);
    }

    public void onEpgClicked(EpgEntry epgEntry) {
        castEpgEventsService.epgClicked(epgEntry);
    }
}
