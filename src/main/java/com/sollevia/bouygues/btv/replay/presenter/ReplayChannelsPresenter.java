/*
 * Loads catch-up channels through an asynchronous task, attaches matching LeankrChannel entries to
 * them, drops channels unusable on Android when LeankrService reports inactive, and hands the
 * result to the view. start shows progress and runs the task. The task's callback sends success to
 * handleReplayChannelTask and failures to the view. The view must be set before start. Zap-number
 * sorting and the digit check are separate helpers.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import android.text.TextUtils;

import com.google.common.base.Strings;
import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.replay.model.ChannelsResult;
import com.sollevia.bouygues.btv.replay.model.LeankrChannel;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ReplayChannelsPresenter {

    private final LeankrService leankrService;
    private final GetReplayChannelsTask getReplayChannelsTask;

    ReplayChannelsView replayChannelsView;

    public void setReplayChannelsView(ReplayChannelsView replayChannelsView) {
        this.replayChannelsView = replayChannelsView;
    }

    @Inject
    public ReplayChannelsPresenter(LeankrService leankrService, GetReplayChannelsTask getReplayChannelsTask) {
        this.leankrService = leankrService;
        this.getReplayChannelsTask = getReplayChannelsTask;
    }

    public void start() {
        loadReplayChannels();
    }

    /**
     * The callback is set before execute. handleException is bound to the view held at this
     * moment, so replacing the view later does not redirect errors from this run.
     */
    private void loadReplayChannels() {
        replayChannelsView.showProgress();
        getReplayChannelsTask.setCallback(new AsyncCallbackWrapper<ChannelsResult>(
                this::handleReplayChannelTask,
                replayChannelsView::handleException));
        getReplayChannelsTask.execute();
    }

    /**
     * Hides progress first; when the result has no catch-up channels, nothing is shown.
     */
    final void handleReplayChannelTask(ChannelsResult result) {
        replayChannelsView.hideProgress();
        List<CatchUpChannel> catchUpChannels = result.getCatchUpChannels();
        if (catchUpChannels != null) {
            // link leankr channels to catch-up channels
            if (result.getLeankrReplayChannels() != null) {
                // Every pair is checked, so when several Leankr channels match one catch-up
                // channel's EPG number, the last match in the list is the one kept.
                for (CatchUpChannel catchUpChannel : catchUpChannels) {
                    for (LeankrChannel leankrChannel : result.getLeankrReplayChannels()) {
                        if (leankrChannel.getExternalIds() != null && leankrChannel.hasMandatoryProperties()
                                && catchUpChannel.getEpgChannelNumber() == leankrChannel.getExternalIds().getPlurimedia()
                                ) {
                            catchUpChannel.setLeankrChannel(leankrChannel);
                        }
                    }
                }
            }

            //remove channels not available on android from the list
            if (!leankrService.isLeankerActive()) {
                // Works on a copy so removals leave the result's list untouched and succeed even
                // if that list rejects removal.
                catchUpChannels = new ArrayList<>(catchUpChannels);
                for (Iterator<CatchUpChannel> iterator = catchUpChannels.iterator(); iterator.hasNext(); ) {
                    CatchUpChannel catchUpChannel = iterator.next();
                    if (!catchUpChannel.isAndroidEnabled() || Strings.isNullOrEmpty(catchUpChannel.getAndroidPackage())) {
                        iterator.remove();
                    }
                }
            }

            replayChannelsView.showAllChannels(catchUpChannels);
        }
    }

    /**
     * Returns a new ascending copy and leaves the input untouched. Zap numbers 5, 1, 3 give 1, 3,
     * 5, and the stable sort keeps ties in input order.
     */
    public List<CatchUpChannel> sortChannelsByZapNumber(List<CatchUpChannel> catchUpChannels) {

        List<CatchUpChannel> sortedList = new ArrayList<>(catchUpChannels);

        Collections.sort(sortedList, new Comparator<CatchUpChannel>() {
            @Override
            public int compare(CatchUpChannel catchUpChannel1, CatchUpChannel catchUpChannel2) {

                return Integer.valueOf(catchUpChannel1.getZapNumber()).compareTo(catchUpChannel2.getZapNumber());
            }
        });

        return sortedList;
    }

    public boolean isDigitsOnly(String toBeChecked) {
        // Null and empty strings give false before TextUtils is asked; "123" gives true and "12a"
        // gives false.
        return toBeChecked != null && !toBeChecked.isEmpty() && TextUtils.isDigitsOnly(toBeChecked);
    }
}
