/*
 * Fetches a cable stream URL for a programme. The EPG entry set through setEpgEntry is converted
 * to a PDS entry, one of its physical channels is chosen, and the player service is asked for the
 * stream. A single channel is used as is; with several, the first one whose delivery protocol is
 * DASH is taken. The PDS entry is recorded as last played before the request. A failed proxy
 * result or a missing channel becomes an ApiException, while an empty channel list yields null.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import java.util.LinkedList;

import javax.inject.Inject;

public class LoadSpecialCaseStreamUrlTask extends BaseAsyncTaskFactory<StreamUrlRequestResult, AsyncCallback<StreamUrlRequestResult>> {

    /**
     * Compared with equals against each channel's delivery protocol, so the match is
     * case-sensitive.
     */
    private static final String DASH_PROTOCOL = "DASH";

    private final PlayerService playerService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;

    @Inject
    LoadSpecialCaseStreamUrlTask(PlayerService playerService,
                                 EpgToPdsConvertTask epgToPdsConvertTask,
                                 GeneralApiErrorResponseResolver generalApiErrorResponseResolver) {
        this.playerService = playerService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
    }

    @Override
    protected StreamUrlRequestResult executeAction() throws ApiException {
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        LinkedList<PhysicalChannel> channels = pdsEntry.getChannels();

        StreamUrlRequestResult streamUrlRequestResult = null;

        if (!channels.isEmpty()) {
            PhysicalChannel physicalChannel = channels.get(0);

            if (channels.size() > 1) {
                physicalChannel = getProperChannel(channels);
            }

            // Recorded before the stream request, so it stays set even when the request then
            // fails.
            playerService.setLastPlayedPds(pdsEntry);

            PfsProxyResult pfsProxyResult = playerService.getCableStreamUrl(physicalChannel);
            // A nonzero proxy error code or a null channel throws here, with the proxy body as the
            // message and the API error mapped from the whole result.
            if (pfsProxyResult.getErrorCode() != 0 || physicalChannel == null) {
                throw ApiException.builder()
                        .message(pfsProxyResult.getResultBody())
                        .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(pfsProxyResult))
                        .build();
            }
            streamUrlRequestResult = StreamUrlRequestResult.builder()
                    .pfsProxyResult(pfsProxyResult)
                    .deliveryProtocol(physicalChannel.getDeliveryProtocol())
                    .build();
        }

        return streamUrlRequestResult;
    }

    /**
     * Walks the list in order and returns the first DASH channel, or null when none matches.
     */
    private PhysicalChannel getProperChannel(LinkedList<PhysicalChannel> channels) {
        for (PhysicalChannel channel : channels) {
            if (DASH_PROTOCOL.equals(channel.getDeliveryProtocol())) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Only forwards to the conversion task, which holds the entry that executeAction converts.
     */
    public void setEpgEntry(EpgEntry epgEntry) {
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }
}
