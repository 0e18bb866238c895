/*
 * Keeps the details view, asks it to render on start, and offers bonus filtering. The view must be
 * set before start.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.model.Bonus;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ReplayDetailsPresenter {

    ReplayDetailsView replayDetailsView;

    public void setReplayDetailsView(ReplayDetailsView replayDetailsView) {
        this.replayDetailsView = replayDetailsView;
    }

    @Inject
    public ReplayDetailsPresenter() {
    }

    public void start() {
        replayDetailsView.showDetails();
    }

    /**
     * Removes bonuses for which hasMandatoryProperties is false from the given list in place and
     * returns that same list, so the list must support removal.
     */
    public List<Bonus> filterBonuses(List<Bonus> bonuses) {
        for (Iterator<Bonus> iterator = bonuses.iterator(); iterator.hasNext(); ) {
            Bonus bonus = iterator.next();
            if (!bonus.hasMandatoryProperties()) {
                // remove bad data
                iterator.remove();
            }
        }
        return bonuses;
    }
}
