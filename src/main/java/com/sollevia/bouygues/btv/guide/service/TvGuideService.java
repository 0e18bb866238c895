/*
 * Serves TV guide data to callers as RxJava Observables: channel lists come straight from the PDS
 * repository, while EPG entries for one channel and one DayTime are built per UTC hour range. For
 * an EPG request, ranges already covered by skipDayTimes are dropped first. Any remaining frames
 * not yet marked synced are downloaded through EpgSyncService, and only then are entries read from
 * the local EpgEntryRepository, merged and sorted by start date. Both getDatesToSync and fetchEpg
 * derive the target day from the current UTC time plus dayOffset. Failures are logged and reported
 * to subscribers as a generic ApiException.
 */
package com.sollevia.bouygues.btv.guide.service;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.sollevia.bouygues.btv.core.async.TimeLogger;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgSyncService;
import com.sollevia.bouygues.btv.epg.service.PdsChannelProvider;
import com.sollevia.bouygues.btv.epg.service.SyncEpgFrameService;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.model.HourRangeUTC;
import com.sollevia.bouygues.btv.guide.presenter.TvGuideView;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import static com.google.common.collect.FluentIterable.from;
import static org.joda.time.DateTimeZone.UTC;

@Singleton
public class TvGuideService {

    /**
     * Injected once through the constructor; the repositories are read-only here, and the two sync
     * services decide which frames still need a download and perform it.
     */
    private final EpgEntryRepository epgEntryRepository;
    private final PdsEntryRepository pdsEntryRepository;
    private final SyncEpgFrameService syncEpgFrameService;
    private final EpgSyncService epgSyncService;
    private final PdsChannelProvider pdsChannelProvider;

    @Inject
    public TvGuideService(EpgEntryRepository epgEntryRepository, PdsEntryRepository pdsEntryRepository, SyncEpgFrameService syncEpgFrameService,
                          EpgSyncService epgSyncService, PdsChannelProvider pdsChannelProvider) {
        this.epgEntryRepository = epgEntryRepository;
        this.pdsEntryRepository = pdsEntryRepository;
        this.syncEpgFrameService = syncEpgFrameService;
        this.epgSyncService = epgSyncService;
        this.pdsChannelProvider = pdsChannelProvider;
    }

    /**
     * Emits exactly one list and then completes, all synchronously on whatever scheduler
     * subscribes.
     */
    public Observable<List<PdsEntry>> getGuideChannels(final String guideFilterGenre) {
        return Observable.create(e -> {
            try {
                e.onNext(getPdsEntries(guideFilterGenre));
            } catch (Exception ex) {
                Logger.error(ex);

                // Subscribers always see GENERAL_ERROR; the real cause only reaches the log. The
                // emitter is terminated by onError, so the onComplete call below then has no
                // effect.
                e.onError(getGeneralException());
            }

            e.onComplete();
        });
    }

    private List<PdsEntry> getPdsEntries(String guideFilterGenre) {
        // A null or empty genre means no filter, so every displayable channel is returned.
        return Strings.isNullOrEmpty(guideFilterGenre) ? pdsEntryRepository.getDisplayable() : pdsEntryRepository.getDisplayableWithGenre(guideFilterGenre);
    }

    public Observable<List<EpgEntry>> getEpgEntries(final DayTime dayTime, final List<DayTime> skipDayTimes, final int dayOffset, final PdsEntry pdsEntry) {
        return Observable.create(e -> {
            try {
                Set<EpgEntry> allEpgEntries = loadEpgFor(dayTime, skipDayTimes, dayOffset, pdsEntry);
                // Entries are ordered ascending by start date before emission.
                List<EpgEntry> entriesList = from(new HashSet<EpgEntry>(allEpgEntries))
                        .toSortedList(
                                (e1, e2) -> e1.getStartDate().compareTo(e2.getStartDate())
                        );
                e.onNext(entriesList);
            } catch (Exception ex) {
                Logger.error(ex);

                e.onError(getGeneralException());
            }

            e.onComplete();
        });
    }

