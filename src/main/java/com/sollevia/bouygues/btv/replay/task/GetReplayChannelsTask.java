/*
 * Fetches both channel lists in one result: the catch-up channels, which must succeed, and the
 * replay channels from LeankReplayService, which may be missing.
 */
package com.sollevia.bouygues.btv.replay.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.replay.model.ChannelsResult;
import com.sollevia.bouygues.btv.replay.model.LeankrChannel;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.ReplayService;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the catch-up channels and the Leankr replay channels; a Leankr failure leaves only the
 * catch-up channels.
 */
public class GetReplayChannelsTask extends BaseAsyncTaskFactory<ChannelsResult, AsyncCallback<ChannelsResult>> {

    private final ReplayService replayService;
    private final LeankReplayService leankReplayService;

    @Inject
    public GetReplayChannelsTask(ReplayService replayService, LeankReplayService leankReplayService) {
        this.replayService = replayService;
        this.leankReplayService = leankReplayService;
    }

    @Override
    protected ChannelsResult executeAction() throws ApiException {
        // Stays null if the service is inactive, the request failed with no stored list, or an
        // ApiException was caught.
        List<LeankrChannel> leankrChannels = null;
        try {
            leankrChannels = leankReplayService.getReplayChannels();
        } catch (ApiException e) {
            Logger.error(e);
        }
        // The catch-up call runs after the replay channels are fetched. If it throws, the whole
        // task fails and the replay channels are lost.
        return ChannelsResult.builder()
                .catchUpChannels(replayService.getCatchUpChannels())
                .leankrReplayChannels(leankrChannels)
                .build();
    }
}
