package fr.allano.milka.gres.config;

import fr.solvanor.template.config.NFConfig;

/**
 * Constantes de configuration pour le driver GRES.
 */
public class Config extends NFConfig {

	
	/**======================== Field ====================================**/
	// durée minimale d'un programme de la soirée
	public final static long TONIGHT_PROGRAM_MINIMUM_DURATION = 1740000L;
	
	//Definition des differentes periodes pour le getEveningPrograms
	public final static int TONIGHT_PERIOD = 5;
	/**
	 * Bounds are ms since midnight, e.g. 4h = 4 × 3600000 = 14400000. Each period's end equals the
	 * next period's start, so the six periods cover the day without gaps.
	 */
	public final static long PERIOD_1_START_TS = 0L; //minuit
	public final static long PERIOD_1_END_TS = 14400000L; //4h
	public final static long PERIOD_2_START_TS = 14400000L; //4h
	public final static long PERIOD_2_END_TS = 28800000L; //8h
	public final static long PERIOD_3_START_TS = 28800000L; //8h
	public final static long PERIOD_3_END_TS = 43200000L; //12h
	public final static long PERIOD_4_START_TS = 43200000L; //12h
	public final static long PERIOD_4_END_TS = 57600000L; //16h
	public final static long PERIOD_5_START_TS = 57600000L; //16h
	public final static long PERIOD_5_END_TS = 72000000L; //20h
	public final static long PERIOD_6_START_TS = 72000000L; //20h
	/**
	 * 86400000 = 24 × 3600000, so period 6 runs to the end of the day.
	 */
	public final static long PERIOD_6_END_TS = 86400000L;

	/**
	 * The tonight window starts inside period 6 and shares its end.
	 */
	public final static long PERIOD_TONIGHT_START_TS = 73800000L; //20h30
	public final static long PERIOD_TONIGHT_END_TS = 86400000L; //minuit.

	/** ================================ param pour la session SMASH =============== **/
	public static final String COOKIE_HEADER_NAME = "Cookie";
}
