/*
 * Downloads the full list of RadioPdsEntry records through the injected download service and
 * returns it as the result of a BaseAsyncTaskFactory task. No parameters are needed, so the task
 * can run as soon as it is constructed.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import java.util.List;

import javax.inject.Inject;

public class RadioPdsDataDownloadTask extends BaseAsyncTaskFactory<List<RadioPdsEntry>, RadioPdsDataDownloadTask.RadioDataDownloadTaskCallback> {
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<List<RadioPdsEntry>> {
    }

    private final RadioDataDownloadService radioDataDownloadService;

    @Inject
    public RadioPdsDataDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected List<RadioPdsEntry> executeAction() throws ApiException {
        // Errors from loadRadioList leave executeAction as an ApiException, with no extra checks
        // here.
        return radioDataDownloadService.loadRadioList();
    }
}
