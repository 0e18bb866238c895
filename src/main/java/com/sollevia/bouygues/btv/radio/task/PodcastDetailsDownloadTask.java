/*
 * Loads the podcast groups for one radio through the injected download service and returns them as
 * the result of a BaseAsyncTaskFactory task. The caller sets the radio id with setRadioId before
 * the task runs. executeAction then checks that id and passes it to the service.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import java.util.List;

import javax.inject.Inject;

public class PodcastDetailsDownloadTask extends BaseAsyncTaskFactory<List<PodcastGroup>, PodcastDetailsDownloadTask.RadioDataDownloadTaskCallback> {
    /**
     * Typed callback so that listeners receive the List of PodcastGroup produced by executeAction.
     */
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<List<PodcastGroup>> {
    }

    private final RadioDataDownloadService radioDataDownloadService;
    /**
     * Nullable and mutable: it stays null until setRadioId is called, and one instance reuses the
     * last id set.
     */
    private Integer radioId;

    public void setRadioId(Integer radioId) {
        this.radioId = radioId;
    }

    @Inject
    public PodcastDetailsDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected List<PodcastGroup> executeAction() throws ApiException {
        // A missing id is reported as an ApiException instead of being passed to the service, so
        // it takes the same failure path as a service error.
        if (radioId == null) {
            throw ApiException.builder().message("Radio id cannot be null").build();
        }
        return radioDataDownloadService.loadPodcastGroups(radioId);
    }
}
