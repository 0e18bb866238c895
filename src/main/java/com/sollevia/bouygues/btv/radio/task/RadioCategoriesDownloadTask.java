/*
 * Fetches the list of radio filter categories through the injected download service and returns it
 * as the result of a BaseAsyncTaskFactory task. It needs no input, so unlike the id-based tasks it
 * can run right after construction.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import java.util.List;

import javax.inject.Inject;

public class RadioCategoriesDownloadTask extends BaseAsyncTaskFactory<List<RadioFilterCategory>, RadioCategoriesDownloadTask.RadioDataDownloadTaskCallback> {
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<List<RadioFilterCategory>> {
    }

    private final RadioDataDownloadService radioDataDownloadService;

    @Inject
    public RadioCategoriesDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected List<RadioFilterCategory> executeAction() throws ApiException {
        // Any ApiException from the service propagates unchanged out of executeAction.
        return radioDataDownloadService.loadRadioFilterCategories();
    }
}
