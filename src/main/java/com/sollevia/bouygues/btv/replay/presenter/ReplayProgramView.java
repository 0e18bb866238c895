/*
 * Program list screen: renders replays and opens a program's broadcasts.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.model.Program;

public interface ReplayProgramView {

    void showReplays();

    void showBroadcasts(Program program);
}
