/*
 * Looks up the channel-list entry of a programme's channel and returns its EPG channel number and
 * genre as GAChannelInformation. It relies on an EpgToPdsConvertTask: setEpgEntry hands the
 * programme to it, and executeAction calls that task's executeAction directly on the current
 * thread instead of starting it as a separate task.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.GAChannelInformation;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;

import javax.inject.Inject;

/**
 * The EPG number and genre of a programme's channel, from the channel list.
 */
public class GetNumberOfEpgForCurrentChannelAndItsType extends BaseAsyncTaskFactory<GAChannelInformation, GetNumberOfEpgForCurrentChannelAndItsType.GetNumberOfEpgForCurrentChannelAndItsTypeInterface> {

    private final EpgToPdsConvertTask epgToPdsConvertTask;

    @Inject
    public GetNumberOfEpgForCurrentChannelAndItsType(EpgToPdsConvertTask epgToPdsConvertTask, EpgEntryRepository epgEntryRepository) {
        this.epgToPdsConvertTask = epgToPdsConvertTask;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        // The programme is stored only in the inner task, so this must be called before the run.
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }

    @Override
    protected GAChannelInformation executeAction() throws ApiException {
        // When no channel matches, the inner task throws CHANNEL_NOT_SUBSCRIBED and that exception
        // leaves this method; otherwise pdsEntry is non-null.
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        return new GAChannelInformation(pdsEntry.getEpgChannelNumber(), pdsEntry.getGenre());
    }

    public interface GetNumberOfEpgForCurrentChannelAndItsTypeInterface extends AsyncCallback<GAChannelInformation> {
    }
}
