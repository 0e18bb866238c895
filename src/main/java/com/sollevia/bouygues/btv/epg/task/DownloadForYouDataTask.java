/*
 * Task whose action returns the channel list from LeankrService.getChannels as received, and whose
 * callback receives a List of ChannelItem. An ApiException from the service leaves executeAction
 * unchanged.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;

import java.util.List;

import javax.inject.Inject;

/**
 * Downloads the recommended channels of the "for you" tab.
 */
public class DownloadForYouDataTask extends BaseAsyncTaskFactory<List<ChannelItem>, DownloadForYouDataTask.DownloadForYouDataTaskCallback> {

    private final LeankrService leankrService;

    @Inject
    public DownloadForYouDataTask(LeankrService leankrService) {
        this.leankrService = leankrService;
    }

    @Override
    protected List<ChannelItem> executeAction() throws ApiException {
        // Nothing is cached or filtered here, so every run calls the service again.
        return leankrService.getChannels();
    }

    public interface DownloadForYouDataTaskCallback extends AsyncCallback<List<ChannelItem>> {
    }
}
