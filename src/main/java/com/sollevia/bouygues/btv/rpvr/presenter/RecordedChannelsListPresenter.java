/*
 * Drives the recorded-channels screen: start either reports that an EPG sync is running or shows
 * progress and runs GetRecordedChannelsTask, and the task's result is passed back to the view. The
 * view must be set with setRecordedChannelsListView before start, since every branch calls it. The
 * presenter also listens for clicks from RecordedChannelsAdapter and opens EPG details for a
 * clicked recording when it has an EpgEntry.
 */
package com.sollevia.bouygues.btv.rpvr.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.rpvr.adapter.RecordedChannelsAdapter;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.task.GetRecordedChannelsTask;

import java.util.List;

import javax.inject.Inject;

public class RecordedChannelsListPresenter implements RecordedChannelsAdapter.RecordedChannelClickListener {

    private RecordedChannelsListView recordedChannelsListView;
    private final GetRecordedChannelsTask getRecordedChannelsTask;
    private final EpgSyncService epgSyncService;

    public void setRecordedChannelsListView(RecordedChannelsListView recordedChannelsListView) {
        this.recordedChannelsListView = recordedChannelsListView;
    }

    @Inject
    public RecordedChannelsListPresenter(GetRecordedChannelsTask getRecordedChannelsTask, EpgSyncService epgSyncService) {
        this.getRecordedChannelsTask = getRecordedChannelsTask;
        this.epgSyncService = epgSyncService;
    }

    /**
     * While an EPG sync is in progress, no fetch is started and the view receives an
     * STB_WAIT_SYNC_IN_PROGRESS error instead. Otherwise the callback is set before execute so
     * that the task's result or failure reaches the view.
     */
    public void start() {
        if(epgSyncService.isSyncInProgress()) {
            recordedChannelsListView.handleException(ApiException.builder().apiError(ApiError.STB_WAIT_SYNC_IN_PROGRESS).build());
        }else {
            recordedChannelsListView.showProgress();
            getRecordedChannelsTask.setCallback(new AsyncCallbackWrapper<>(this::handleGetRecordedChannelsTask, recordedChannelsListView::handleException));
            getRecordedChannelsTask.execute();
        }
    }

    /**
     * Success path of the task callback: progress is hidden before the list is shown.
     */
    final void handleGetRecordedChannelsTask(List<RecordedChannel> data) {
        recordedChannelsListView.hideProgress();
        recordedChannelsListView.showRecordedChannels(data);
    }

    @Override
    public void recordedChannelClicked(RecordedChannel recordedChannel) {
        // Recordings without an EPG entry ignore the click.
        if (recordedChannel.getEpgEntry() != null) {
            recordedChannelsListView.showEpgDetails(recordedChannel.getEpgEntry());
        }
    }

}
