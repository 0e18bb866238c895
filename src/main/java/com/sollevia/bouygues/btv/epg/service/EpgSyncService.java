/*
 * Runs the EPG sync in two stages that share one lock and one in-progress flag. The first stage
 * syncs the channel list, forgets every frame if that call returns true, and then downloads the
 * now-and-tonight ranges. The second stage runs once a day: it downloads the whole guide day and
 * drops data that ended over a day ago. Both stages download only the channel-and-range pairs that
 * the frame service reports as missing. A stage stores its sync date only after all of its steps
 * succeed.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.api.epg.EpgResponse;
import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * The EPG sync: the channel list first, then the programmes of what airs now and tonight, then
 * the rest of the day once a day. Programmes are downloaded a group of channels and a time range
 * at a time, and each downloaded frame is remembered so that it is not fetched twice.
 */
@Singleton
public class EpgSyncService {

    private final EpgSyncDateService epgSyncDateService;
    private final EpgRawDataDownloadService epgRawDataDownloadService;
    private final PdsChannelProvider pdsChannelProvider;
    private final EpgEntryParseService epgEntryParseService;
    private final EpgEntryRepository epgEntryRepository;
    private final EpgPreferences epgPreferences;
    private final PdsEntryRepository pdsEntryRepository;
    private final EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService;
    private final SyncEpgFrameService syncEpgFrameService;

    /**
     * Volatile so that other threads can read the flag through isSyncInProgress without taking the
     * lock held by the sync methods.
     */
    private volatile boolean syncInProgress;

    @Inject
    public EpgSyncService(EpgSyncDateService epgSyncDateService, EpgRawDataDownloadService epgRawDataDownloadService,
                          PdsChannelProvider pdsChannelProvider, EpgEntryParseService epgEntryParseService,
                          EpgEntryRepository epgEntryRepository, EpgPreferences epgPreferences,
                          PdsEntryRepository pdsEntryRepository, EpgAndPdsDiffSyncTriggerService epgAndPdsDiffSyncTriggerService,
                          SyncEpgFrameService syncEpgFrameService) {
        this.epgSyncDateService = epgSyncDateService;
        this.epgRawDataDownloadService = epgRawDataDownloadService;
        this.pdsChannelProvider = pdsChannelProvider;
        this.epgEntryParseService = epgEntryParseService;
        this.epgEntryRepository = epgEntryRepository;
        this.epgPreferences = epgPreferences;
        this.pdsEntryRepository = pdsEntryRepository;
        this.epgAndPdsDiffSyncTriggerService = epgAndPdsDiffSyncTriggerService;
        this.syncEpgFrameService = syncEpgFrameService;
    }

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    /**
     * Downloads the channel list when it changed, then the programmes airing now and tonight.
     */
    public synchronized void synchroniseEpgDataForNowAndTonight() throws ApiException {
        // Set inside the lock and cleared in finally, so the flag drops even when a step throws.
        syncInProgress = true;
        try {
            DateTime now = DateTime.now();
            // The channel sync is forced when the trigger service asks for it or when no
            // displayable channel is stored.
            boolean force = epgAndPdsDiffSyncTriggerService.isPdsSyncForced();
            if (pdsChannelProvider.synchronisePds(force || pdsEntryRepository.getDisplayable().isEmpty())) {
                // New channels: every frame is downloaded again.
                syncEpgFrameService.forgetAllFrames();
            }
            // Reached only when synchronisePds did not throw; an exception there skips this call
            // and every download.
            epgAndPdsDiffSyncTriggerService.pdsSynced();
            downloadMissingFrames(epgSyncDateService.getNowAndTonightRanges(now));
            // Stored only when every download succeeded. After a throw the old date stays, so
            // shouldDisplaySplashScreenToLoadData still asks for a reload.
            epgPreferences.setNowAndTonightSyncDate(now);
        } finally {
            syncInProgress = false;
        }
    }

    /**
     * Downloads the rest of today's guide day when it is due, and forgets what ended before
     * yesterday.
     */
    public synchronized void synchroniseEpgDataIfNeeded() throws ApiException {
        DateTime now = DateTime.now();
        // The due check runs before the flag is set, so a skipped run never shows as in progress.
        if (!epgSyncDateService.isFullSyncNeeded(now)) {
            return;
        }
        syncInProgress = true;
        try {
            downloadMissingFrames(epgSyncDateService.getFullDayRanges(now));
            // Uses the same clock time on the previous day, so at 10:00 anything ending before
            // 10:00 yesterday is dropped.
            DateTime oldest = now.minusDays(1);
            epgEntryRepository.deleteEndedBefore(oldest);
            // Entries and frame records are cut at the same instant, so a frame is not left marked
            // synced after its programmes have been deleted.
            syncEpgFrameService.forgetFramesEndedBefore(oldest);
            // Written last, so a failure in any earlier step leaves the day due and the next call
            // retries it.
            epgPreferences.setFullSyncDate(now);
        } finally {
            syncInProgress = false;
        }
    }

    /**
     * Downloads each range for the channels whose frame is not synced yet.
     */
    private void downloadMissingFrames(List<EpgDownloadDateRange> ranges) throws ApiException {
        // All of one group's ranges are fetched before the next group starts; a throw stops every
        // remaining group and range.
        for (List<PdsEntry> group : pdsChannelProvider.getPdsEntryGroups()) {
            for (EpgDownloadDateRange range : ranges) {
                // Only this group's channels that still lack this range are requested; when none
                // lack it, no request is made.
                List<PdsEntry> missing = FluentIterable.from(group)
                        .filter(pdsEntry -> !syncEpgFrameService.isFrameSynced(pdsEntry, range))
                        .toList();
                if (!missing.isEmpty()) {
                    downloadDataForChannelsAndDates(missing, Collections.singletonList(range));
                }
            }
        }
    }

    public void downloadDataForChannelsAndDates(List<PdsEntry> pdsEntries, List<EpgDownloadDateRange> ranges) throws ApiException {
        // Keyed by EPG channel number: when two entries share a number, the later one wins and the
        // request carries that number only once.
        Map<Integer, PdsEntry> channels = new HashMap<>();
        for (PdsEntry pdsEntry : pdsEntries) {
            channels.put(pdsEntry.getEpgChannelNumber(), pdsEntry);
        }
        // Sorted in ascending order; for example, entries numbered 5, 2 and 5 give [2, 5].
        List<Integer> channelNumbers = FluentIterable.from(channels.keySet()).toSortedList(Integer::compareTo);
        for (EpgDownloadDateRange range : ranges) {
            EpgResponse response = epgRawDataDownloadService.download(channelNumbers, range);
            List<EpgEntry> epgEntries = epgEntryParseService.parse(response, channels, DateTime.now());
            epgEntryRepository.saveOrUpdate(epgEntries);
            // Marked only after the save, so a failed download or save leaves the frame missing
            // and it is fetched again on a later run.
            syncEpgFrameService.markFrameSynced(pdsEntries, range);
            Logger.debug("EPG: " + epgEntries.size() + " programmes for " + channelNumbers + " " + range.getBegin() + " - " + range.getEnd());
        }
    }
}
