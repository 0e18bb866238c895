package fr.allano.tv.v2.android.utils;

import android.text.format.Time;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting and parsing helpers that work in Europe/Paris time whatever the device zone. The
 * shared static buffers and dates are used only inside synchronized blocks.
 */
public class DateUtils {
	private static final String LOG_TAG = DateUtils.class.getSimpleName();

	/**
	 * A time of 20:45 formats as "20H45".
	 */
	private static final String TIME_PATTERN = "HH'H'mm";
	public static final String EUROPE_TIMEZONE = "Europe/Paris";

	private static StringBuffer sBuffer = new StringBuffer();
	private static StringBuffer sBuffer1 = new StringBuffer();
	private static FieldPosition sField = new FieldPosition(0);
	private static Date sDefaultDate = new Date();
	private static Date sOtherDate = new Date();
	private static SimpleDateFormat sSimpleDateFormat= new SimpleDateFormat(TIME_PATTERN, Locale.FRANCE);
	
	/** return a formated date in Europe/Paris time
	 * Default format if "HH'H'mm"
	 * @param timestamp
	 */
	public static String convertTimestamp(long timestamp) { 
	    // Serializes use of the shared buffer, date and formatter across threads.
	    synchronized (sBuffer) {
	        sBuffer.setLength(0);
        	sSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(EUROPE_TIMEZONE));
	        sDefaultDate.setTime(timestamp);
	        sSimpleDateFormat.format(sDefaultDate, sBuffer, sField);
	        return sBuffer.toString();
        }
	}

	/** return a formated date in Europe/Paris time
	 * @param timestamp
	 * @param format
	 */
	public static String convertTimestamp(String format, long timestamp) { 
        synchronized (sBuffer1) {
		    sBuffer1.setLength(0);
    		SimpleDateFormat simpleDateFormat= new SimpleDateFormat(format, Locale.FRANCE);
	    	simpleDateFormat.setTimeZone(TimeZone.getTimeZone(EUROPE_TIMEZONE));
		    sOtherDate.setTime(timestamp);
		    simpleDateFormat.format(sOtherDate, sBuffer1, sField);
		    return sBuffer1.toString();
        }
	}
	
	/** return a date timestamp related to the given String date
	 */
	public static long convertTTLDateToTimestamp(String stringDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss Z", Locale.US);
		ParsePosition pos = new ParsePosition(0);

		Date convertedDate = simpleDateFormat.parse(stringDate, pos);

		// Expects English day and month names, hence Locale.US. A string that does not match
		// yields 0.
		return convertedDate != null ? convertedDate.getTime() : 0;
	}

	/** return a date timestamp related to the given timestamp date + nbDays
	 * <code>DateUtils.getDayTimestampFromTimestamp(System.currentTimeMillis(), 0);</code>
	 * to retrieve today timestamp (hour has been reset to 0h00m00s);<br/>
	 * <code>DateUtils.getDayTimestampFromTimestamp(System.currentTimeMillis(), +1);</code>
	 * to retrieve tomorrow timestamp (hour has been reset to 0h00m00s);<br/>
	 * <code>DateUtils.getDayTimestampFromTimestamp(System.currentTimeMillis(), -1);</code>
	 * to retrieve yesterday timestamp (hour has been reset to 0h00m00s).
	 */
	public static long getDayTimestampFromTimestamp(long timestamp, int daysToAdd) {
		// Midnight is computed for the Paris day, not the device's day.
		Time time = new Time(EUROPE_TIMEZONE);
		time.set(timestamp);
		
		time.hour = 0;
		time.minute = 0;
		time.second = 0;
		
		if (daysToAdd != 0) {
			// monthDay may leave the month's range. Normalizing carries it over, so day 31 plus 1
			// becomes day 1 of the next month.
			time.monthDay += daysToAdd;
		}
			
		time.normalize(true);
		
		return time.toMillis(false);
	}
	
	/** return a date timestamp related to the given date
	 */
	public static final long convertToTimestamp(String date_format, String date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format, Locale.FRANCE);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone(EUROPE_TIMEZONE));
		ParsePosition pos = new ParsePosition(0);

		Date convertedDate = simpleDateFormat.parse(date, pos);

		// If the input does not parse, convertedDate is null and this throws NullPointerException.
		return convertedDate.getTime();
	}

	/**
	 * to get duration in minute from an hours formated duration
	 * @param duration in String format
	 * @return total duration in minute
	 */
	public static final String convertProgramDuration(String duration) {
		int nbMin = 0;
		// Expects "<hours>h<minutes>" in either case, so "1h30" gives "90". Without an 'h',
		// substring(0, -1) throws StringIndexOutOfBoundsException, which is not caught here.
		int hourGiv = duration.toLowerCase().indexOf('h');
		
		try
		{
			int previousHour = Integer.valueOf(duration.toLowerCase().substring(0, hourGiv));
			nbMin = previousHour * 60;
			nbMin += Integer.valueOf(duration.toLowerCase().substring(hourGiv + 1, duration.length()));
		} catch (NumberFormatException nfe) {
			// Non-numeric parts, including an empty minutes part as in "1h", give "0".
			nbMin = 0;
			// TODO log formate d'heure non connu
		}
		
		return String.valueOf(nbMin);
	}

	/**
	 * calculate watch time
	 */
	public static final int[] calculateWatchTime(Calendar cal, long start, long end) {
		int[] startAndEndTime = new int[2];
		
		cal.setTimeInMillis(start);
		startAndEndTime[0] = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
		int dayStartNumber = cal.get(Calendar.DAY_OF_YEAR);
		// Leap years are counted by year % 4 on the start's year.
		int daysInYear = cal.get(Calendar.YEAR)%4 == 0 ? 366 : 365;

		cal.setTimeInMillis(end);
		int dayEndNumber = cal.get(Calendar.DAY_OF_YEAR);
		startAndEndTime[1] = (((dayEndNumber < dayStartNumber ? daysInYear : 0) + dayEndNumber - dayStartNumber) * 24 + cal.get(Calendar.HOUR_OF_DAY)) * 60 + cal.get(Calendar.MINUTE);
		
		return startAndEndTime;
	}

}
