/*
 * Resolves the EPG entry to show for a channel. A channel number set through setPdsChannelNumber
 * takes priority, otherwise the EPG number of the PDS default channel is used. That number is
 * first looked up as the currently played programme in the EPG repository. If nothing is found, a
 * minimal entry with only the channel number and logo is built from the matching PDS record. The
 * result is null when no channel resolves or neither repository knows it.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import javax.inject.Inject;

public class GetEpgEntryForDefaultChannelTask extends BaseAsyncTaskFactory<EpgEntry, AsyncCallback<EpgEntry>> {

    private final EpgEntryRepository epgEntryRepository;
    private final PdsEntryRepository pdsEntryRepository;
    /**
     * Null until setPdsChannelNumber is called; once set, it overrides the default channel on this
     * and every later run of the task.
     */
    private Integer pdsChannelNumber;


    @Inject
    public GetEpgEntryForDefaultChannelTask(final EpgEntryRepository epgEntryRepository, final PdsEntryRepository pdsEntryRepository) {
        this.epgEntryRepository = epgEntryRepository;
        this.pdsEntryRepository = pdsEntryRepository;
    }

    @Override
    protected EpgEntry executeAction() throws ApiException {
        EpgEntry epgEntry = null;

        // -1 means no channel could be resolved
        Integer epgChannelNumber = -1;

        if (pdsChannelNumber != null) {
            epgChannelNumber = pdsChannelNumber;
        } else if (getDefaultChannel() != null) {
            epgChannelNumber = getDefaultChannel().getEpgChannelNumber();
        }

        if (epgChannelNumber != -1) {
            epgEntry = epgEntryRepository.getCurrentlyPlayedEpgDefaultChannel(epgChannelNumber);

            // Fallback example: channel 5 has no current programme, so the PDS record for 5
            // supplies the number and logo, and the entry carries no programme data.
            if (epgEntry == null) {
                PdsEntry pdsChannelName = pdsEntryRepository.getPdsChannelName(epgChannelNumber);

                if (pdsChannelName != null) {
                    epgEntry = EpgEntry.builder()
                            .epgChannelNumber(pdsChannelName.getEpgChannelNumber())
                            .channelLogoUrl(pdsChannelName.getLogoUrl())
                            .build();
                }
            }
        }

        return epgEntry;
    }


    public void setPdsChannelNumber(int channelNumber) {
        this.pdsChannelNumber = channelNumber;
    }

    private PdsEntry getDefaultChannel() {
        return pdsEntryRepository.getPdsDefaultChannel();
    }
}
