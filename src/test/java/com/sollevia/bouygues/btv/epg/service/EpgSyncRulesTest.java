/*
 * Tests two EPG sync services against a clock frozen at 18:10 with Paris as the default zone.
 * EpgSyncDateService computes download ranges and reads the sync dates stored in EpgPreferences to
 * decide whether a full sync or the splash reload is due. SyncEpgFrameService records, per channel
 * group, which ranges were downloaded into the database and answers whether a channel's frame is
 * fully covered. The helpers at the end build ranges from hours and minutes of the fixed day.
 */
package com.sollevia.bouygues.btv.epg.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.SyncedEpgFrameRepository;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Which ranges the EPG sync downloads, when it is due, and which frames count as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgSyncRulesTest {

    private static final DateTimeZone PARIS = DateTimeZone.forID("Europe/Paris");
    private final DateTime now = new DateTime(2030, 3, 12, 18, 10, PARIS);
    private DateTimeZone defaultZone;
    private EpgPreferences epgPreferences;
    /**
     * Shares epgPreferences with the tests, which write sync dates into it directly.
     */
    private EpgSyncDateService epgSyncDateService;
    private SyncEpgFrameService syncEpgFrameService;

    @Before
    public void setUp() {
        defaultZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(PARIS);
        // Freezes the clock so every date computed here is relative to 18:10.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        Context context = RuntimeEnvironment.getApplication();
        epgPreferences = new EpgPreferences(context, new Gson());
        epgSyncDateService = new EpgSyncDateService(new ConfigService(context), epgPreferences);
        syncEpgFrameService = new SyncEpgFrameService(new SyncedEpgFrameRepository(new DatabaseHelper(context, epgPreferences)));
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(defaultZone);
    }

    @Test
    public void nowAndTonightComeFirstThenTheWholeGuideDay() {
        List<EpgDownloadDateRange> first = epgSyncDateService.getNowAndTonightRanges(now);
        // Both ranges begin at 18:00, the hour containing now.
        assertRange(range(18, 0, 22, 0), first.get(0));
        assertRange(range(18, 0, 24, 0), first.get(1));

        List<EpgDownloadDateRange> day = epgSyncDateService.getFullDayRanges(now);
        // Four contiguous ranges, from 06:00 to 06:00 the next morning (24 to 30 on the helper's
        // scale).
        assertEquals(4, day.size());
        assertRange(range(6, 0, 12, 0), day.get(0));
        assertRange(range(24, 0, 30, 0), day.get(3));
        // Each range must begin exactly where the previous one ends, leaving no gap.
        for (int i = 1; i < day.size(); i++) {
            assertEquals(day.get(i - 1).getEnd().getMillis(), day.get(i).getBegin().getMillis());
        }
    }

    @Test
    public void theDayIsDownloadedOnceADayAndTheSplashReloadsAnOlderGuide() {
        // Fresh preferences hold no sync date, so both are due.
        assertTrue(epgSyncDateService.isFullSyncNeeded(now));
        assertTrue(epgSyncDateService.shouldDisplaySplashScreenToLoadData());

        // A full sync just after midnight today and a recent now-and-tonight sync: nothing is due.
        epgPreferences.setFullSyncDate(now.withTimeAtStartOfDay().plusMinutes(1));
        epgPreferences.setNowAndTonightSyncDate(now.minusHours(3));
        assertFalse(epgSyncDateService.isFullSyncNeeded(now));
        assertFalse(epgSyncDateService.shouldDisplaySplashScreenToLoadData());

        // A now-and-tonight sync from yesterday brings the splash back.
        epgPreferences.setNowAndTonightSyncDate(now.minusDays(1));
        // The full sync stays done for the rest of today (17:10 here) and is due again the next
        // day.
        assertFalse(epgSyncDateService.isFullSyncNeeded(now.minusHours(1)));
        assertTrue(epgSyncDateService.isFullSyncNeeded(now.plusDays(1)));
        assertTrue(epgSyncDateService.shouldDisplaySplashScreenToLoadData());
    }

    @Test
    public void aFrameIsSyncedWhenTheChannelsDownloadsCoverItEndToEnd() {
        PdsEntry channel = PdsEntry.builder().compositeId("192_1920").epgChannelNumber(192).build();
        PdsEntry other = PdsEntry.builder().compositeId("4_40").epgChannelNumber(4).build();
        // Only channel 192 is in the marked group. Channel 4 never gets a frame.
        List<PdsEntry> group = Collections.singletonList(channel);
        // Two overlapping downloads, 18:00-22:00 and 21:00-24:00, together cover 18:00-24:00.
        syncEpgFrameService.markFrameSynced(group, range(18, 0, 22, 0));
        syncEpgFrameService.markFrameSynced(group, range(21, 0, 24, 0));

        // Covered across the join because the two ranges overlap.
        assertTrue(syncEpgFrameService.isFrameSynced(channel, range(18, 0, 24, 0)));
        assertTrue(syncEpgFrameService.isFrameSynced(channel, range(19, 0, 20, 0)));
        // Starts an hour before any download.
        assertFalse(syncEpgFrameService.isFrameSynced(channel, range(17, 0, 24, 0)));
        // Ends half an hour past the last download.
        assertFalse(syncEpgFrameService.isFrameSynced(channel, range(18, 0, 24, 30)));
        assertFalse(syncEpgFrameService.isFrameSynced(other, range(19, 0, 20, 0)));

        // After forgetting, even a frame inside both downloads counts as missing.
        syncEpgFrameService.forgetAllFrames();
        assertFalse(syncEpgFrameService.isFrameSynced(channel, range(19, 0, 20, 0)));
    }

    /**
     * Compares instants in milliseconds, so equal times in different zones or chronologies still
     * match.
     */
    private static void assertRange(EpgDownloadDateRange expected, EpgDownloadDateRange actual) {
        assertEquals(expected.getBegin().getMillis(), actual.getBegin().getMillis());
        assertEquals(expected.getEnd().getMillis(), actual.getEnd().getMillis());
    }

    private DateTime at(int hour, int minute) {
        // Minutes are added to the day's start, so hours from 24 up fall on the next day.
        return now.withTimeAtStartOfDay().plusMinutes(hour * 60 + minute);
    }

    private EpgDownloadDateRange range(int fromHour, int fromMinute, int toHour, int toMinute) {
        return EpgDownloadDateRange.builder().begin(at(fromHour, fromMinute)).end(at(toHour, toMinute)).build();
    }
}
