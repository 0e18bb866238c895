package fr.allano.milka.gres.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilsGRES {

	public static final String DATE_PATTERN = "yyyy'-'MM-dd'T'HH':'mm':'ss'Z'";
	public static final String GMT_TIMEZONE = "GMT";
	public static final String EUROPE_TIMEZONE = "Europe/Paris";

	private static final String TIME_PATTERN = "HH'H'mm";

	/**
	 * Scratch objects shared across calls. Each method locks before resetting and filling them,
	 * and returns a String copy so the buffer can be reused.
	 */
	private static StringBuffer sBuffer = new StringBuffer();
	private static StringBuffer sBuffer1 = new StringBuffer();

	private static FieldPosition sField = new FieldPosition(0);

	private static Date sDefaultDate = new Date();
	private static Date sOtherDate = new Date();

	private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat(DateUtilsGRES.TIME_PATTERN, Locale.FRANCE);
	/**
	 * Fixed to GMT by the static block. The quoted 'Z' in DATE_PATTERN is a literal letter, not a
	 * zone offset.
	 */
	private static SimpleDateFormat sDateFormatGMT = new SimpleDateFormat(DateUtilsGRES.DATE_PATTERN, Locale.FRANCE);

	/**
	 * 
	 * Initialise the sDateFormatGMT.
	 */
	static {
		DateUtilsGRES.sDateFormatGMT.setTimeZone(TimeZone.getTimeZone(DateUtilsGRES.GMT_TIMEZONE));
	}

	/**
	 * This is a conveniant method to display time from milliseconds to HH'H'mm format.
	 * 
	 * @param pTimestamp
	 * @return
	 */
	public static String convertTimestamp(long pTimestamp) {
		synchronized (DateUtilsGRES.sSimpleDateFormat) {
			DateUtilsGRES.sBuffer.setLength(0);
			// The zone is set on every call, so output is Paris local time, e.g. 19:30 UTC in
			// summer gives 21H30.
			DateUtilsGRES.sSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(DateUtilsGRES.EUROPE_TIMEZONE));
			DateUtilsGRES.sDefaultDate.setTime(pTimestamp);
			DateUtilsGRES.sSimpleDateFormat.format(DateUtilsGRES.sDefaultDate, DateUtilsGRES.sBuffer,
			        DateUtilsGRES.sField);
			return DateUtilsGRES.sBuffer.toString();
		}
	}

	/**
	 * Converts the time in milliseconds to the string based on the passed pattern.
	 * 
	 * @param pPattern
	 * @param pTimestamp
	 * @return
	 */
	public static String convertTimestamp(String pPattern, long pTimestamp) {
		synchronized (DateUtilsGRES.sBuffer1) {
			DateUtilsGRES.sBuffer1.setLength(0);
			// A new formatter is made per call because the pattern varies; only the buffer and
			// date are shared.
			SimpleDateFormat aDateFormat = new SimpleDateFormat(pPattern, Locale.FRANCE);
			aDateFormat.setTimeZone(TimeZone.getTimeZone(DateUtilsGRES.EUROPE_TIMEZONE));

			DateUtilsGRES.sOtherDate.setTime(pTimestamp);
			aDateFormat.format(DateUtilsGRES.sOtherDate, DateUtilsGRES.sBuffer1, DateUtilsGRES.sField);
			return DateUtilsGRES.sBuffer1.toString();
		}
	}

	public static String convertTimestampToGMT(long pTimestamp) {
		synchronized (DateUtilsGRES.sBuffer1) {
			DateUtilsGRES.sBuffer1.setLength(0);

			DateUtilsGRES.sOtherDate.setTime(pTimestamp);
			DateUtilsGRES.sDateFormatGMT.format(DateUtilsGRES.sOtherDate, DateUtilsGRES.sBuffer1, DateUtilsGRES.sField);
			return DateUtilsGRES.sBuffer1.toString();
		}
	}

	/**
	 * convert the time in string to date. For example scheduled time.
	 * 
	 * @param pPattern
	 * @param pDateTime
	 * @return
	 */
	public static final long convertToTimestamp(String pPattern, String pDateTime) {
		SimpleDateFormat aDateFormat = new SimpleDateFormat(pPattern, Locale.FRANCE);
		aDateFormat.setTimeZone(TimeZone.getTimeZone(DateUtilsGRES.EUROPE_TIMEZONE));
		ParsePosition aPos = new ParsePosition(0);
		// Parses from the start of the string in Paris time; text after the matched pattern is
		// ignored.
		Date aConvertedDate = aDateFormat.parse(pDateTime, aPos);
		return aConvertedDate.getTime();
	}

	/**
	 * Calculate and return the start and end time in minute.
	 * 
	 * @param pCalendar
	 * @param pStartTime
	 * @param pEndTime
	 * @return int[] 0 is start time and 1 is end time in minute.
	 */
	public static final int[] calculateWatchTime(Calendar pCalendar, long pStartTime, long pEndTime) {
		int[] aStartAndEndTime = new int[2];
		// The calendar is overwritten with both times, so callers should not rely on its state
		// afterwards.
		pCalendar.setTimeInMillis(pStartTime);

		// Minutes since midnight in the calendar's zone, e.g. 20:45 gives 1245.
		aStartAndEndTime[0] = pCalendar.get(Calendar.HOUR_OF_DAY) * 60 + pCalendar.get(Calendar.MINUTE);

		int aDayStart = pCalendar.get(Calendar.DAY_OF_YEAR);
		int aYearDay = (pCalendar.get(Calendar.YEAR) % 4 == 0) ? 366 : 365;
		pCalendar.setTimeInMillis(pEndTime);

		int aDayEnd = pCalendar.get(Calendar.DAY_OF_YEAR);
		aStartAndEndTime[1] = ((pCalendar.get(Calendar.HOUR_OF_DAY) + ((aYearDay + aDayEnd - aDayStart) % aYearDay) * 24) * 60
		        + pCalendar.get(Calendar.MINUTE));

		return aStartAndEndTime;
	}
}
