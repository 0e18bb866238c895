/*
 * Talks to the set-top box's remote recording service through PfsProxyService and keeps an
 * in-memory map from EPG entries to the box's scheduled recordings. Each public method that
 * contacts the box opens a session first: openSession calls resetCookie for the R-PVR platform,
 * posts the session request, then posts a channel-list request, and only after that the actual
 * command is sent. Every response goes through RpvrBoxErrorResolver, which can throw ApiException.
 * getRecordedChannels rebuilds the map by matching each scheduled item to an EPG entry via the PDS
 * and EPG repositories, and the check, toggle and cancel paths read that refreshed map.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.rpvr.exception.StbRecordConflictException;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxSession;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxSessionResponse;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannelResponseWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * One shared instance means plannedEpgs is shared by all callers; the synchronized methods
 * serialize box conversations, but scheduleEpgResolvingConflices and clearCash do not take the
 * instance lock.
 */
@Singleton
public class RpvrBoxService {

    public static final Duration PLANNED_EPG_CACHE_VALIDITY = Duration.standardMinutes(1);

    /**
     * Paths handed to performRequest on the R-PVR platform.
     */
    public static final String OPEN_SESSION_URL = "/rpvr/webServices/getCustomerInfoWS";
    public static final String GET_CHANNELS_URL = "/rpvr/webServices/getChannelListWS";
    public static final String GET_RECORDED_CHANNELS_URL = "/rpvr/webServices/getScheduledChannelListWS";
    public static final String SCHEDULE_RECORD_URL = "/rpvr/webServices/sendScheduledChannelListCommandWS";
    /**
     * Same path as SCHEDULE_RECORD_URL; schedule and cancel differ only in the body,
     * scheduleEpgRecordingBody versus cancelScheduledRecordginBody.
     */
    public static final String CANCEL_RECORD_URL = "/rpvr/webServices/sendScheduledChannelListCommandWS";

    private final PfsProxyService pfsProxyService;
    private final RpvrBoxErrorResolver rpvrBoxErrorResolver;
    private final Gson gson;
    private final EpgEntryRepository epgEntryRepository;
    private final RpvrBoxRequestService rpvrBoxRequestService;
    private final PdsEntryRepository pdsEntryRepository;

    /**
     * Filled only by addEpgEntry and emptied at the start of every getRecordedChannels and by
     * clearCash; iterating it requires holding the map's own lock, as Collections.synchronizedMap
     * demands.
     */
    private final Map<EpgEntry, RecordedChannel> plannedEpgs = Collections.synchronizedMap(new HashMap<>());

    /**
     * Set only after a download that returned a non-null list.
     */
    private volatile DateTime lastDownloadDate = null;

    @Inject
    public RpvrBoxService(PfsProxyService pfsProxyService, RpvrBoxErrorResolver rpvrBoxErrorResolver, Gson gson, EpgEntryRepository epgEntryRepository, RpvrBoxRequestService rpvrBoxRequestService, PdsEntryRepository pdsEntryRepository) {
        this.pfsProxyService = pfsProxyService;
        this.rpvrBoxErrorResolver = rpvrBoxErrorResolver;
        this.gson = gson;
        this.epgEntryRepository = epgEntryRepository;
        this.rpvrBoxRequestService = rpvrBoxRequestService;
        this.pdsEntryRepository = pdsEntryRepository;
    }

    /**
     * Clearing first means that if the session or download throws, the map stays empty rather than
     * holding stale entries. A null list returns an empty immutable list and leaves
     * lastDownloadDate unchanged.
     */
    public synchronized List<RecordedChannel> getRecordedChannels() throws ApiException {

        plannedEpgs.clear();

        // The session value is unused; the call is kept for its requests, which precede the
        // scheduled-list request.
        final BoxSession ignored = openSession();
        final List<RecordedChannel> recordedChannels = downloadRecordedChannelEntries();

        if (recordedChannels == null) {
            return ImmutableList.of();
        }
        lastDownloadDate = DateTime.now();
        // toList runs addEpgEntry eagerly on every item, so plannedEpgs is filled before
        // returning; the returned items are the same objects, now carrying their EPG entry.
        return FluentIterable.from(recordedChannels).transform(this::addEpgEntry).toList();
    }

