/*
 * Navigation callbacks for replay screens: back to sections or channels, open a program's
 * broadcasts, or open a broadcast's details.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.Program;

public interface ReplaySectionsActionListener {

    void goBackToReplaySections();

    void goBackToReplayChannels();

    void showBroadcasts(Program program, String channelName);

    void showDetails(Broadcast broadcast);

}
