/*
 * Resolves a playable stream URL for the EPG entry passed to setEpgEntry. The entry is converted
 * to a PDS entry, and one physical channel is picked from it. The PDS entry is then recorded as
 * last played on PlayerService, and the URL is requested through the same service. Which channel
 * is picked depends on whether a Chromecast is connected and on the cast DRM feature flag. The
 * result pairs the proxy reply with the chosen channel's delivery protocol, and proxy errors
 * become ApiException.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import java.util.LinkedList;

import javax.inject.Inject;

public class LoadStreamUrlTask extends BaseAsyncTaskFactory<StreamUrlRequestResult, AsyncCallback<StreamUrlRequestResult>> {

    /**
     * Protocol names are compared with exact, case-sensitive equals against each channel's
     * delivery protocol.
     */
    private static final String DASH_PROTOCOL = "DASH";
    public static final String HLS_PROTOCOL = "HLS";

    private final PlayerService playerService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;
    private final CastService castService;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    LoadStreamUrlTask(PlayerService playerService, EpgToPdsConvertTask epgToPdsConvertTask, GeneralApiErrorResponseResolver generalApiErrorResponseResolver,
                      CastService castService, GeneralConfigurationService generalConfigurationService) {
        this.playerService = playerService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
        this.castService = castService;
        this.generalConfigurationService = generalConfigurationService;
    }

    @Override
    protected StreamUrlRequestResult executeAction() throws ApiException {
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        LinkedList<PhysicalChannel> physicalChannels = pdsEntry.getChannels();
        StreamUrlRequestResult streamUrlRequestResult;

        // No channels means nothing to play. In that case null is returned without touching
        // PlayerService, so callers must handle a null result.
        if (physicalChannels.isEmpty()) {
            streamUrlRequestResult = null;
        } else {
            // A single channel is used as it is, whatever its protocol. Selection by protocol only
            // happens when there are two or more channels.
            PhysicalChannel chosenPhysicalChannel = physicalChannels.get(0);

            if (physicalChannels.size() > 1) {
                chosenPhysicalChannel = getProperChannel(physicalChannels);
            }

            // The PDS entry is stored as last played before the URL request, so it stays set even
            // if that request then fails.
            playerService.setLastPlayedPds(pdsEntry);

            PfsProxyResult streamUrlResult = playerService.getStreamUrl(chosenPhysicalChannel);

            // The chosen channel is null when no channel matches the wanted protocol. That case,
            // like a nonzero proxy error code, ends in an ApiException whose error comes from the
            // resolver and whose message is the result body.
            if (streamUrlResult.getErrorCode() != 0 || chosenPhysicalChannel == null) {
                throw ApiException.builder().message(streamUrlResult.getResultBody())
                        .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(streamUrlResult)).build();
            } else {
                streamUrlRequestResult = StreamUrlRequestResult.builder().pfsProxyResult(streamUrlResult)
                        .deliveryProtocol(chosenPhysicalChannel.getDeliveryProtocol())
                        .build();
            }
        }

        return streamUrlRequestResult;
    }

    /**
     * Example: for channels [HLS, DASH] with no Chromecast connected, the DASH entry is chosen.
     * With a Chromecast connected, DASH is chosen when cast DRM is enabled and HLS otherwise. If
     * the feature check throws ApiException, the error is logged and HLS is used.
     */
    private PhysicalChannel getProperChannel(LinkedList<PhysicalChannel> physicalChannels) {
        PhysicalChannel chosenPhysicalChannel;
        if (castService.isChromecastConnectedOnMainThread()) {
            try{
                chosenPhysicalChannel = (generalConfigurationService.isFeatureCastdrm()) ? getDashChannel(physicalChannels) : getHlsChannel(physicalChannels);
            } catch (ApiException e) {
                Logger.error(e);
                chosenPhysicalChannel = getHlsChannel(physicalChannels);
            }
        } else {
            chosenPhysicalChannel = getDashChannel(physicalChannels);
        }
        return chosenPhysicalChannel;
    }

    /**
     * Returns the first channel whose protocol is DASH, or null if there is none. getHlsChannel
     * does the same for HLS.
     */
    private PhysicalChannel getDashChannel(LinkedList<PhysicalChannel> physicalChannels) {
        for (PhysicalChannel physicalChannel : physicalChannels) {
            if (DASH_PROTOCOL.equals(physicalChannel.getDeliveryProtocol())) {
                return physicalChannel;
            }
        }
        return null;
    }

    private PhysicalChannel getHlsChannel(LinkedList<PhysicalChannel> physicalChannels) {
        for (PhysicalChannel physicalChannel : physicalChannels) {
            if (HLS_PROTOCOL.equals(physicalChannel.getDeliveryProtocol())) {
                return physicalChannel;
            }
        }
        return null;
    }

    /**
     * Must be called before the task runs. The entry is stored on the injected
     * EpgToPdsConvertTask, which executeAction then calls directly.
     */
    public void setEpgEntry(EpgEntry epgEntry) {
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }
}
