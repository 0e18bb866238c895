package fr.allano.milka.gbdd.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Day boundaries and the offset between the local clock and the EPG server's clock.
 */
public class DateUtilsGBDD {

    /** Local clock minus server clock, in milliseconds (read by ChannelManager.getServerTime). */
    public static final String PREF_TIME_DELTA = "Time_delta";

    /** Local midnight of the timestamp's day, moved by dayOffset days. */
    public static long getDayTimestampFromTimestamp(long timestamp, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTimeInMillis();
    }

    /** Stores the offset of the local clock from the given server time. */
    public static void saveServerTimeDelta(Context context, SharedPreferences prefs, long serverTime) {
        prefs.edit().putLong(PREF_TIME_DELTA, System.currentTimeMillis() - serverTime).commit();
    }

    /** The server time could not be had: the local clock is taken as it is. */
    public static void saveServerTimeNoDelta(Context context, SharedPreferences prefs) {
        prefs.edit().putLong(PREF_TIME_DELTA, 0L).commit();
    }
}
