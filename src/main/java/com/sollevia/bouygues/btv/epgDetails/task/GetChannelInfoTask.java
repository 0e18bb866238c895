/*
 * Runs one lookup through the background task base class. Using the EpgEntry set beforehand, it
 * asks the repository for the PdsEntry of that entry's channel number and hands the result,
 * possibly null, to the callback.
 */
package com.sollevia.bouygues.btv.epgDetails.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import javax.inject.Inject;

/**
 * Loads the channel-list entry of a programme's channel (null when unknown).
 */
public class GetChannelInfoTask extends BaseAsyncTaskFactory<PdsEntry, AsyncCallback<PdsEntry>> {

    private final PdsEntryRepository pdsEntryRepository;
    /**
     * Must be set before the task runs. executeAction reads it without a null check, so an unset
     * entry throws.
     */
    private EpgEntry epgEntry;

    @Inject
    public GetChannelInfoTask(PdsEntryRepository pdsEntryRepository) {
        this.pdsEntryRepository = pdsEntryRepository;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    @Override
    protected PdsEntry executeAction() throws ApiException {
        return pdsEntryRepository.getPdsChannelName(epgEntry.getEpgChannelNumber());
    }
}
