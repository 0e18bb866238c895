/*
 * Runs one box query as an asynchronous task. The caller sets the EPG entry first. executeAction
 * then passes that entry to RpvrBoxService and returns the service's boolean as the task result.
 */
package com.sollevia.bouygues.btv.rpvr.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.rpvr.service.RpvrBoxService;

import javax.inject.Inject;

import lombok.Setter;

/**
 * Asks the box whether a recording is planned for the EPG entry.
 */
public class CheckEpgPlannedForRecordingTask extends BaseAsyncTaskFactory<Boolean, AsyncCallback<Boolean>> {

    private final RpvrBoxService rpvrBoxService;
    /**
     * Must be set before the task runs; executeAction hands it to the service as is, including
     * null.
     */
    @Setter
    private EpgEntry epgEntry;

    @Inject
    public CheckEpgPlannedForRecordingTask(RpvrBoxService rpvrBoxService) {
        this.rpvrBoxService = rpvrBoxService;
    }

    @Override
    protected Boolean executeAction() throws ApiException {
        return rpvrBoxService.checkEpgPlannedForRecording(epgEntry);
    }
}
