/*
 * Runs its four loading steps one after another inside executeAction() and returns null, so a
 * DownloadInitialDataTaskCallback only learns whether the whole sequence completed.
 */
package com.sollevia.bouygues.btv.splash.task;

import com.sollevia.bouygues.btv.animation.service.AnimationService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import com.sollevia.bouygues.btv.startOver.service.StartOverTimeDiffService;

import javax.inject.Inject;

/**
 * The data home needs before it opens: the channels and the programmes airing now and tonight,
 * the animation file, the catch-up channels and the platform's time difference. Any failure fails
 * the whole task.
 */
public class DownloadInitialDataTask extends BaseAsyncTaskFactory<Void, DownloadInitialDataTask.DownloadInitialDataTaskCallback> {

    private final EpgSyncService epgSyncService;
    private final AnimationService animationService;
    private final ReplayService replayService;
    private final StartOverTimeDiffService startOverTimeDiffService;

    @Inject
    public DownloadInitialDataTask(EpgSyncService epgSyncService, AnimationService animationService,
                                   ReplayService replayService, StartOverTimeDiffService startOverTimeDiffService) {
        this.epgSyncService = epgSyncService;
        this.animationService = animationService;
        this.replayService = replayService;
        this.startOverTimeDiffService = startOverTimeDiffService;
    }

    @Override
    protected Void executeAction() throws ApiException {
        // The order matters because a step that throws stops the ones after it: an ApiException
        // from the EPG sync means the animation, catch-up channels and time difference are not
        // fetched.
        epgSyncService.synchroniseEpgDataForNowAndTonight();
        animationService.downloadAnimation();
        replayService.getCatchUpChannels();
        // updateTimeDifference() catches its own ApiException and IOException and returns the kept
        // difference, which is not used here, so an unreachable time server does not fail the
        // task.
        startOverTimeDiffService.updateTimeDifference();
        return null;
    }

    public interface DownloadInitialDataTaskCallback extends AsyncCallback<Void> {
    }
}