    private BoxSession openSession() throws ApiException {

        pfsProxyService.resetCookie(PfsProxy.PLATFORM_R_PVR);
        final PfsProxyResult pfsProxyResult = pfsProxyService.performRequest(PfsProxy.PLATFORM_R_PVR, PfsProxyMethod.POST, OPEN_SESSION_URL, new String[0], rpvrBoxRequestService.openSessionBody(), 1);
        rpvrBoxErrorResolver.throwOnInvalidResponse(pfsProxyResult);
        // The body is parsed before the channel-list request, but the session is returned only if
        // that second request also passes the error check.
        BoxSessionResponse boxSessionResponse = gson.fromJson(pfsProxyResult.getResultBody(), BoxSessionResponse.class);
        downloadChannelsListThatIsNeededOnlyForChangingSTBStateForFutureRequests();

        return boxSessionResponse.getResponse();
    }

    /**
     * Posts the channel-list request and discards the body; only the error check on its response
     * matters here.
     */
    private void downloadChannelsListThatIsNeededOnlyForChangingSTBStateForFutureRequests() throws ApiException {
        final PfsProxyResult pfsProxyResult = pfsProxyService.performRequest(PfsProxy.PLATFORM_R_PVR, PfsProxyMethod.POST, GET_CHANNELS_URL, new String[0], rpvrBoxRequestService.getGetChannelsRequestBody(), 1);
        rpvrBoxErrorResolver.throwOnInvalidResponse(pfsProxyResult);
    }

    private List<RecordedChannel> downloadRecordedChannelEntries() throws ApiException {

        final PfsProxyResult pfsProxyResult = pfsProxyService.performRequest(PfsProxy.PLATFORM_R_PVR, PfsProxyMethod.POST, GET_RECORDED_CHANNELS_URL, new String[0], rpvrBoxRequestService.getGetRecordedChannelsRequestBody(), 1);
        rpvrBoxErrorResolver.throwOnInvalidResponse(pfsProxyResult);

        RecordedChannelResponseWrapper recordedChannelResponseWrapper = gson.fromJson(pfsProxyResult.getResultBody(), RecordedChannelResponseWrapper.class);
        // Unwraps response, result, scheduled list and program; getRecordedChannels handles a null
        // list from here.
        return recordedChannelResponseWrapper.getResponse().getResult().getScheduledChannelList().getProgram();
    }

