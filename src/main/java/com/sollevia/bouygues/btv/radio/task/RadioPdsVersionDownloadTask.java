/*
 * Asks the injected download service for the radio list version number and returns it as the
 * Integer result of a BaseAsyncTaskFactory task. It takes no input, so it can run right after
 * construction.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import javax.inject.Inject;

public class RadioPdsVersionDownloadTask extends BaseAsyncTaskFactory<Integer, RadioPdsVersionDownloadTask.RadioDataDownloadTaskCallback> {
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<Integer> {
    }

    private final RadioDataDownloadService radioDataDownloadService;

    @Inject
    public RadioPdsVersionDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected Integer executeAction() throws ApiException {
        // The value is returned exactly as the service gives it, with no check or conversion here.
        return radioDataDownloadService.loadRadioVersion();
    }
}
