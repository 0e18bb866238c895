package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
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

    public void loadPodcasts(int groupId, PodcastDetailsView podcastDetailsView) {
        podcastDownloadTask.setGroupId(groupId);
        podcastDownloadTask.setCallback(new AsyncCallbackWrapper<>(podcastDetailsView::showPodcasts, e -> Logger.error(e)));
        podcastDownloadTask.execute();
    }
}
