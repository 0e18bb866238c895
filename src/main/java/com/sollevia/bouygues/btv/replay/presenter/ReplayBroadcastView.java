/*
 * Callbacks a broadcast list screen implements for its presenter.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.replay.model.Broadcast;

public interface ReplayBroadcastView {

    void showBroadcasts();

    void showDetails(Broadcast broadcast);
}
