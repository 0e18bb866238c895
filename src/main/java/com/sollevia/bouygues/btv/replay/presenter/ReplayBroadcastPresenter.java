/*
 * Keeps the broadcast list view, asks it to render on start, and sorts broadcasts newest first.
 * The view must be set before start is called.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.model.Broadcast;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ReplayBroadcastPresenter {

    ReplayBroadcastView replayBroadcastView;

    public void setReplayBroadcastView(ReplayBroadcastView replayBroadcastView) {
        this.replayBroadcastView = replayBroadcastView;
    }

    @Inject
    public ReplayBroadcastPresenter() {
    }

    public void start() {
        replayBroadcastView.showBroadcasts();
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    public List<Broadcast> sortBroadcastsByDate(List<Broadcast> broadcasts) {

        Collections.sort(broadcasts, new Comparator<Broadcast>() {
            @Override
            public int compare(Broadcast broadcast1, Broadcast broadcast2) {

                // Compares the second argument to the first, so larger start dates come first:
                // 100, 300, 200 becomes 300, 200, 100.
                return Long.valueOf(broadcast2.getStartDate()).compareTo(broadcast1.getStartDate());
            }
        });

        return broadcasts;
    }
}
