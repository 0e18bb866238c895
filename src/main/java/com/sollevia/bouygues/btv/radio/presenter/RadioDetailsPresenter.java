/*
 * For one station, loadDetails sets up and starts two separate downloads: the on-air title and the
 * podcast groups. Each success is forwarded to the view given through setRadioDetailsView, and
 * each failure is only logged. playRadio hands the station to RadioPlayerService and does not
 * touch the tasks or the view. Because both tasks are held as fields, every loadDetails call
 * reconfigures and reruns the same two task instances.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.radio.task.PodcastDetailsDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioOnAirDataDownloadTask;

import java.util.List;

import javax.inject.Inject;

/**
 * One station: what is on air, its podcast groups, and playing its live stream.
 */
public class RadioDetailsPresenter {

    public interface RadioDetailsView {
        void showOnAirTitle(String title);

        void showPodcastGroups(List<PodcastGroup> podcastGroups);
    }

    private final RadioOnAirDataDownloadTask radioOnAirDataDownloadTask;
    private final PodcastDetailsDownloadTask podcastDetailsDownloadTask;
    private final RadioPlayerService radioPlayerService;
    /**
     * The callbacks read this field when they fire, not when loadDetails is called. It must
     * therefore be set before results arrive, and replacing it in between sends results to the new
     * view.
     */
    private RadioDetailsView radioDetailsView;

    @Inject
    public RadioDetailsPresenter(RadioOnAirDataDownloadTask radioOnAirDataDownloadTask, PodcastDetailsDownloadTask podcastDetailsDownloadTask, RadioPlayerService radioPlayerService) {
        this.radioOnAirDataDownloadTask = radioOnAirDataDownloadTask;
        this.podcastDetailsDownloadTask = podcastDetailsDownloadTask;
        this.radioPlayerService = radioPlayerService;
    }

    public void setRadioDetailsView(RadioDetailsView radioDetailsView) {
        this.radioDetailsView = radioDetailsView;
    }

    public void loadDetails(RadioPdsEntry radioPdsEntry) {
        // Both tasks take the same station id, read from the entry.
        radioOnAirDataDownloadTask.setRadioId(radioPdsEntry.getId());
        radioOnAirDataDownloadTask.setCallback(new RadioOnAirDataDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(String title) {
                radioDetailsView.showOnAirTitle(title);
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        // The podcast-group task is configured and started as soon as this execute() returns.
        // Neither callback waits for or depends on the other.
        radioOnAirDataDownloadTask.execute();
        podcastDetailsDownloadTask.setRadioId(radioPdsEntry.getId());
        podcastDetailsDownloadTask.setCallback(new PodcastDetailsDownloadTask.RadioDataDownloadTaskCallback() {
            @Override
            public void success(List<PodcastGroup> podcastGroups) {
                radioDetailsView.showPodcastGroups(podcastGroups);
            }

            @Override
            public void failed(ApiException apiException) {
                Logger.error(apiException);
            }
        });
        podcastDetailsDownloadTask.execute();
    }

    /**
     * Only playback is started here. No download is triggered and the view is not updated.
     */
    public void playRadio(RadioPdsEntry radioPdsEntry) {
        radioPlayerService.playRadio(radioPdsEntry);
    }
}
