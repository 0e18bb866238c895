package fr.solvanor.nftools;

import java.util.Calendar;

public class TimeUtils {
	private static StringBuilder sStringBuilder;

	/**
	 * The input is split by 3600 and 60, so 3725 gives "1:02:05". Hours are not padded, and
	 * negative input gives "".
	 */
	public static String formatDuration(int timeMs) {
		if (timeMs < 0) {
			return "";
		}
		// One builder is reused across calls and is cleared before each use.
		if (sStringBuilder == null) {
			sStringBuilder = new StringBuilder();
		} else {
			sStringBuilder.setLength(0);
		}
		
		final int hours = (timeMs / 3600);
		final int minutes = (timeMs % 3600) / 60;
		final int seconds = timeMs % 60;
		
		return sStringBuilder.append(hours).append(":")
				.append((minutes < 10) ? "0" : "").append(minutes)
				.append(":").append((seconds < 10) ? "0" : "")
				.append(seconds).toString();
	}



	/**
	 * Computes start and end times in minutes. The start time is counted from
	 * the start of its day; the end time adds the day difference (plus the
	 * number of days of the start year when the end falls in a later year)
	 * expressed in minutes.
	 */
	public static final int[] calculateWatchTime(Calendar cal, long startTime,
			long endTime) {
		int[] startAndEndTime = new int[2];

		// This moves cal, which is left at endTime on return.
		cal.setTimeInMillis(startTime);
		final int startTimeInMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60
				+ cal.get(Calendar.MINUTE);
		startAndEndTime[0] = startTimeInMinutes;

		final int startDay = cal.get(Calendar.DAY_OF_YEAR);
		final int startYear = cal.get(Calendar.YEAR);
		int daysOfYear = 365;
		final boolean isLeapYear = (cal.get(Calendar.YEAR) % 4 == 0);
		if (isLeapYear) {
			daysOfYear = 366;
		}
		cal.setTimeInMillis(endTime);
		final int endDay = cal.get(Calendar.DAY_OF_YEAR);
		// Example in a non-leap year: a start on day 10 at 23:30 gives 1410, and an end on day 11
		// at 00:15 gives 1 * 1440 + 15 = 1455.
		final int dayDiff = (cal.get(Calendar.YEAR) > startYear ? daysOfYear : 0) + endDay - startDay;
		// A day is 1440 minutes
		final int endTimeInMinutes = dayDiff * 24 * 60 + cal.get(Calendar.HOUR_OF_DAY) * 60
				+ cal.get(Calendar.MINUTE);
		startAndEndTime[1] = endTimeInMinutes;

		return startAndEndTime;
	}
}
