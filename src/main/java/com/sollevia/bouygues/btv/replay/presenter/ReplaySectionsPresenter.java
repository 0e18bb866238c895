/*
 * Fetches the sections for one id through an asynchronous task and shows them after pruning
 * invalid data. Pruning goes top down, in place: sections, then each section's programs, then each
 * program's bonuses and broadcasts. A program with no valid broadcast is removed, and a section
 * left with no programs is removed too. The view must be set before start.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.replay.model.Bonus;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.model.Section;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsSectionsTask;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ReplaySectionsPresenter {

    ReplaySectionsView replaySectionsView;

    public void setReplaySectionsView(ReplaySectionsView replaySectionsView) {
        this.replaySectionsView = replaySectionsView;
    }

    private GetReplayChannelsSectionsTask getReplayChannelsSectionsTask;

    @Inject
    public ReplaySectionsPresenter(GetReplayChannelsSectionsTask getReplayChannelsSectionsTask) {
        this.getReplayChannelsSectionsTask = getReplayChannelsSectionsTask;
    }

    /**
     * Shows progress and passes the id to the task as a decimal string, so 42 becomes "42". It
     * then wires the success and error callbacks and runs the task.
     */
    public void start(int id) {
        replaySectionsView.showProgress();
        getReplayChannelsSectionsTask.setId(Integer.toString(id));
        getReplayChannelsSectionsTask.setCallback(new AsyncCallbackWrapper<List<Section>>(
                this::handleLeankrLevel2Result,
                replaySectionsView::handleException));
        getReplayChannelsSectionsTask.execute();
    }

    /**
     * Hides progress, then shows the pruned list, which is the same list object that arrived.
     */
    final void handleLeankrLevel2Result(List<Section> sectionList) {
        replaySectionsView.hideProgress();
        replaySectionsView.showReplayData(filterSections(sectionList));
    }

    /**
     * Example: a section with one invalid program and one program whose broadcasts are one valid
     * and one invalid is kept with a single program holding a single broadcast.
     */
    private List<Section> filterSections(List<Section> sectionList)
    {
        for (Iterator<Section> iterator = sectionList.iterator();iterator.hasNext();)
        {
            Section section = iterator.next();
            // The mandatory check comes first, so the child lists of a rejected section are never
            // filtered.
            if (!section.hasMandatoryProperties())
            {
                // remove bad data
                iterator.remove();
                continue;
            }
            List<Program> filteredPrograms = filterPrograms(section.getPrograms());
            if (filteredPrograms.size() == 0)
            {
                // remove section without programs
                iterator.remove();
                continue;
            }
            // filterPrograms returns the list it was given, so this stores the same, now pruned,
            // list back.
            section.setPrograms(filteredPrograms);
        }
        return sectionList;
    }

    private List<Program> filterPrograms(List<Program> programList)
    {
        for (Iterator<Program> iterator = programList.iterator();iterator.hasNext();)
        {
            Program program = iterator.next();
            if (!program.hasMandatoryProperties())
            {
                // remove bad data
                iterator.remove();
                continue;
            }
            // Bonuses are optional, so a null list is left as it is, and a program is never
            // removed because of its bonuses.
            if (program.getBonuses() != null)
            {
                program.setBonuses(filterBonuses(program.getBonuses()));
            }
            List<Broadcast> filteredBroadcasts = filterBroadcasts(program.getBroadcasts());
            if (filteredBroadcasts.size() == 0)
            {
                // remove program without valid broadcast
                iterator.remove();
                continue;
            }
            program.setBroadcasts(filteredBroadcasts);
        }
        return programList;
    }

    /**
     * Removes broadcasts for which hasMandatoryProperties is false from the given list in place
     * and returns that same list.
     */
    private List<Broadcast> filterBroadcasts(List<Broadcast> broadcastList)
    {
        for (Iterator<Broadcast> iterator = broadcastList.iterator();iterator.hasNext();)
        {
            Broadcast broadcast = iterator.next();
            if (!broadcast.hasMandatoryProperties())
            {
                // remove bad data
                iterator.remove();
            }
        }
        return broadcastList;
    }

    /**
     * Same in-place pruning for bonuses; unlike the other filters here, it is public.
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
