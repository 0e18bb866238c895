package fr.allano.tv.v2.android.config;

/**
 * Constants of the application: the configuration web service and the log flags.
 */
public class Config {

	/* Definition des constantes pour le logcat */
	public final static int LOG_LEVEL_NONE = 0;
	public final static int LOG_LEVEL_ERROR = 1;
	public final static int LOG_LEVEL_DEBUG = 4;

	private static final int LOG_LEVEL = LOG_LEVEL_ERROR;

	public static final boolean DEBUG_LOGS_ENABLED = LOG_LEVEL == LOG_LEVEL_DEBUG;
	public static final boolean ERROR_LOGS_ENABLED = DEBUG_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_ERROR;

	/**
	 * Web service of the configuration file (HTML page holding the escaped configuration XML).
	 */
	public static final String WS_URL_CONFIG = System.getProperty("btv.oldConfigUrl",
			"https://config.operator.example/tv/ws.configuration");
}
