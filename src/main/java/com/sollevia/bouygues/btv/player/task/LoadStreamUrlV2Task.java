/*
 * Resolves a playable stream for one EPG entry and pairs it with the delivery protocol of the
 * channel chosen. executeAction marks the task as running and converts the entry to a PDS entry
 * through the conversion task. It then picks one physical channel, records the PDS as last played,
 * makes sure there is a sign-in and asks the player service for the URL. A zero error code with a
 * chosen channel returns the result; any other outcome is mapped by the error resolver and thrown
 * as an ApiException. setEpgEntry has to be called before execution, because the conversion task
 * holds the entry.
 */
package com.sollevia.bouygues.btv.player.task;

import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import java.util.LinkedList;

import javax.inject.Inject;

/**
 * The stream URL of an EPG entry's channel, signed in: DASH, or HLS while casting unless the cast
 * DRM feature is on (as LoadStreamUrlTask). Without a sign-in an implicit one is tried on the
 * operator's networks; a line whose token the platform refuses is signed out. Both end in
 * SHOW_OAUTH_ERROR, so the player offers the login.
 */
public class LoadStreamUrlV2Task extends BaseAsyncTaskFactory<StreamUrlRequestResult, AsyncCallback<StreamUrlRequestResult>> {

    /**
     * Matched exactly against each channel's delivery protocol string in getProperChannel.
     */
    private static final String DASH_PROTOCOL = "DASH";
    private static final String HLS_PROTOCOL = "HLS";

    private final AuthService authService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final CastService castService;
    private final PlayerService playerService;
    private final GeneralConfigurationService generalConfigurationService;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;
    private final EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService;

    private boolean extendedTimeShiftRequest = false;
    /**
     * Volatile because isRunning may be read on a different thread from the one running
     * executeAction.
     */
    private volatile boolean running = false;

    @Inject
    public LoadStreamUrlV2Task(AuthService authService, PfsProxyService pfsProxyService, NetworkService networkService,
                               EpgToPdsConvertTask epgToPdsConvertTask, CastService castService, PlayerService playerService,
                               GeneralConfigurationService generalConfigurationService,
                               GeneralApiErrorResponseResolver generalApiErrorResponseResolver,
                               EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService) {
        this.authService = authService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.castService = castService;
        this.playerService = playerService;
        this.generalConfigurationService = generalConfigurationService;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
        this.epgAndPdsDiffSyncTriggerService = epgAndPdsDiffSyncTriggerService;
    }

    /**
     * The entry goes to the conversion task, which executeAction runs first to get the channels.
     */
    public void setEpgEntry(EpgEntry epgEntry) {
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }

    /**
     * An extended time-shift asks the same stream; the caller plays it over the programme's whole
     * window.
     */
    public void setExtendedTimeShiftRequest(boolean extendedTimeShiftRequest) {
        this.extendedTimeShiftRequest = extendedTimeShiftRequest;
    }

    public boolean isExtendedTimeShiftRequest() {
        return extendedTimeShiftRequest;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected StreamUrlRequestResult executeAction() throws ApiException {
        // Set first and reset in finally, so isRunning turns false both after a returned result
        // and after a thrown ApiException.
        running = true;
        try {
            return loadStreamUrl();
        } finally {
            running = false;
        }
    }

    private StreamUrlRequestResult loadStreamUrl() throws ApiException {
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        LinkedList<PhysicalChannel> physicalChannels = pdsEntry.getChannels();
        // A null or empty channel list gives a null result, with no sign-in check and no stream
        // request.
        if (physicalChannels == null || physicalChannels.isEmpty()) {
            return null;
        }
        // The protocol is chosen only when there are two or more channels; a single channel is
        // used whatever its protocol. getProperChannel returns null when no channel matches.
        PhysicalChannel channel = physicalChannels.size() > 1 ? getProperChannel(physicalChannels) : physicalChannels.get(0);
        // Recorded before the sign-in check, so it is set even when this call then throws.
        playerService.setLastPlayedPds(pdsEntry);
        // tryAuthenticateImplicit runs only when no sign-in exists; if it fails too, no stream
        // request is made.
        if (!authService.isAuthenticated() && !authService.tryAuthenticateImplicit()) {
            throw ApiException.builder().apiError(ApiError.SHOW_OAUTH_ERROR).build();
        }
        // Read before the request, so the mode signed out below is the one that was in effect for
        // the request.
        int line = authService.getAuthMode();
        PfsProxyResult result = playerService.getStreamUrl(channel);
        // Success needs both a zero error code and a chosen channel, whose protocol is copied into
        // the result.
        if (result.getErrorCode() == 0 && channel != null) {
            return StreamUrlRequestResult.builder().pfsProxyResult(result)
                    .deliveryProtocol(channel.getDeliveryProtocol()).build();
        }
        ApiError apiError = generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(result);
        // Example: a refusal that the resolver maps to DEFAULT_ERROR signs out the mode read
        // above, forces a PDS sync on the next start and clears the stored PDS type and version.
        if (ApiError.DEFAULT_ERROR.equals(apiError) && channel != null) {
            try {
                authService.deAuthenticate(line);
                epgAndPdsDiffSyncTriggerService.forcePdsSyncOnNextStart();
                epgAndPdsDiffSyncTriggerService.clearPdsTypeAndVersion();
            } catch (ApiException e) {
                Logger.error(e);
            }
            throw ApiException.builder().message(result.getResultBody()).apiError(ApiError.SHOW_OAUTH_ERROR).build();
        }
        // Any other mapped error, or DEFAULT_ERROR without a channel, is thrown as it is, with the
        // response body as the message.
        throw ApiException.builder().message(result.getResultBody()).apiError(apiError).build();
    }

    /**
     * Uses DASH unless a cast device is connected. While casting it uses HLS, or DASH when the
     * cast DRM feature is on, and HLS if reading that feature fails. The first channel in list
     * order with that protocol wins; if none has it, the result is null. Example: for [HLS, DASH]
     * with no casting, the second entry is returned.
     */
    private PhysicalChannel getProperChannel(LinkedList<PhysicalChannel> physicalChannels) {
        String protocol = DASH_PROTOCOL;
        if (castService.isChromecastConnectedOnMainThread()) {
            try {
                protocol = generalConfigurationService.isFeatureCastdrm() ? DASH_PROTOCOL : HLS_PROTOCOL;
            } catch (ApiException e) {
                Logger.error(e);
                protocol = HLS_PROTOCOL;
            }
        }
        for (PhysicalChannel physicalChannel : physicalChannels) {
            if (protocol.equals(physicalChannel.getDeliveryProtocol())) {
                return physicalChannel;
            }
        }
        return null;
    }
}
