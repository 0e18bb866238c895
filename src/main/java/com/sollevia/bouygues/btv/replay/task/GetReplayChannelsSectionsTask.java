/*
 * Fetches the sections of one channel through LeankReplayService. setId must be called before the
 * task runs, since executeAction passes the current id as is.
 */
package com.sollevia.bouygues.btv.replay.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.replay.model.Section;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;

import java.util.List;

import javax.inject.Inject;

import lombok.Setter;

/**
 * Loads the sections of one Leankr channel (set its id first).
 */
public class GetReplayChannelsSectionsTask extends BaseAsyncTaskFactory<List<Section>, AsyncCallback<List<Section>>> {

    private final LeankReplayService leankReplayService;
    /**
     * Has a setter only, no constructor argument, and stays null if never set.
     */
    @Setter
    private String id;

    @Inject
    public GetReplayChannelsSectionsTask(LeankReplayService leankReplayService) {
        this.leankReplayService = leankReplayService;
    }

    @Override
    protected List<Section> executeAction() throws ApiException {
        // Errors from the service, HTTP or network, reach the task as ApiException.
        return leankReplayService.getReplaySections(id);
    }
}
