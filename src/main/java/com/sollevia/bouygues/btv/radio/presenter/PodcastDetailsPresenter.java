/*
 * Loads the podcasts of one group through the injected PodcastDownloadTask and gives them to the
 * view passed to loadPodcasts. A failure is only logged, so in that case the view receives
 * nothing. Every call sets the group id and callback on the same held task instance and then runs
 * it.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.radio.model.Podcast;
import com.sollevia.bouygues.btv.radio.task.PodcastDownloadTask;

import java.util.List;

import javax.inject.Inject;

/**
 * The podcasts of one podcast group.
 */
public class PodcastDetailsPresenter {

    public interface PodcastDetailsView {
        void showPodcasts(List<Podcast> podcasts);
    }

    private final PodcastDownloadTask podcastDownloadTask;

    @Inject
    public PodcastDetailsPresenter(PodcastDownloadTask podcastDownloadTask) {
        this.podcastDownloadTask = podcastDownloadTask;
    }

    /**
     * The group id and callback must be set before execute(). A later call overwrites both on the
     * same task object.
     */
    public void loadPodcasts(int groupId, PodcastDetailsView podcastDetailsView) {
        podcastDownloadTask.setGroupId(groupId);
        podcastDownloadTask.setCallback(new PodcastDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(List<Podcast> podcasts) {
                podcastDetailsView.showPodcasts(podcasts);
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        podcastDownloadTask.execute();
    }
}
