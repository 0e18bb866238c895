/*
 * Runs one box request as a task. The caller sets the EPG entry first. executeAction passes it to
 * RpvrBoxService and returns the boolean the service gives back.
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
 * Plans the EPG entry's recording on the box, or cancels it when planned; gives the new state.
 */
public class ToggleEpgRecordPlanningTask extends BaseAsyncTaskFactory<Boolean, AsyncCallback<Boolean>> {

    private final RpvrBoxService rpvrBoxService;
    /**
     * Must be set before the task runs; the service receives it unchecked.
     */
    @Setter
    private EpgEntry epgEntry;

    @Inject
    public ToggleEpgRecordPlanningTask(RpvrBoxService rpvrBoxService) {
        this.rpvrBoxService = rpvrBoxService;
    }

    @Override
    protected Boolean executeAction() throws ApiException {
        return rpvrBoxService.toggleEpgRecordingPlan(epgEntry);
    }
}
