/*
 * Wraps the box service's query for planned recordings as a BaseAsyncTaskFactory task.
 * executeAction takes no input, calls the service and returns its list unchanged. Any ApiException
 * leaves the method for the base class to handle.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the recordings planned on the box.
 */
public class GetRecordedChannelsTask extends BaseAsyncTaskFactory<List<RecordedChannel>, AsyncCallback<List<RecordedChannel>>> {

    private final RpvrBoxService rpvrBoxService;

    @Inject
    public GetRecordedChannelsTask(RpvrBoxService rpvrBoxService) {
        this.rpvrBoxService = rpvrBoxService;
    }

    @Override
    protected List<RecordedChannel> executeAction() throws ApiException {
        return rpvrBoxService.getRecordedChannels();
    }
}
