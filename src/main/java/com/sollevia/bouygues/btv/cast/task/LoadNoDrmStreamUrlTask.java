/*
 * Resolves a stream URL for casting an EPG entry without DRM. The caller first sets the entry
 * through setEpgEntry, which hands it to the EpgToPdsConvertTask. executeAction then converts it
 * to a PdsEntry, picks a physical channel, records the entry as last played on PlayerService and
 * asks PlayerService for the stream URL. A successful proxy result is wrapped together with the
 * channel's delivery protocol; a failed one becomes an ApiException built with the error resolver.
 */
package com.sollevia.bouygues.btv.cast.task;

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

public class LoadNoDrmStreamUrlTask extends BaseAsyncTaskFactory<StreamUrlRequestResult, AsyncCallback<StreamUrlRequestResult>> {

    /**
     * Delivery protocol preferred when a PDS entry offers more than one physical channel.
     */
    public static final String HLS_PROTOCOL = "HLS";

    private final PlayerService playerService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;

    @Inject
    LoadNoDrmStreamUrlTask(PlayerService playerService, EpgToPdsConvertTask epgToPdsConvertTask,
                           GeneralApiErrorResponseResolver generalApiErrorResponseResolver) {

        this.playerService = playerService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
    }

    @Override
    protected StreamUrlRequestResult executeAction() throws ApiException {
        // Runs the conversion inline, so the entry must already have been set through setEpgEntry.
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        LinkedList<PhysicalChannel> physicalChannels = pdsEntry.getChannels();
        PhysicalChannel physicalChannel;
        PfsProxyResult pfsProxyResult;
        // An entry with no channels yields a null result rather than an exception, so callers must
        // handle null.
        if (!physicalChannels.isEmpty()) {
            physicalChannel = physicalChannels.get(0);
            // A single channel is used whatever its protocol. With several, the first HLS channel
            // is chosen: for protocols A, HLS, HLS the second channel is used.
            if (physicalChannels.size() > 1) {
                physicalChannel = getProperChannel(physicalChannels);
            }

            playerService.setLastPlayedPds(pdsEntry);
            pfsProxyResult = playerService.getStreamUrl(physicalChannel);
            // Success needs error code 0 and a non-null channel; any other case is thrown as an
            // ApiException whose message is the proxy's result body.
            if (pfsProxyResult.getErrorCode() == 0 && physicalChannel != null) {
                return StreamUrlRequestResult.builder()
                        .pfsProxyResult(pfsProxyResult)
                        .deliveryProtocol(physicalChannel.getDeliveryProtocol())
                        .build();
            } else {
                throw ApiException.builder()
                        .message(pfsProxyResult.getResultBody())
                        .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(pfsProxyResult))
                        .build();
            }
        } else {
            return null;
        }
    }

    private PhysicalChannel getProperChannel(LinkedList<PhysicalChannel> physicalChannels) {
        return getHlsChannel(physicalChannels);
    }

    /**
     * Returns the first channel whose protocol equals "HLS" exactly (case-sensitive), or null when
     * none matches.
     */
    private PhysicalChannel getHlsChannel(LinkedList<PhysicalChannel> physicalChannels) {
        for (PhysicalChannel physicalChannel : physicalChannels) {
            if (HLS_PROTOCOL.equals(physicalChannel.getDeliveryProtocol())) {
                return physicalChannel;
            }
        }
        return null;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }
}
