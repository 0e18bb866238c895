package com.sollevia.bouygues.btv.guide.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A range of local hours of a guide day (end hours above 24 run into the next day), given as UTC
 * instants for a chosen day. The UTC bounds follow the zone's offset on that very day, so a day
 * with a daylight-saving change gets its true length.
 */
@Getter
@EqualsAndHashCode
public class HourRangeUTC {

    private final int startHour;
    private final int endHour;

    public HourRangeUTC(int startHour, int endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
    }

    public DateTime startForDay(DateTime day) {
        return atLocalHour(day, startHour);
    }

    public DateTime endForDay(DateTime day) {
        return atLocalHour(day, endHour);
    }

    private static DateTime atLocalHour(DateTime day, int hour) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDate localDay = day.withZone(zone).toLocalDate().plusDays(hour / 24);
        long localMillis = localDay.toLocalDateTime(LocalTime.MIDNIGHT).plusHours(hour % 24)
                .toDateTime(DateTimeZone.UTC).getMillis();
        // A local hour that falls in a daylight-saving gap is moved forward, not rejected.
        return new DateTime(zone.convertLocalToUTC(localMillis, false), DateTimeZone.UTC);
    }
}
