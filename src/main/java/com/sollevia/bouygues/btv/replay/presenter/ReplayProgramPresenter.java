/*
 * Keeps the program list view, asks it to render replays on start, and sorts programs by sort key.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.model.Program;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ReplayProgramPresenter {

    ReplayProgramView replayProgramView;

    public void setReplayProgramView(ReplayProgramView replayProgramView) {
        this.replayProgramView = replayProgramView;
    }

    @Inject
    public ReplayProgramPresenter() {
    }

    public void start() {
        replayProgramView.showReplays();
    }

    /**
     * Sorts the given list in place, ignoring case, and returns it; "abc" comes before "Abd".
     */
    public List<Program> sortProgramsAlphabetically(List<Program> programs) {

        Collections.sort(programs, new Comparator<Program>() {
            @Override
            public int compare(Program program1, Program program2) {
                // A pair where either sort key is null compares as equal, leaving that pair's
                // relative order to the stable sort.
                if (program1.getSortKey() != null && program2.getSortKey() != null) {
                    return program1.getSortKey().compareToIgnoreCase(program2.getSortKey());
                } else {
                    return 0;
                }
            }
        });

        return programs;
    }
}
