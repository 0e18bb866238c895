package com.sollevia.bouygues.btv.replay.adapter;

import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;

/**
 * What a tap on a catch-up channel does: in-app replay, the channel's app, or its store page.
 */
public interface ReplayChannelsActionListener {
    void showReplaySections(CatchUpChannel catchUpChannel);

    void openApp(CatchUpChannel catchUpChannel);

    void installApp(CatchUpChannel catchUpChannel);
}