    /**
     * Example: if dayTime yields ranges A, B and C and the skipDayTimes together yield B, only A
     * and C are synced and fetched.
     */
    private Set<EpgEntry> loadEpgFor(final DayTime dayTime, final List<DayTime> skipDayTimes, final int dayOffset, final PdsEntry pdsEntry) {
        TimeLogger timeLogger = new TimeLogger();

        // Flattens every skipped DayTime into its hour ranges. The contains check below depends on
        // HourRangeUTC equality.
        List<HourRangeUTC> loadedRangesToSkip = from(skipDayTimes)
                .transformAndConcat(
                        DayTime::getHourRangeUTCS
                )
                .toList();

        List<HourRangeUTC> ranges = from(dayTime.getHourRangeUTCS())
                .filter(
                        input -> !loadedRangesToSkip.contains(input)
                )
                .toList();

        // The sync must run before the reads below so that freshly downloaded frames are already
        // in the repository.
        syncEpgIfNecessary(ranges, dayOffset, pdsEntry);

        // Collecting into a set merges an entry returned by two adjacent ranges, based on EpgEntry
        // equality.
        ImmutableSet<EpgEntry> epgEntries = from(ranges)
                .transformAndConcat(
                        input -> fetchEpg(input, dayOffset, pdsEntry)
                )
                .toSet();
        // Logs the time elapsed since timeLogger was created, tagged with the day part and the
        // channel number.
        timeLogger.log("Load EPG: " + dayTime.name() + " " + pdsEntry.getEpgChannelNumber());
        return epgEntries;
    }

    /**
     * Uses double-checked locking. The cheap unlocked check skips the lock when everything is
     * synced. The recheck inside the lock drops frames another thread downloaded while this one
     * waited, so the same frames are not fetched twice. The lock is the TvGuideView class object
     * and is shared with any other code that synchronizes on it.
     */
    public void syncEpgIfNecessary(final List<HourRangeUTC> ranges, final int dayOffset, final PdsEntry pdsEntry) {
        List<EpgDownloadDateRange> datesToSync = getDatesToSync(ranges, dayOffset, pdsEntry);
        if (!datesToSync.isEmpty()) {
            synchronized (TvGuideView.class) {
                datesToSync = getDatesToSync(ranges, dayOffset, pdsEntry);
                if (!datesToSync.isEmpty()) {
                    // The download covers the whole channel group containing pdsEntry, using the
                    // dates computed for pdsEntry alone.
                    List<PdsEntry> pdsEntries = pdsChannelProvider.getPdsEntryGroupThatContains(pdsEntry);
                    try {
                        epgSyncService.downloadDataForChannelsAndDates(pdsEntries, datesToSync);
                    } catch (ApiException e) {
                        // Download failures are swallowed, so loadEpgFor still reads whatever
                        // local data exists.
                        Logger.error(e);
                    }
                }
            }
        }
    }

    /**
     * Each range is projected onto the target day. Only frames that syncEpgFrameService does not
     * report as synced for this channel are kept. Empty ranges yield an empty list, which means no
     * download.
     */
    private List<EpgDownloadDateRange> getDatesToSync(final List<HourRangeUTC> ranges, final int dayOffset, final PdsEntry pdsEntry) {
        // Example: with dayOffset 1 at 23:00 UTC the target is tomorrow in UTC. Because now() is
        // read on every call, calls made on either side of UTC midnight can target different days.
        final DateTime targetDay = DateTime.now().withZone(UTC).plusDays(dayOffset);

        return from(ranges)
                .transform(
                        input -> EpgDownloadDateRange.builder()
                                .begin(input.startForDay(targetDay))
                                .end(input.endForDay(targetDay))
                                .build()
                )
                .filter(
                        input -> !syncEpgFrameService.isFrameSynced(pdsEntry, input)
                )
                .toList();
    }

    private List<EpgEntry> fetchEpg(final HourRangeUTC input, final int dayOffset, final PdsEntry pdsEntry) {
        final DateTime targetDay = DateTime.now().withZone(UTC).plusDays(dayOffset);

        final DateTime start = input.startForDay(targetDay);
        final DateTime end = input.endForDay(targetDay);
        // Reads only the local store for the channel's EPG number between start and end; it does
        // no network work.
        return epgEntryRepository.getEpgEntries(pdsEntry.getEpgChannelNumber(), start, end);
    }

    /**
     * Builds a new exception on each call.
     */
    private ApiException getGeneralException() {
        return ApiException.builder()
                .apiError(ApiError.GENERAL_ERROR)
                .build();
    }
}
