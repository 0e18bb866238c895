package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import javax.inject.Inject;

/**
 * Finds the channel-list entry (with its streams) of a programme's channel. Other tasks also call
 * executeAction directly on their own thread.
 */
public class EpgToPdsConvertTask extends BaseAsyncTaskFactory<PdsEntry, EpgToPdsConvertTask.EpgToPdsConvertListener> {

    private final PdsEntryRepository pdsEntryRepository;
    private EpgEntry epgEntry;

    @Inject
    public EpgToPdsConvertTask(PdsEntryRepository pdsEntryRepository) {
        this.pdsEntryRepository = pdsEntryRepository;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    /**
     * Throws CHANNEL_NOT_SUBSCRIBED when the channel is not in the user's channel list.
     */
    @Override
    public PdsEntry executeAction() throws ApiException {
        PdsEntry pdsEntry = epgEntry == null ? null : pdsEntryRepository.getPdsChannelName(epgEntry.getEpgChannelNumber());
        if (pdsEntry == null) {
            throw ApiException.builder().apiError(ApiError.CHANNEL_NOT_SUBSCRIBED).build();
        }
        return pdsEntry;
    }

    public interface EpgToPdsConvertListener extends AsyncCallback<PdsEntry> {
    }
}
