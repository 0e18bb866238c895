package com.sollevia.bouygues.btv.epg.service;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;
import com.sollevia.bouygues.btv.guide.model.DayTime;
import com.sollevia.bouygues.btv.guide.model.HourRangeUTC;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Says which time ranges the EPG sync downloads and when it is due. The programmes of a guide day
 * (06:00 to 06:00 local time) are downloaded once a day; what airs now and tonight comes first.
 */
@Singleton
public class EpgSyncDateService {

    /**
     * What airs now: the current hour and the three after it.
     */
    private static final int NOW_RANGE_HOURS = 4;

    private final ConfigService configService;
    private final EpgPreferences epgPreferences;

    @Inject
    public EpgSyncDateService(ConfigService configService, EpgPreferences epgPreferences) {
        this.configService = configService;
        this.epgPreferences = epgPreferences;
    }

    /**
     * The current hours, then tonight (the evening part of today's guide day).
     */
    public List<EpgDownloadDateRange> getNowAndTonightRanges(DateTime now) {
        DateTime hourStart = now.hourOfDay().roundFloorCopy();
        EpgDownloadDateRange nowRange = EpgDownloadDateRange.builder()
                .begin(hourStart)
                .end(hourStart.plusHours(NOW_RANGE_HOURS))
                .build();
        return Arrays.asList(nowRange, toRange(DayTime.EVENING.getHourRangeUTCS().get(0), now));
    }

    /**
     * Every part of today's guide day, morning to night.
     */
    public List<EpgDownloadDateRange> getFullDayRanges(DateTime now) {
        return FluentIterable.from(DayTime.values())
                .transformAndConcat(DayTime::getHourRangeUTCS)
                .transform(range -> toRange(range, now))
                .toList();
    }

    /**
     * The rest of the day is downloaded when it was not yet today (or each time, when the
     * configuration asks for it).
     */
    public boolean isFullSyncNeeded(DateTime now) {
        return configService.forceDownloadEpgEachTime() || !isSameDay(epgPreferences.getFullSyncDate(), now);
    }

    /**
     * The splash screen reloads the data when what airs now and tonight was not downloaded today.
     */
    public boolean shouldDisplaySplashScreenToLoadData() {
        return !isSameDay(epgPreferences.getNowAndTonightSyncDate(), DateTime.now());
    }

    private static boolean isSameDay(DateTime syncDate, DateTime now) {
        return syncDate != null && syncDate.withZone(now.getZone()).toLocalDate().equals(now.toLocalDate());
    }

    private static EpgDownloadDateRange toRange(HourRangeUTC range, DateTime day) {
        return EpgDownloadDateRange.builder()
                .begin(range.startForDay(day))
                .end(range.endForDay(day))
                .build();
    }
}
