package fr.allano.wanbox.util;

import java.util.Calendar;

/**
 * Method to calculate begin and end time of watch.
 */
public class RecordDateUtils {

    /**
     * Method to calculate the begin and end times of a watch in minutes.
     * The begin time is counted from the start of its day, the end time from the same origin,
     * shifted by the day difference, plus the number of days in the begin year when the end falls in a later year.
     * 
     * @param cal calendar used for the computation
     * @param start time in millis
     * @param end time in millis
     * @return the begin and end times in minutes
     */
    public static final int[] calculateWatchTime(final Calendar cal, final long start, final long end) {
        // Index 0 holds the begin time in minutes and index 1 the end time.
        final int[] startAndEndTime = new int[2];

        cal.setTimeInMillis(start);
        // This gives minutes since midnight in the calendar's time zone: 14:30 gives 870.
        final int startTime = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        startAndEndTime[0] = startTime;

        final int startDay = cal.get(Calendar.DAY_OF_YEAR);
        final int startYear = cal.get(Calendar.YEAR);
        int daysInYear;
        // Simplified leap year check
        if (cal.get(Calendar.YEAR) % 4 == 0) {
            daysInYear = 366;
        } else {
            daysInYear = 365;
        }

        cal.setTimeInMillis(end);
        final int endDay = cal.get(Calendar.DAY_OF_YEAR);

        // daysInYear is added only when the end falls in a later year. For a same-day end at 15:00:
        // 15 × 60 = 900. On return, cal is left set to end.
        final int endTime = (cal.get(Calendar.HOUR_OF_DAY)
                + ((cal.get(Calendar.YEAR) > startYear ? daysInYear : 0) + endDay - startDay) * 24)
                * 60
                + cal.get(Calendar.MINUTE);

        startAndEndTime[1] = endTime;

        return startAndEndTime;
    }
}
