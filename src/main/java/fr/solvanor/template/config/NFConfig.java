/*
 * Keeps a global log level and a set of cascading booleans that say which message kinds are
 * enabled, and passes any new level on to DebugTools. The booleans are worked out once at class
 * load from LOG_LEVEL_DEBUG and again on each setLogLevel call.
 */
package fr.solvanor.template.config;

import fr.solvanor.nftools.DebugTools;

public abstract class NFConfig {
    //---------------------------------------------------------------------------------
    // log levels
    protected static final  int LOG_LEVEL_NONE = 0;
    protected static final  int LOG_LEVEL_ERROR = 1;
    protected static final  int LOG_LEVEL_WARNING = 2;
    protected static final  int LOG_LEVEL_INFO = 3;
    protected static final  int LOG_LEVEL_DEBUG = 4;
    //---------------------------------------------------------------------------------
    // boolean log level constants
    public static int LOG_LEVEL=LOG_LEVEL_DEBUG;
    /**
     * Each flag includes the one above it: at the default debug level all four are true.
     */
    public static boolean DEBUG_LOGS_ENABLED=(LOG_LEVEL==LOG_LEVEL_DEBUG);
    public static boolean INFO_LOGS_ENABLED=DEBUG_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_INFO);
    public static boolean WARNING_LOGS_ENABLED=INFO_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_WARNING);
    public static boolean ERROR_LOGS_ENABLED=WARNING_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_ERROR);
    //---------------------------------------------------------------------------------
    // Method to set log level
    public static void setLogLevel(int iLevel){
        // Example: level 2 gives debug false, info false, warning true, error true; level 0, or
        // any value outside 1 to 4, gives all four false.
        LOG_LEVEL=iLevel;
        DEBUG_LOGS_ENABLED=(LOG_LEVEL==LOG_LEVEL_DEBUG);
        INFO_LOGS_ENABLED=DEBUG_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_INFO);
        WARNING_LOGS_ENABLED=INFO_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_WARNING);
        ERROR_LOGS_ENABLED=WARNING_LOGS_ENABLED || (LOG_LEVEL==LOG_LEVEL_ERROR);
        // The raw value is forwarded as given, without a range check.
        DebugTools.setLogLevel(iLevel);
    }

}
