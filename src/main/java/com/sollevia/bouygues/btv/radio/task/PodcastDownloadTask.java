/*
 * Loads the podcasts of one podcast group through the injected download service and returns them
 * as the result of a BaseAsyncTaskFactory task. The group id must be set with setGroupId before
 * the task runs, because executeAction refuses a null id.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.model.Podcast;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import java.util.List;

import javax.inject.Inject;

public class PodcastDownloadTask extends BaseAsyncTaskFactory<List<Podcast>, PodcastDownloadTask.RadioDataDownloadTaskCallback> {
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<List<Podcast>> {
    }

    private final RadioDataDownloadService radioDataDownloadService;
    /**
     * Null until setGroupId is called. Setting it again replaces the id used by the next
     * executeAction call.
     */
    private Integer groupId;

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    @Inject
    public PodcastDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected List<Podcast> executeAction() throws ApiException {
        // Fails with an ApiException instead of calling loadPodcasts with a null id.
        if (groupId == null) {
            throw ApiException.builder().message("Group id cannot be null").build();
        }
        return radioDataDownloadService.loadPodcasts(groupId);
    }
}
