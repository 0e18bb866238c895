/*
 * Resolves a playable start-over stream for an EPG entry in two requests. After setEpgEntry hands
 * the entry to the EPG-to-PDS converter, executeAction picks a physical channel, asks the player
 * service for the start-over event list, picks the latest usable event and its DRM play URL, then
 * sends that URL in a second request for the actual stream. Both requests walk the same ladder:
 * provider 5 if already authenticated, then provider 6, then implicit authentication chosen by the
 * network the network service detects, with a pass-through fallback for the second request. The
 * chosen channel is kept in a field that the later steps read for its delivery protocol, so they
 * depend on executeAction having set it.
 */
package com.sollevia.bouygues.btv.player.task;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.model.NetworkServiceResponse;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyEventItem;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyStartOverResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PlayUrlItem;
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
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgAndPdsDiffSyncTriggerService;
import com.sollevia.bouygues.btv.epg.task.EpgToPdsConvertTask;
import com.sollevia.bouygues.btv.player.model.StartOverStreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.model.StreamUrlRequestResult;
import com.sollevia.bouygues.btv.player.service.PlayerService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Async task whose result bundles the start-over event data with the resolved stream request
 * result.
 */
public class LoadStartOverV2Task extends BaseAsyncTaskFactory<StartOverStreamUrlRequestResult, AsyncCallback<StartOverStreamUrlRequestResult>> {

    private final static String START_OVER_IN_PROGRESS_STATUS = "IN_PROGRESS";
    private final static String START_OVER_CROPPED_STATUS = "CROPPED";
    private final static String WIDEVINE_PROTOCOL = "WIDEVINE";
    private final static String AES_PROTOCOL = "AES";
    private final static String DASH_PROTOCOL = "DASH";
    /**
     * Reads instants with milliseconds and a literal Z suffix as UTC; Joda formatters are
     * immutable, so one static instance serves every call.
     */
    private final static DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
    private final AuthService authService;
    private final PfsProxyService pfsProxyService;
    private final NetworkService networkService;
    private final EpgToPdsConvertTask epgToPdsConvertTask;
    private final PlayerService playerService;
    private final GeneralConfigurationService generalConfigurationService;
    private final GeneralApiErrorResponseResolver generalApiErrorResponseResolver;
    private final EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService;
    private final Gson gson;
    /**
     * Package-visible and only stored here; getUrlToMakeStartOverRequest declares a local of the
     * same name and never reads this field.
     */
    EpgEntry epgEntry;
    private final EpgEntryRepository epgEntryRepository;

    /**
     * Set by executeAction and read by getStartOverUrl, useBypassToGetUrl and validateResponse for
     * the delivery protocol; it stays null until executeAction passes the empty-channel check.
     */
    private PhysicalChannel channel;

    @Inject
    public LoadStartOverV2Task(AuthService authService,
                               PfsProxyService pfsProxyService,
                               NetworkService networkService,
                               EpgToPdsConvertTask epgToPdsConvertTask,
                               PlayerService playerService,
                               GeneralConfigurationService generalConfigurationService,
                               GeneralApiErrorResponseResolver generalApiErrorResponseResolver,
                               EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService,
                               Gson gson,
                               EpgEntryRepository epgEntryRepository) {
        this.authService = authService;
        this.pfsProxyService = pfsProxyService;
        this.networkService = networkService;
        this.epgToPdsConvertTask = epgToPdsConvertTask;
        this.playerService = playerService;
        this.generalConfigurationService = generalConfigurationService;
        this.generalApiErrorResponseResolver = generalApiErrorResponseResolver;
        this.epgAndPdsDiffSyncTriggerService = epgAndPdsDiffSyncTriggerService;
        this.gson = gson;
        this.epgEntryRepository = epgEntryRepository;
    }

