package com.sollevia.bouygues.btv.guide.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A guide day runs 06:00 to 06:00 local time; its UTC bounds follow the offset of that very day.
 */
public class DayTimeTest {

    private DateTimeZone defaultZone;

    @Before
    public void setUp() {
        defaultZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Paris"));
    }

    @After
    public void tearDown() {
        DateTimeZone.setDefault(defaultZone);
    }

    @Test
    public void dayPartsFollowTheLocalClockAcrossTheSpringChange() {
        // 2024-03-31: Paris goes from UTC+1 to UTC+2 at 02:00, during the night before the day.
        DateTime changeDay = new DateTime(2024, 3, 31, 12, 0, DateTimeZone.UTC);
        HourRangeUTC evening = DayTime.EVENING.getHourRangeUTCS().get(0);
        assertEquals(new DateTime(2024, 3, 31, 16, 0, DateTimeZone.UTC), evening.startForDay(changeDay));
        assertEquals(new DateTime(2024, 3, 31, 22, 0, DateTimeZone.UTC), evening.endForDay(changeDay));
        // The day before still ran on UTC+1.
        assertEquals(new DateTime(2024, 3, 30, 17, 0, DateTimeZone.UTC), evening.startForDay(changeDay.minusDays(1)));

        // The night runs into the next day's morning; the parts join end to start.
        HourRangeUTC morning = DayTime.MORNING.getHourRangeUTCS().get(0);
        HourRangeUTC night = DayTime.NIGHT.getHourRangeUTCS().get(0);
        assertEquals(new DateTime(2024, 4, 1, 4, 0, DateTimeZone.UTC), night.endForDay(changeDay));
        assertEquals(night.endForDay(changeDay.minusDays(1)), morning.startForDay(changeDay));
    }

    @Test
    public void theAutumnChangeGivesAGuideDayOfTwentyFiveHours() {
        // 2024-10-27: Paris goes back from UTC+2 to UTC+1 at 03:00; the guide day that starts on
        // the 26th holds that night.
        DateTime day = new DateTime(2024, 10, 26, 9, 0, DateTimeZone.forID("Europe/Paris"));
        DateTime start = DayTime.MORNING.getHourRangeUTCS().get(0).startForDay(day);
        DateTime end = DayTime.NIGHT.getHourRangeUTCS().get(0).endForDay(day);
        assertEquals(25, (end.getMillis() - start.getMillis()) / 3_600_000L);
    }

    @Test
    public void aUtcDayGivesTheLocalDayItFallsIn() {
        // 23:30 UTC is already the next day in Paris.
        DateTime lateUtc = new DateTime(2024, 6, 10, 23, 30, DateTimeZone.UTC);
        assertEquals(new DateTime(2024, 6, 11, 4, 0, DateTimeZone.UTC), DayTime.MORNING.getHourRangeUTCS().get(0).startForDay(lateUtc));
    }
}
