/*
 * Holds the constants used to call the box web service (preference keys, header names, request
 * parameter name/value pairs) and, once at class load, picks the service base URL, endpoint names
 * and log level from a fixed build mode. The four log flags are derived from that level after the
 * switch, so they are final and other code can read them as plain booleans. generateUserAgent
 * builds a slash-separated user agent string from the package version, device model, OS release
 * and active network type.
 */
package fr.allano.wanbox.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Config
{

    // délais pour la commande envoyée à la WanBOX
    public final static long            DELAY_STARTTIME_RECORDING       = 0;
    public final static long            DELAY_ENDTIME_RECORDING         = 0;

    /**
     * Value sent with the TRANSPARENT_ONLY_NAME parameter; the other request parameters below also
     * come as NAME/value pairs.
     */
    public final static String          TRANSPARENT_ONLY                = "1";
    
    // construction du user agent
    private final static String         FR_ALLANO_APP_NAME     = "fr.allano.app.name";
    private final static String         APP_NAME_NOT_CONFIGURED_IN_META_DATA       = "appNameNotConfiguredInMetaData";
    
    public static final String NETWORK_FTTH = "FTTH";
    public static final String NETWORK_CABLE = "THD";
    public static final String NETWORK_ADSL = "ADSL";

    public static final String SHARED_PREF_CUSTOMER_NETWORK = "smash_customer_network";

    // autorisation
    public final static String          HEADER_AUTHORIZATION            = "Authorization";
    /**
     * Keeps a trailing space so a token can be appended directly, e.g. "Bearer " + "abc" gives
     * "Bearer abc".
     */
    public final static String          HEADER_VALUE_BEARER             = "Bearer ";

    /**
     * Levels are ordered: a higher number enables every lower level too, as computed at the end of
     * the static block.
     */
    private final static int LOG_LEVEL_NONE = 0;
    private final static int LOG_LEVEL_ERROR = 1;
    private final static int LOG_LEVEL_WARNING = 2;
    private final static int LOG_LEVEL_INFO = 3;
    private final static int LOG_LEVEL_DEBUG = 4;

    public final static int ERROR_CODE_NETWORK = 1000;

    public enum BuildMode { Development, Test, Release, Maquette, Niji_Stub }
    /**
     * Fixed at Release, so the static block always takes the Release branch: no logs, and a URL
     * that can be overridden by a system property.
     */
    private static final BuildMode buildMode = BuildMode.Release ;

    private final static String LOG_TAG   = Config.class.getSimpleName();

    /**
     * Not final, but assigned only in the static switch; every branch sets it before the flags
     * below are derived from it.
     */
    private static int LOG_LEVEL;
    /**
     * Blank finals: the static block must assign each exactly once, which it does after the
     * switch, on every path.
     */
    public static final boolean DEBUG_LOGS_ENABLED;
    public static final boolean INFO_LOGS_ENABLED;
    public static final boolean WARNING_LOGS_ENABLED;
    public static final boolean ERROR_LOGS_ENABLED;

    /**
     * preference de type String contenant l'url utilisée pour accèder à l'API
     * enregistrée dans les préférences de l'application
     */
    public static final String SHARED_PREF_API_BOX_URL = "SMASH-url";

    /**
     * preference de type boolean contenant l'état de l'autorisation de la marge
     */
    public static final String SHARED_PREF_API_BOX_MARGIN_ENABLE = "SMASH-margin-enable";


    /**
     * URL par défaut du WebService
     */
    public static String WANBOX_DEFAULT_URL;

    /**
     * nom des webservices
     */
    public static String API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL;

    public static String API_BOX_GET_CUSTOMER_INFO_URL;

    public static String API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL;

    public static String API_BOX_SEND_QUIT_COMMAND;

    public static String API_BOX_GET_CHANNEL_LIST_URL;

    public static final String API_BOX_COOKIE_NAME = "RPVRSession";

    public static boolean APIBox_MARGIN_ENABLED      = false;

    //////////////////////////
    //    HUB
    //////////////////////////
    public final static String SHARED_PREF_HUB_LAST_SERVER_URL              = "hubAppLastServerUrl";
    public final static String SHARED_PREF_HUB_LAST_AVAILABLE_SERVER_URL    = "hubAppLastAvailableServerUrl";

    //////////////////////////
    // Autorisation API
    //////////////////////////
    public final static String LOGIN_NAME                   = "login";
    public final static String PASSWORD_NAME                = "password";

    //Configuration du CUSTOMER ID
    public final static String SHARED_PREF_CUSTOMER_ID          = "ConfigSmashCustomerId";
    //Customer ID par défaut
    public final static String DEFAULT_CUSTOMER_ID          = "RPRVR1";

    //////////////////////////
    // Origine (Client SMASH)
    //////////////////////////
    // Callback
    public final static String CALLBACK_NAME                = "callback";
    public final static String CALLBACK                     = "xml";
    // ST Server id
    public final static String ST_SERVER_ID_NAME            = "ST_CALLER";
    public final static String ST_SERVER_ID                 = "RPVR";
    // Transparent Only
    public final static String TRANSPARENT_ONLY_NAME        = "transparentOnly";
    //  CI Server id
    public final static String CI_SERVER_PARAMETER_NAME     = "CI_servID";
    public final static String CI_SERVER_ID                 = "49";

    static {

        // Each branch sets the same six fields; a new BuildMode value falls into default, so it
        // gets the Development/Test settings unless a case is added.
        switch (buildMode) {
            case Release: {
                // Reads the JVM system property btv.wanboxUrl and falls back to the given URL when
                // it is not set.
                WANBOX_DEFAULT_URL = System.getProperty("btv.wanboxUrl", "https://live.operator.example:11443/");
                API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL = "getScheduledChannelListWS";
                API_BOX_GET_CUSTOMER_INFO_URL = "getCustomerInfoWS";
                LOG_LEVEL = LOG_LEVEL_NONE;
                API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL = "sendScheduledChannelListCommandWS";
                API_BOX_SEND_QUIT_COMMAND = "sendQuitCommandWS";
                API_BOX_GET_CHANNEL_LIST_URL = "getChannelListWS";
            }   break;
            case Maquette: {
                WANBOX_DEFAULT_URL = "https://demo.operator.example:11443/rpvr/webServices/";      // Plateforme Démo
                API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL = "getScheduledChannelListWS";
                API_BOX_GET_CUSTOMER_INFO_URL = "getCustomerInfoWS";
                LOG_LEVEL = LOG_LEVEL_DEBUG;
                API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL = "sendScheduledChannelListCommandWS";
                API_BOX_SEND_QUIT_COMMAND = "sendQuitCommandWS";
                API_BOX_GET_CHANNEL_LIST_URL = "getChannelListWS";
            }   break;
            case Niji_Stub: {
                WANBOX_DEFAULT_URL = "http://stubs.contractor.example:8180/Bueno/rpvr/";                     // Stub
                // The stub backend uses .php script names instead of the WS endpoint names, so all
                // five endpoint fields change together here.
                API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL = "getScheduledChannelList.php";
                API_BOX_GET_CUSTOMER_INFO_URL = "getCustomerInfo.php";
                LOG_LEVEL = LOG_LEVEL_DEBUG;
                API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL = "sendScheduledChannelListCommand.php";
                API_BOX_SEND_QUIT_COMMAND = "sendQuitCommand.php";
                API_BOX_GET_CHANNEL_LIST_URL = "getChannelList.php";
            }   break;
            // Covers Development and Test, which have no case of their own.
            default: {
                // Development, Test
                WANBOX_DEFAULT_URL = "https://live.operator.example:11443/";
                API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL = "getScheduledChannelListWS";
                API_BOX_GET_CUSTOMER_INFO_URL = "getCustomerInfoWS";
                LOG_LEVEL = LOG_LEVEL_DEBUG;
                API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL = "sendScheduledChannelListCommandWS";
                API_BOX_SEND_QUIT_COMMAND = "sendQuitCommandWS";
                API_BOX_GET_CHANNEL_LIST_URL = "getChannelListWS";
            }   break;
        }

        // Cascade from the most to the least verbose: DEBUG (4) turns all four flags on, WARNING
        // (2) turns on only warning and error, and NONE (0) turns all of them off.
        DEBUG_LOGS_ENABLED = LOG_LEVEL == LOG_LEVEL_DEBUG;
        INFO_LOGS_ENABLED = DEBUG_LOGS_ENABLED ? true : LOG_LEVEL == LOG_LEVEL_INFO;
        WARNING_LOGS_ENABLED = INFO_LOGS_ENABLED ? true : LOG_LEVEL == LOG_LEVEL_WARNING;
        ERROR_LOGS_ENABLED = WARNING_LOGS_ENABLED ? true : LOG_LEVEL == LOG_LEVEL_ERROR;
    }

    /**
     * Metadata key for a web service URL; it is not read anywhere in this class.
     */
    public final static String METADATA_WS_URL_CONFIG           = "wanbox.url";

    /**
     * All members are static; the private constructor prevents instances.
     */
    private Config() {}

    /**
     * Needs a non-null Context for its package, connectivity and telephony services. The output
     * has the form prefix, empty segment, version, model, OS release, network, e.g.
     * "BYTEL//2.1/Nexus 5/6.0/WIFI". When the package lookup fails, the version segment stays
     * empty and the rest is still built.
     */
    public final static String generateUserAgent(Context pContext)
    {
        StringBuilder lBuilder = new StringBuilder();
        // build
        lBuilder.append("BYTEL/");
        PackageManager lPackageManager = pContext.getPackageManager();
        // Empty default, so a NameNotFoundException leaves an empty version segment instead of the
        // text "null".
        String lVersionNumber = "";
        try
            {
                // for version
                PackageInfo lPackageInfo = lPackageManager.getPackageInfo(pContext.getPackageName(),0);
                // Read before the metadata lookup, so a failure in that lookup does not lose the
                // version.
                lVersionNumber = lPackageInfo.versionName;
                // application name (read but not used)
                ApplicationInfo lApplicationInfo = lPackageManager.getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);
                // The returned app name is discarded; only the lookup itself runs.
                lApplicationInfo.metaData.getString(FR_ALLANO_APP_NAME);
            }
        catch (PackageManager.NameNotFoundException e)
            {
                if(fr.priremex.config.Config.DEBUG_LOGS_ENABLED)
                    Log.d(LOG_TAG,  "NameNotFoundException", e);
            }

        // application version
        lBuilder.append("/");
        lBuilder.append(lVersionNumber);
        // device model
        lBuilder.append("/");
        lBuilder.append(Build.MODEL);
        // device firmware
        lBuilder.append("/");
        lBuilder.append(Build.VERSION.RELEASE);
        // Network
        lBuilder.append("/");
        ConnectivityManager lConnectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which gives UNKNOWN in the else branch
        // below.
        NetworkInfo lNetworkInfo = lConnectivityManager.getActiveNetworkInfo();
        if (lNetworkInfo != null)
        {
            String lNetworkType = lNetworkInfo.getTypeName();
            // compareToIgnoreCase(...) == 0 is a case-insensitive equality test, so "wifi" and
            // "WIFI" both match.
            if (lNetworkType.compareToIgnoreCase("WIFI") == 0)
            {
                lBuilder.append("WIFI");
            }
            else
            {
                if (lNetworkType.compareToIgnoreCase("MOBILE") ==0)
                {
                    // récupère le type de réseau mobile utilisé
                    TelephonyManager lTelephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
                    // Only the listed radio types get a label: EDGE gives 2G and HSPA gives 3G,
                    // while any other value, such as LTE, gives UNKNOWN.
                    int lNetworkTypeAsInt = lTelephonyManager.getNetworkType();
                    switch (lNetworkTypeAsInt)
                    {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            lBuilder.append("2G");
                            break;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            lBuilder.append("3G");
                            break;

                        // Last label in the switch, so the missing break has no effect.
                        default:
                            lBuilder.append("UNKNOWN");
                    }
                }
                else
                {
                    // Network types other than Wi-Fi and mobile, such as Ethernet, are reported as
                    // UNKNOWN.
                    lBuilder.append("UNKNOWN");
                }
            }
        }
        else
        {
            lBuilder.append("UNKNOWN");
        }
        // The string is logged only in debug-level modes; Release sets LOG_LEVEL_NONE, so nothing
        // is logged there.
        if (DEBUG_LOGS_ENABLED)
        {
            Log.d(LOG_TAG, "user agent: "+lBuilder.toString());
        }
        // result
        return (lBuilder.toString());
    }
}
