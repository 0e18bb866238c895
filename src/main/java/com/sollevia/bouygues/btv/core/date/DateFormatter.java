/*
 * Turns Joda DateTime values into the fixed text forms the app shows or sends: full and short
 * day/month dates, hours, replay labels and EPG request timestamps. Each method prints through one
 * of seven pattern formatters built once per instance, and as a singleton that instance and its
 * formatters are shared.
 */
package com.sollevia.bouygues.btv.core.date;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Singleton
public class DateFormatter {

    private final DateTimeFormatter frenchDateOnlyFormat = DateTimeFormat.forPattern("dd/MM/yyyy");
    private final DateTimeFormatter frenchDateOnlyFormatShort = DateTimeFormat.forPattern("dd/MM");
    private final DateTimeFormatter epgParamFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private final DateTimeFormatter hourFormatter = DateTimeFormat.forPattern("HH:mm");
    /**
     * MMM prints an abbreviated month name in the default locale, so the three replay texts change
     * with the device language.
     */
    private final DateTimeFormatter replayHeaderFormatter = DateTimeFormat.forPattern("dd MMM yyyy");
    private final DateTimeFormatter replayProgramDateFormatter = DateTimeFormat.forPattern("'Diffusé le' dd MMM 'à' HH:mm");
    private final DateTimeFormatter replayDetailsFormatter = DateTimeFormat.forPattern("dd-MMM-yyyy HH:mm");

    @Inject
    public DateFormatter() {
    }

    public String formatEpgRequestParam(final DateTime dateTime) {
        // Shifts to UTC first so the literal 'Z' in the pattern is true; 14:30 at +01:00 prints as
        // 13:30:00Z, while every other method prints in the value's own zone.
        return epgParamFormatter.print(dateTime.withZone(DateTimeZone.UTC));
    }

    public String formatHour(final DateTime dateTime) {
        return hourFormatter.print(dateTime);
    }

    public String formatHourWithHDivider(final DateTime dateTime) {
        // Swaps the colon for h, so 09:05 becomes 09h05.
        return hourFormatter.print(dateTime).replace(":", "h");
    }

    public String formatFrenchDate(final DateTime dateTime) {
        return frenchDateOnlyFormat.print(dateTime);
    }

    public String formatFrenchDateShort(final DateTime date) {
        return frenchDateOnlyFormatShort.print(date);
    }

    public String formatRepalyHeaderDate(final DateTime date) {
        return replayHeaderFormatter.print(date);
    }

    public String formatRepalyProgramDate(final DateTime date) {
        return replayProgramDateFormatter.print(date);
    }

    public String formatRepalyDetailsDate(final DateTime date) {
        return replayDetailsFormatter.print(date);
    }

}
