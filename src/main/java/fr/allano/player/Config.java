package fr.allano.player;

/**
 * A configuration class which stores the constants and flags which are user by Player module.
 * 
 * 
 */
public class Config {

	/**
	 * turn the logs off.
	 */
	private static final int LOG_LEVEL_NONE = 0;

	/**
	 * log only error and Fatal error messages
	 */
	private static final int LOG_LEVEL_ERROR = 1;

	/**
	 * log only warning and above(warning,error)
	 */
	private static final int LOG_LEVEL_WARNING = 2;

	/**
	 * log only information messages and above(information,warning.error)
	 */
	private static final int LOG_LEVEL_INFO = 3;

	/**
	 * log everything (used for debugging)
	 */
	private static final int LOG_LEVEL_DEBUG = 4;

	/**
	 * Log level which is used in the Application.
	 */
	public static int LOG_LEVEL = Config.LOG_LEVEL_NONE;

	/**
	 * flag indicating whether the debug statements should be logged
	 */
	public static final boolean DEBUG_LOGS_ENABLED = Config.LOG_LEVEL == Config.LOG_LEVEL_DEBUG;

	/**
	 * flag indicating whether the information level statements should shall be logged
	 */
	public static final boolean INFO_LOGS_ENABLED = Config.DEBUG_LOGS_ENABLED
	        || Config.LOG_LEVEL == Config.LOG_LEVEL_INFO;

	/**
	 * flag indicating whether the warnings should shall be logged
	 */
	public static final boolean WARNING_LOGS_ENABLED = Config.INFO_LOGS_ENABLED
	        || Config.LOG_LEVEL == Config.LOG_LEVEL_WARNING;

	/**
	 * flag indicating whether the errors should shall be logged
	 */
	public static final boolean ERROR_LOGS_ENABLED = Config.WARNING_LOGS_ENABLED
	        || Config.LOG_LEVEL == Config.LOG_LEVEL_ERROR;

	// Private constructor to prevent instantiation of the object.
	private Config() {
	}
}
