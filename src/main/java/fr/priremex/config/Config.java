package fr.priremex.config;

public class Config {
	
	/**
	 * Key name under which the application name is looked up.
	 */
	public final static String FR_ALLANO_APP_NAME = "fr.allano.app.name";

	// Durée de validité d'un login
	public static final long LOGIN_LIMIT_OF_VALIDITY = 1000L * 60 * 60 * 24 * 30; // 1
																					// mois

	/* Definition des constantes pour le logcat */
	public final static int LOG_LEVEL_NONE = 0;
	public final static int LOG_LEVEL_ERROR = 1;
	public final static int LOG_LEVEL_WARNING = 2;
	public final static int LOG_LEVEL_INFO = 3;
	public final static int LOG_LEVEL_DEBUG = 4;

	private static int LOG_LEVEL = LOG_LEVEL_DEBUG;

	// Definition des flags d'activation du logcat (/!\ un niveau peut
	// etre activé si son niveau de log est supérieur, ex Debug active Error,
	// Warning, Info)
	public static boolean DEBUG_LOGS_ENABLED = LOG_LEVEL == LOG_LEVEL_DEBUG;
	public static boolean INFO_LOGS_ENABLED = DEBUG_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_INFO;
	public static boolean WARNING_LOGS_ENABLED = INFO_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_WARNING;
	public static boolean ERROR_LOGS_ENABLED = WARNING_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_ERROR;
	
	/**
	 * Permet de définir le niveau de log
	 * 
	 * @param pParam le niveau de log
	 */
	public static void setLogLevel(int pParam){
		LOG_LEVEL = pParam;

		// Same cascade and order as the field initialisers above.
		DEBUG_LOGS_ENABLED = LOG_LEVEL == LOG_LEVEL_DEBUG;
		INFO_LOGS_ENABLED = DEBUG_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_INFO;
		WARNING_LOGS_ENABLED = INFO_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_WARNING;
		ERROR_LOGS_ENABLED = WARNING_LOGS_ENABLED || LOG_LEVEL == LOG_LEVEL_ERROR;
	}
}