    /**
     * Errors are logged, never thrown, so one bad item cannot abort the whole list; it comes back
     * without an EPG entry.
     */
    final RecordedChannel addEpgEntry(RecordedChannel channel) {
        try {
            // The box gives the channel id as text, for example "12" becomes 12; a non-numeric id
            // throws NumberFormatException, caught below. The PDS row found for it supplies the
            // EPG channel number used in the time-range lookup.
            int epgRpvrChannelNumber = Integer.parseInt(channel.getEpgChannelId().getId());
            PdsEntry nonHdChannel = pdsEntryRepository.findChannel(epgRpvrChannelNumber);
            EpgEntry epgEntry = epgEntryRepository.getStbEpgForChannelAndTimeRange(nonHdChannel.getEpgChannelNumber(), channel.getBeginRecord().getDateTime(), channel.getEndRecord().getDateTime());
            if (epgEntry == null) {
                Logger.error("Can't find Rpvr channel number: " + epgRpvrChannelNumber);
            }
            // A null entry is stored as well, so the channel explicitly has no EPG entry, but only
            // non-null entries go into plannedEpgs.
            channel.setEpgEntry(epgEntry);
            if (epgEntry != null) {
                plannedEpgs.put(epgEntry, channel);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return channel;
    }

    /**
     * Every check downloads the full list from the box again, so it costs a session plus two
     * requests.
     */
    public synchronized boolean checkEpgPlannedForRecording(EpgEntry epgEntry) throws ApiException {

        getRecordedChannels();

        synchronized (plannedEpgs) {
            for (Map.Entry<EpgEntry, RecordedChannel> entry : plannedEpgs.entrySet()) {
                // Matches by composite id rather than map key equality, so an EpgEntry instance
                // other than the stored key still matches.
                if (entry.getKey().getCompositeId().equals(epgEntry.getCompositeId())) return true;
            }
        }
        return false;
    }

    /**
     * Returns the new state: true when a recording was just scheduled, false when one was
     * cancelled. The check also fills plannedEpgs, which cancelRecording reads.
     */
    public synchronized boolean toggleEpgRecordingPlan(EpgEntry epgEntry) throws ApiException {

        final boolean isPlannedForRecording = checkEpgPlannedForRecording(epgEntry);
        // A second session is opened because the check already used one; the command goes out on
        // this new session.
        final BoxSession boxSession = openSession();

        if (isPlannedForRecording) {
            cancelRecording(boxSession, epgEntry);
        } else {
            scheduleRecording(boxSession, epgEntry);
        }

        // Downloads the list again only to have the response validated; the result is discarded
        // and plannedEpgs is not refreshed.
        downloadRecordedChannelEntries();

        return !isPlannedForRecording;
    }

    private void cancelRecording(BoxSession boxSession, EpgEntry epgEntry) throws ApiException {

        // The key lookup is a first guess; the scan below overrides it with the last entry whose
        // composite id matches.
        RecordedChannel recordedChannel = plannedEpgs.get(epgEntry);
        synchronized (plannedEpgs) {
            for (Map.Entry<EpgEntry, RecordedChannel> entry : plannedEpgs.entrySet())
                if (entry.getKey().getCompositeId().equals(epgEntry.getCompositeId())) {
                    recordedChannel = entry.getValue();
                }
        }

        // Reached when the box's list had no recording for this entry.
        if (recordedChannel == null) {
            throw ApiException.builder().apiError(ApiError.STB_UNKNOWN_ERROR).build();
        }

        cancelRecording(boxSession, recordedChannel);
    }

    private void cancelRecording(BoxSession boxSession, RecordedChannel recordedChannel) throws ApiException {

        final PfsProxyResult pfsProxyResult = pfsProxyService.performRequest(PfsProxy.PLATFORM_R_PVR, PfsProxyMethod.POST, CANCEL_RECORD_URL, new String[0], rpvrBoxRequestService.cancelScheduledRecordginBody(boxSession, recordedChannel), 1);
        rpvrBoxErrorResolver.throwOnInvalidResponse(pfsProxyResult);
    }

    private void scheduleRecording(BoxSession boxSession, EpgEntry epgEntry) throws ApiException {

        PdsEntry hdChannel = null;
        // HD lookup happens only when the session asks for HD; if none is found, the entry's own
        // R-PVR number is used.
        if (boxSession.recordHd()) {
            hdChannel = pdsEntryRepository.findHDChannel(epgEntry.getEpgChannelNumber());
        }

        final PfsProxyResult pfsProxyResult = pfsProxyService.performRequest(PfsProxy.PLATFORM_R_PVR, PfsProxyMethod.POST, SCHEDULE_RECORD_URL, new String[0], rpvrBoxRequestService.scheduleEpgRecordingBody(boxSession, null, epgEntry, hdChannel != null ? hdChannel.getEpgRpvrNumber().intValue() : epgEntry.getEpgRpvrNumber()), 1);
        rpvrBoxErrorResolver.throwOnInvalidResponse(pfsProxyResult);
    }

    /**
     * Retries exactly once: a second conflict, or any other ApiException, propagates to the
     * caller.
     */
    public void scheduleEpgResolvingConflices(EpgEntry epgEntry) throws ApiException {

        BoxSession boxSession = openSession();
        try {
            scheduleRecording(boxSession, epgEntry);
        } catch (StbRecordConflictException e) {
            cancelConflictinRecordings(boxSession, e.getConflictingChannels());
            scheduleRecording(boxSession, epgEntry);
        }
    }

    private void cancelConflictinRecordings(BoxSession boxSession, List<RecordedChannel> conflictingChannels) throws ApiException {

        // Conflicting channels are matched against a fresh download; any with no match are skipped
        // rather than failing.
        List<RecordedChannel> recordedChannels = downloadRecordedChannelEntries();
        for (RecordedChannel conflictingChannel : conflictingChannels) {
            // Matching uses the raw begin string, so both sides must format the time identically.
            RecordedChannel fetchedRecordedChannel = getFetchedChannel(conflictingChannel.getEpgChannelId().getId(), conflictingChannel.getBeginRecord().getValue(), recordedChannels);
            if (fetchedRecordedChannel != null) {
                cancelRecording(boxSession, fetchedRecordedChannel);
            }
        }
    }

    /**
     * The entry on the same channel with the same begin; returns null when none matches.
     */
    private RecordedChannel getFetchedChannel(String epgChannelId, String beginRecord, List<RecordedChannel> recordedChannels) {
        // When several entries match, the first one in the box's list order wins.
        return FluentIterable.from(recordedChannels)
                .filter(input -> input.getEpgChannelId().getId().equals(epgChannelId) && input.getBeginRecord().getValue().equals(beginRecord))
                .first()
                .orNull();
    }

    /**
     * The next check or toggle refetches from the box anyway, so this only drops entries early.
     */
    public void clearCash() {
        plannedEpgs.clear();
    }
}
