/*
 * Runs one box request as a task that has no result value. The caller sets the EPG entry first.
 * executeAction then passes that entry to the RpvrBoxService call that schedules it while
 * resolving conflicts.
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
 * Plans the EPG entry's recording, cancelling the recordings that conflict with it.
 */
public class ScheduleEpgRecordingCancelingConflictingRecordsTask extends BaseAsyncTaskFactory<Void, AsyncCallback<Void>> {

    private final RpvrBoxService rpvrBoxService;
    /**
     * Must be set before the task runs; it is passed on unchecked.
     */
    @Setter
    private EpgEntry epgEntry;

    @Inject
    public ScheduleEpgRecordingCancelingConflictingRecordsTask(RpvrBoxService rpvrBoxService) {
        this.rpvrBoxService = rpvrBoxService;
    }

    @Override
    protected Void executeAction() throws ApiException {
        // Returns null because Void has no instance. Success is shown only by no ApiException
        // being thrown.
        rpvrBoxService.scheduleEpgResolvingConflices(epgEntry);
        return null;
    }
}
