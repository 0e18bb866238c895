/*
 * Formats a Joda Duration as player time, picking one of two period formatters by whether it
 * reaches a full hour.
 */
package com.sollevia.bouygues.btv.core.date;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Player times: "1:05:09" with hours, "05:09" without.
 */
@Singleton
public class DurationFormatter {

    /**
     * Minutes and seconds get two digits and hours get none, and printZeroAlways keeps zero
     * fields. So 3909 s prints as "1:05:09".
     */
    private final PeriodFormatter hoursFormatter = new PeriodFormatterBuilder()
            .printZeroAlways().appendHours().appendSeparator(":")
            .minimumPrintedDigits(2).appendMinutes().appendSeparator(":")
            .appendSeconds().toFormatter();
    private final PeriodFormatter minutesFormatter = new PeriodFormatterBuilder()
            .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSeparator(":")
            .appendSeconds().toFormatter();

    @Inject
    public DurationFormatter() {
    }

    public String printDuration(Duration duration) {
        // 309 s has 0 standard hours and prints "05:09", while exactly 3600 s prints "1:00:00".
        return duration.getStandardHours() > 0
                ? hoursFormatter.print(duration.toPeriod())
                : minutesFormatter.print(duration.toPeriod());
    }
}
