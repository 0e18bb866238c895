/*
 * Finds the programmes that follow a given one on its channel. The caller sets the programme and
 * how many programmes to return, then runs the task. executeAction looks up the channel, asks
 * TvGuideService to sync the guide day of the programme's end date if needed, and then reads one
 * day of entries from the local repository. When the channel is unknown, no sync is attempted and
 * only entries already stored are used.
 */
package com.sollevia.bouygues.btv.epgDetails.task;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.service.TvGuideService;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;

import static org.joda.time.DateTimeZone.UTC;

/**
 * Loads the programmes that follow one on its channel, downloading that guide day first when it
 * is not stored yet.
 */
public class GetFallowUpProgramTask extends BaseAsyncTaskFactory<List<EpgEntry>, AsyncCallback<List<EpgEntry>>> {

    private final EpgEntryRepository epgEntryRepository;
    private final TvGuideService tvGuideService;
    private final PdsEntryRepository pdsEntryRepository;
    private EpgEntry epgEntry;
    /**
     * If this is never set it stays 0, and limit then returns an empty list. A negative value
     * makes limit throw.
     */
    private long numberOfNextProgram;

    @Inject
    public GetFallowUpProgramTask(EpgEntryRepository epgEntryRepository, TvGuideService tvGuideService, PdsEntryRepository pdsEntryRepository) {
        this.epgEntryRepository = epgEntryRepository;
        this.tvGuideService = tvGuideService;
        this.pdsEntryRepository = pdsEntryRepository;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    public void setNumberOfNextProgram(long numberOfNextProgram) {
        this.numberOfNextProgram = numberOfNextProgram;
    }

    @Override
    protected List<EpgEntry> executeAction() throws ApiException {
        DateTime after = epgEntry.getEndDate();
        PdsEntry pdsEntry = pdsEntryRepository.getPdsChannelName(epgEntry.getEpgChannelNumber());
        if (pdsEntry != null) {
            // This is the number of days between today and the end date, both taken as UTC
            // calendar dates. For example, now at 23:30 UTC on the 1st and an end at 00:30 UTC on
            // the 2nd give 1, though they are only an hour apart.
            int dayOffset = Days.daysBetween(DateTime.now().withZone(UTC).toLocalDate(), after.withZone(UTC).toLocalDate()).getDays();
            // Every hour range of every DayTime value is requested, so the whole UTC day is
            // covered.
            tvGuideService.syncEpgIfNecessary(
                    FluentIterable.from(DayTime.values()).transformAndConcat(DayTime::getHourRangeUTCS).toList(),
                    dayOffset, pdsEntry);
        }
        // The window runs for one day from the end. The filter drops entries that start before the
        // end, such as one already running. The long count is cast to int for limit.
        return FluentIterable.from(epgEntryRepository.getEpgEntries(epgEntry.getEpgChannelNumber(), after, after.plusDays(1)))
                .filter(entry -> !entry.getStartDate().isBefore(after))
                .limit((int) numberOfNextProgram)
                .toList();
    }

    /**
     * Adds nothing to AsyncCallback. It only names the callback type for this task's result list.
     */
    public interface GetFallowUpProgramListener extends AsyncCallback<List<EpgEntry>> {
    }
}
