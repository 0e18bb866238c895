package fr.allano.milka.gbdd.config;

import fr.solvanor.template.config.NFConfig;

/**
 * Configuration class
 */
public class Config extends NFConfig {

    /**
     * Not final, so it can be reassigned at runtime; it starts at -1.
     */
    public static long sDefaultThemeDatabaseId = -1L;

    /**
     * 5 minutes in milliseconds
     */
    public static final long PROGRAM_NOTIFICATION_TIME_ADVANCE = 60 * 5 * 1000;

    /**
     * Minimum duration of a program to be notable from notifications
     */
    public static final long MINIMUM_PROGRAM_DURATION = 20 * 60 * 1000;


    /**
     * Minimum width for landscape before adding text on the left
     */
    public static final long MINIMUM_LANDSCAPE_WIDTH_FOR_TEXT = 1200000;

    /**
     * Minimum duration of program to handle in Tonight Tab (29 min 00 s)
     */
    public static final long TONIGHT_PROGRAM_MINIMUM_DURATION = 29 * 60 * 1000;

    /**
     * Tonight starts at 20:30
     */
    public static final int TONIGHT_START_HOUR = 8;
    /**
     * Read together with the start hour above; the minutes are kept in a separate constant from
     * the hour.
     */
    public static final int TONIGHT_START_MINUTES = 30;

    /**
     * Tonight ends at 01:30
     */
    public static final int TONIGHT_END_HOUR = 1;
    /**
     * The end hour is past midnight, so the tonight window runs into the next calendar day.
     */
    public static final int TONIGHT_END_MINUTES = 30;

    /**
     * Minimum delays between TVGuide and Now updates
     */
    public static final long TVGUIDE_UPDATE_MIN_TIME = 60 * 60 * 1000;
    /**
     * These products are computed in int, then widened to long. The results stay far below
     * Integer.MAX_VALUE: 3,600,000 ms (1 h) for the TV guide and 600,000 ms (10 min) for Now.
     */
    public static final long NOW_UPDATE_MIN_TIME = 60 * 10 * 1000;

    /**
     * LAN address of the BBox
     */
    public static final String LAN_ADDRESS_BBOX = "gestionbbox.lan";

    /**
     * Default intent extra for a packageName
     */
    public static final String INTENT_EXTRA_PACKAGE_NAME = "packageName";
    /**
     * Intent extra key; sender and receiver must use the same string.
     */
    public static final String INTENT_EXTRA_REQUEST_TYPE = "requestType";

    /**
     * Shared preference name
     */
    public static final String SHARED_PREF_NAME = "Bytel_shared_pref";
    /**
     * Keys stored in the SHARED_PREF_NAME file. Renaming a string value leaves data saved under
     * the old key unreachable.
     */
    public static final String SHARED_PREF_FIRST_LAUNCH_SUCCESS = "AppFirstLaunchSuccess";
    public static final String SHARED_PREF_APP_TYPE = "ApplicationLaunchedType";
    /**
     * The delta and the time it was saved are stored as a pair under two keys.
     */
    public static final String SHARED_PREF_TIME_DELTA = "Time_delta";
    public static final String SHARED_PREF_TIME_SAVE_TIMESTAMP = "Time_save_ts";

    /**
     * Ad Manager constants
     */

    public static final String ADVERT_DOMAIN = "tf1";
    /**
     * Position ids are kept as strings and used exactly as written.
     */
    public static final String ADVERT_POSITION_FULL = "1286185575609";
    public static final String ADVERT_POSITION_FOOTER_HOME = "1286185632386";
    public static final String ADVERT_POSITION_FOOTER_TVGUIDE = "1286185659401";
    public static final String ADVERT_POSITION_FOOTER_NOW = "1286185686437";
    public static final String ADVERT_POSITION_FOOTER_TONIGHT = "1286185709846";
    /**
     * The units differ: this value is in seconds, while the close timer below is in milliseconds.
     * Both amount to 5 s.
     */
    public static final int ADVERT_DISPLAY_TIME = 5; // seconds
    public static final int AD_CLOSE_TIMER = 5000; // millis
    public static final int AD_MSG_STOPTIMER = 0;


    /**
     * The two prefixes differ, so program and channel image names built from them do not share a
     * prefix.
     */
    public static final String PROGRAM_IMAGE_PREFIX = "program_";
    public static final String CHANNEL_IMAGE_PREFIX = "channel_";

    /**
     * Date time pattern for application
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Date time pattern for standard date using application
     */
    public static final String STANDARD_DATE_PATTERN = "dd'/'MM";
    /**
     * Time pattern for standard time using application
     */
    public static final String STANDARD_TIME_PATTERN = "HH'H'mm";

    /**
     * Time pattern for server time
     */
    public static final String TIME_SERVER_PATTERN = "y-M-d'T'H:m:s";

    /**
     * Time pattern for server time in z format
     */
    public static final String TIME_SERVER_PATTERN_Z = "y-M-d'T'H:m:s'Z'";

    /**
     * Value of server time correction
     */
    public static final long SERVER_TIME_CORRECTION_MILLIS = 0;

    /**
     * Day duration in milliseconds
     */
    public static final long DAY_DURATION = 86400000L;

    /**
     * Day will stop at 17999000L ms (= 04h59m59s)
     */
    @Deprecated
    public static final long DAY_END_TIME = 17999000L;

    /**
     * Tonight starts at 20h30 = (20*60 + 30) * 60 * 1000
     * Ms time to 0h
     */
    public static final long PERIOD_TONIGHT_START_TS = 1230 * 60 * 1000;

    /**
     * Day will start at 18000000L ms (= 05h00m00s)
     */
    @Deprecated
    public static final long DAY_START_TIME = 18000000L;


    /**
     * Time in ms of second prime time start (22h30)
     */
    public static final long PERIOD_TONIGHT_START_SECOND_PRIME_TIME_TS = 1350 * 60 * 1000;


    /**
     * Time in ms of third prime time start (23h30)
     */
    public static final long PERIOD_TONIGHT_START_THIRD_PRIME_TIME_TS = 1410 * 60 * 1000;

    /**
     * Time in ms of end of Day
     * Last second of day and tonight ts
     */
    public static final long PERIOD_TONIGHT_END_TS = 1440 * 60 * 1000;


    /**
     * Name of the TV Application
     */
    public static final String TV_APP_NAME = "TV";

    /**
     * Name of the RPVR Application
     */
    public static final String RPVR_APP_NAME = "RPVR";
    /**
     * Intent for program id
     */
    public static final String INTENT_PROGRAM_ID = "programId";

    /**
     * APP TYPES
     */
    public static final int APP_TYPE_EPG = 201;
    /**
     * The app type codes must stay distinct from one another and from APP_TYPE_EPG.
     */
    public static final int APP_TYPE_TV = 202;
    public static final int APP_TYPE_RPVR = 203;


    /**
     * Private, so only members of Config itself can create an instance.
     */
    private Config() {
        // Utility class hide constructor. Use only static members
    }

}
