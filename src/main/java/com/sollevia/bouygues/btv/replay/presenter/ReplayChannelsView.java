/*
 * Channel list screen. The progress and error callbacks come from BasePresenterView, and
 * showAllChannels receives the filtered channels.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;

import java.util.List;

public interface ReplayChannelsView extends BasePresenterView {

    void showAllChannels(List<CatchUpChannel> catchUpChannels);
}