    /**
     * Must be called before executeAction, whose first step runs the converter on the entry passed
     * on here.
     */
    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
        epgToPdsConvertTask.setEpgEntry(epgEntry);
    }

    @Override
    protected StartOverStreamUrlRequestResult executeAction() throws ApiException {
        // Exceptions from the conversion propagate unchanged to the caller of this task.
        PdsEntry pdsEntry = epgToPdsConvertTask.executeAction();
        LinkedList<PhysicalChannel> physicalChannels = pdsEntry.getChannels();

        // No channel means nothing to play, so the task yields null rather than an error.
        if (physicalChannels.isEmpty()) {
            return null;
        }
        channel = physicalChannels.get(0);
        StartOverStreamUrlRequestResult startOverStreamUrlRequestResult;
        // With several channels the first DASH one wins; if none is DASH the first channel from
        // the list is kept.
        if (physicalChannels.size() > 1) {
            PhysicalChannel properChannel = getProperChannel(physicalChannels);
            if (properChannel != null) {
                channel = properChannel;
            }
        }
        // Stored before any request, so the player service sees this PDS entry and channel even
        // when every request below fails.
        playerService.setLastPlayedPds(pdsEntry);
        playerService.setLastPlayedChannel(channel);
        // A result whose error resolves to the default error deauthenticates provider 5 and
        // returns false, so control falls through to provider 6 instead of failing.
        if (pfsProxyService.isAuthenticated(2, 5)) {
            PfsProxyResult response = playerService.getStartOverStreamUrl(5);
            if (!validatePfsProxtResultWithDeauth(response, 5)) {
                // do nothing
            } else {
                // The body is parsed as start-over JSON, the event is chosen, then a second
                // request fetches the stream; exceptions from either step propagate and are not
                // retried with another provider.
                startOverStreamUrlRequestResult = getUrlToMakeStartOverRequest(gson.fromJson(response.getResultBody(), PfsProxyStartOverResult.class));
                startOverStreamUrlRequestResult.setStreamUrlRequestResult(getStartOverUrl(startOverStreamUrlRequestResult.getStreamUrl()));
                return startOverStreamUrlRequestResult;
            }
        }
        if (pfsProxyService.isAuthenticated(2, 6)) {
            PfsProxyResult response = playerService.getStartOverStreamUrl(6);
            if (!validatePfsProxtResultWithDeauth(response, 6)) {
                // do nothing
            } else {
                startOverStreamUrlRequestResult = getUrlToMakeStartOverRequest(gson.fromJson(response.getResultBody(), PfsProxyStartOverResult.class));
                startOverStreamUrlRequestResult.setStreamUrlRequestResult(getStartOverUrl(startOverStreamUrlRequestResult.getStreamUrl()));
                return startOverStreamUrlRequestResult;
            }
        }
        // Reached only when neither provider gave a valid answer; implicit authentication is then
        // tried according to the detected network.
        NetworkServiceResponse networkServiceResponse = networkService.isBouyguesNetworkCableMode();
        if (networkServiceResponse.isBouyguesNetwork()) {
            try {
                // A failed implicit login is only logged; the authentication check that follows
                // decides whether to go on.
                pfsProxyService.authenticateFixedImplicit();
            } catch (ApiException e) {
                Logger.error(e);
            }
            if (!pfsProxyService.isAuthenticated(2, 5)) {
                // do nothing
            } else {
                PfsProxyResult response = playerService.getStartOverStreamUrl(5);
                // Unlike the first two attempts, any non-zero error here throws instead of
                // deauthenticating, because isResponseValid never returns false.
                if (!isResponseValid(response)) {
                    // do nothing
                } else {
                    startOverStreamUrlRequestResult = getUrlToMakeStartOverRequest(gson.fromJson(response.getResultBody(), PfsProxyStartOverResult.class));
                    startOverStreamUrlRequestResult.setStreamUrlRequestResult(getStartOverUrl(startOverStreamUrlRequestResult.getStreamUrl()));
                    return startOverStreamUrlRequestResult;
                }
            }
        } else if (networkService.isBouyguesMobileNetwork()) {
            try {
                pfsProxyService.authenticateMobileImplicit();
            } catch (Exception e) {
                Logger.error(e);
            }
            // Only a provider 6 session obtained by the mobile implicit login leads to the request
            // below.
            if (!pfsProxyService.isAuthenticated(2, 6) || !pfsProxyService.isAuthenticated(2, 6)) {
            } else {
                PfsProxyResult response = playerService.getStartOverStreamUrl(6);
                if (!isResponseValid(response)) {
                    // do nothing
                } else {
                    startOverStreamUrlRequestResult = getUrlToMakeStartOverRequest(gson.fromJson(response.getResultBody(), PfsProxyStartOverResult.class));
                    startOverStreamUrlRequestResult.setStreamUrlRequestResult(getStartOverUrl(startOverStreamUrlRequestResult.getStreamUrl()));
                    return startOverStreamUrlRequestResult;
                }
            }
        }
        // Reached when no provider produced a start-over result, for example on a network that is
        // neither the fixed nor the mobile one.
        throw ApiException.builder()
                .apiError(ApiError.SHOW_OAUTH_ERROR)
                .build();
    }

    /**
     * Sends the play URL chosen from the start-over event and returns the stream result tagged
     * with the channel's delivery protocol, trying provider 5, then provider 6, then implicit or
     * pass-through routes.
     */
    private StreamUrlRequestResult getStartOverUrl(String streamUrl) throws ApiException {
        if (pfsProxyService.isAuthenticated(2, 5)) {
            PfsProxyResult result = playerService.sendStreamUrlUsingStartOverUrlRequest(streamUrl, 5);
            if (validatePfsProxtResultWithDeauth(result, 5)) {
                return StreamUrlRequestResult.builder()
                        .pfsProxyResult(result)
                        .deliveryProtocol(channel.getDeliveryProtocol())
                        .build();
            }
        }
        if (pfsProxyService.isAuthenticated(2, 6)) {
            PfsProxyResult result = playerService.sendStreamUrlUsingStartOverUrlRequest(streamUrl, 6);
            if (validatePfsProxtResultWithDeauth(result, 6)) {
                return StreamUrlRequestResult.builder()
                        .pfsProxyResult(result)
                        .deliveryProtocol(channel.getDeliveryProtocol())
                        .build();
            }
        }
        NetworkServiceResponse networkServiceResponse = networkService.isBouyguesNetworkCableMode();
        // Off the fixed network only the mobile implicit route remains; if it is not authenticated
        // afterwards, the OAuth error below is thrown.
        if (!networkServiceResponse.isBouyguesNetwork()) {
            if (networkService.isBouyguesMobileNetwork()) {
                try {
                    pfsProxyService.authenticateMobileImplicit();
                } catch (Exception e) {
                    Logger.error(e);
                }
                if (pfsProxyService.isAuthenticated(2, 6)) {
                    PfsProxyResult response = playerService.sendStreamUrlUsingStartOverUrlRequest(streamUrl, 6);
                    // On this route any non-zero error throws with the resolver's mapping instead
                    // of deauthenticating.
                    return validateResponse(response);
                }
            }
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_OAUTH_ERROR)
                    .build();
        }
        StreamUrlRequestResult result;
        // In cable mode the pass-through request is used directly, without trying implicit fixed
        // authentication.
        if (networkServiceResponse.isCableMode()) {
            result = useBypassToGetUrl(streamUrl);
        } else {
            try {
                pfsProxyService.authenticateFixedImplicit();
            } catch (ApiException e) {
                Logger.error(e);
            }
            // If the fixed implicit login did not yield a provider 5 session, the pass-through
            // route is the last resort, and it throws if pass-through is disabled.
            if (!pfsProxyService.isAuthenticated(2, 5)) {
                result = useBypassToGetUrl(streamUrl);
            } else {
                PfsProxyResult response = playerService.sendStreamUrlUsingStartOverUrlRequest(streamUrl, 5);
                result = validateResponse(response);
            }
        }
        return result;
    }

    /**
     * Returns true only for error code 0 and false for a null response; a 400 always throws a
     * bad-request error, and other codes either deauthenticate the provider and return false or
     * throw the resolved error with the body as message.
     */
    private boolean validatePfsProxtResultWithDeauth(PfsProxyResult response, int provider) throws ApiException {
        boolean valid = false;
        if (response != null) {
            if (response.getErrorCode() == 400) {
                throw ApiException.builder()
                        .apiError(ApiError.STREAM_BAD_REQUEST)
                        .build();
            }
            if (response.getErrorCode() == 0) {
                valid = true;
            } else {
                // Only errors resolved to the default error lead to deauthentication; others are rethrown
                if (generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(response).equals(ApiError.DEFAULT_ERROR)) {
                    deAuthenticate(provider);
                } else {
                    throw ApiException.builder()
                            .message(response.getResultBody())
                            .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(response))
                            .build();
                }
            }
        }
        return valid;
    }

    /**
     * Requires pass-through to be enabled in the general configuration; the cable request is sent
     * without a provider number.
     */
    private StreamUrlRequestResult useBypassToGetUrl(String streamUrl) throws ApiException {
        if (!generalConfigurationService.isPassTrough()) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_OAUTH_ERROR)
                    .build();
        }
        PfsProxyResult response = playerService.getStartOverCableStreamUrl(streamUrl);
        // Any non-zero code is reported as the OAuth error, not as the resolver's mapping; the
        // null channel test guards the protocol lookup below.
        if (response.getErrorCode() != 0 || channel == null) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_OAUTH_ERROR)
                    .build();
        }
        return StreamUrlRequestResult.builder()
                .pfsProxyResult(response)
                .deliveryProtocol(channel.getDeliveryProtocol())
                .build();
    }

    //Find proper channel: the first one delivered over DASH
    private PhysicalChannel getProperChannel(LinkedList<PhysicalChannel> physicalChannels) {
        for (PhysicalChannel channel : physicalChannels) {
            if (DASH_PROTOCOL.equals(channel.getDeliveryProtocol())) {
                return channel;
            }
        }
        // Null tells executeAction to keep the first channel.
        return null;
    }

    /**
     * Turns the parsed start-over response into a result holding the play URL, the event's start
     * and end times in the device zone, the raw end of validity and a matching or synthesized EPG
     * entry.
     */
    private StartOverStreamUrlRequestResult getUrlToMakeStartOverRequest(PfsProxyStartOverResult pfsProxyStartOverResult) throws ApiException {
        DateTime nowLocalTime = DateTime.now().withZone(DateTimeZone.UTC);

        // Validity must end strictly after now; an end equal to the current instant is already
        // treated as expired.
        if (!nowLocalTime.isBefore(parseDate(pfsProxyStartOverResult.getEndOfValidity()).withZone(DateTimeZone.UTC))) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_PLAYER_ERROR)
                    .build();
        }

        if (pfsProxyStartOverResult.getEvents() == null || pfsProxyStartOverResult.getEvents().isEmpty()) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)
                    .build();
        }
        PfsProxyEventItem item = getStartOverItem(pfsProxyStartOverResult.getEvents());
        // An item without id cannot be matched to stored EPG data, so it is reported as no event
        // found.
        if (item.getId() == null) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)
                    .build();
        }
        EpgEntry epgEntry;
        List<EpgEntry> listOfEpgEntries = new ArrayList<>();
        // A non-numeric id or repository failure is only logged, leaving the list empty so an
        // entry is built from the event itself.
        try {
            long eventId = Long.parseLong(item.getId());
            listOfEpgEntries = epgEntryRepository.getEpgEntrieBaseOnEventId(eventId);
        } catch (Exception e) {
            Logger.error(e);
        }
        // The synthesized entry carries just title and times; when the repository has matches, the
        // first one is used as stored.
        if (listOfEpgEntries.size() == 0) {
            epgEntry = EpgEntry.builder()
                    .title(item.getName())
                    .startDate(parseDateToLocalTime(item.getStartDate()))
                    .endDate(parseDateToLocalTime(item.getEndDate()))
                    .build();
        } else {
            epgEntry = listOfEpgEntries.get(0);
        }
        return StartOverStreamUrlRequestResult.builder()
                .streamUrl(getUrlForStartOverRequest(item.getPlayUrls()))
                .endDate(parseDateToLocalTime(item.getEndDate()))
                .startDate(parseDateToLocalTime(item.getStartDate()))
                .endOfVal(pfsProxyStartOverResult.getEndOfValidity())
                .epgEntry(epgEntry)
                .build();
    }

    /**
     * Keeps events that are in progress or cropped and have a Widevine or AES play URL, then
     * returns the one with the latest start.
     */
    private PfsProxyEventItem getStartOverItem(List<PfsProxyEventItem> pfsProxyEventItems) throws ApiException {
        List<PfsProxyEventItem> eventItems = new ArrayList<>();
        for (PfsProxyEventItem pfsProxyEventItem : pfsProxyEventItems) {
            if (validateStartOverStreamStatus(pfsProxyEventItem)) {
                eventItems.add(pfsProxyEventItem);
            }
        }
        if (eventItems.isEmpty()) {
            throw ApiException.builder()
                    .apiError(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)
                    .build();
        }
        PfsProxyEventItem result;
        // Only a strictly later start replaces the current pick, so among equal starts the first
        // in list order wins; for starts of 10:00 and 11:00 the 11:00 event is chosen.
        if (eventItems.size() > 1) {
            result = eventItems.get(0);
            for (PfsProxyEventItem pfsProxyEventItem : eventItems) {
                if (parseDateToLocalTime(result.getStartDate()).getMillis()
                        < parseDateToLocalTime(pfsProxyEventItem.getStartDate()).getMillis()) {
                    result = pfsProxyEventItem;
                }
            }
        } else {
            result = eventItems.get(0);
        }
        return result;
    }

    /**
     * The instant is unchanged and only the zone moves to the device default; 12:00:00.000Z in a
     * UTC+2 zone reads 14:00 with the same millis.
     */
    private DateTime parseDateToLocalTime(String endTime) {
        return dateTimeFormat.parseDateTime(endTime).withZone(DateTimeZone.getDefault());
    }

    /**
     * Returns the first Widevine or AES URL, compared without case; for an event that passed
     * validateStartOverStreamStatus one always exists, so the throw covers other inputs.
     */
    private String getUrlForStartOverRequest(List<PlayUrlItem> playUrlItems) throws ApiException {
        for (PlayUrlItem playUrlItem : playUrlItems) {
            if (playUrlItem.getDrmType().equalsIgnoreCase(WIDEVINE_PROTOCOL) || playUrlItem.getDrmType().equalsIgnoreCase(AES_PROTOCOL)) {
                return playUrlItem.getUrl();
            }
        }
        throw ApiException.builder()
                .apiError(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)
                .build();
    }

    /**
     * Status must match IN_PROGRESS or CROPPED exactly, with case, while DRM types are compared
     * without case.
     */
    private boolean validateStartOverStreamStatus(PfsProxyEventItem pfsProxyEventItem) throws ApiException {
        boolean valid = false;
        if (pfsProxyEventItem.getStatus().equals(START_OVER_IN_PROGRESS_STATUS) || pfsProxyEventItem.getStatus().equals(START_OVER_CROPPED_STATUS)) {
            // A qualifying status without play URLs aborts the whole selection with an error
            // instead of skipping that event.
            if (pfsProxyEventItem.getPlayUrls() == null) {
                throw ApiException.builder()
                        .apiError(ApiError.SHOW_START_OVER_NO_EVENT_FOUND)
                        .build();
            }
            for (PlayUrlItem playUrlItem : pfsProxyEventItem.getPlayUrls()) {
                if (playUrlItem.getDrmType().equalsIgnoreCase(WIDEVINE_PROTOCOL) || playUrlItem.getDrmType().equalsIgnoreCase(AES_PROTOCOL)) {
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Unlike parseDateToLocalTime, the result stays in UTC; it is used only for the validity
     * check.
     */
    private DateTime parseDate(String endTime) {
        return dateTimeFormat.parseDateTime(endTime).withZone(DateTimeZone.UTC);
    }

    /**
     * A 400 always maps to the bad-request error; other non-zero codes throw the resolver's error
     * with the body as message, and code 0 yields a result carrying the channel's delivery
     * protocol.
     */
    private StreamUrlRequestResult validateResponse(PfsProxyResult response) throws ApiException {
        if (response.getErrorCode() == 400) {
            throw ApiException.builder()
                    .apiError(ApiError.STREAM_BAD_REQUEST)
                    .build();
        }
        if (response.getErrorCode() != 0) {
            throw ApiException.builder()
                    .message(response.getResultBody())
                    .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(response))
                    .build();
        } else {
            return StreamUrlRequestResult.builder()
                    .pfsProxyResult(response)
                    .deliveryProtocol(channel.getDeliveryProtocol())
                    .build();
        }
    }

    /**
     * Returns true or throws, never false, so callers' false branches are not reached through this
     * method.
     */
    private boolean isResponseValid(PfsProxyResult response) throws ApiException {
        if (response.getErrorCode() == 400) {
            throw ApiException.builder()
                    .apiError(ApiError.STREAM_BAD_REQUEST)
                    .build();
        }
        if (response.getErrorCode() != 0) {
            throw ApiException.builder()
                    .message(response.getResultBody())
                    .apiError(generalApiErrorResponseResolver.getApiErrorByPfsProxyResult(response))
                    .build();
        } else {
            return true;
        }
    }

    /**
     * If the deauthentication call throws, the error is logged and the two sync steps are skipped.
     */
    private void deAuthenticate(int provider) {
        try {
            authService.deAuthenticate(provider);
            // Forces a PDS sync at next start and clears the stored PDS type and version after the
            // provider is dropped.
            epgAndPdsDiffSyncTriggerService.forcePdsSyncOnNextStart();
            epgAndPdsDiffSyncTriggerService.clearPdsTypeAndVersion();
        } catch (ApiException e) {
            Logger.error(e);
        }
    }

}
