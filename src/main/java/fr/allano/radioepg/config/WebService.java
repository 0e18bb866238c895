/*
 * Lists service paths relative to Config.URL_BASE_RADIO_EPG; each loader appends one of them to
 * that base to form its request URL.
 */
package fr.allano.radioepg.config;

/**
 * Webservice link class  
 */
public class WebService {

	public static final String RADIO_GET_RADIOS = "radio/getRadios?typeToExclude=multicast";
	public static final String RADIO_GET_SELECT = "radio/getSelect?typeToExclude=multicast";
	/**
	 * Paths ending in '=' take an id appended right after them, so radio 12 gives
	 * radio/getOnAir?radioId=12; the two radio listing paths already carry a typeToExclude query.
	 */
	public static final String RADIO_GET_ON_AIR = "radio/getOnAir?radioId=";
	public static final String RADIO_GET_CATEGORIES = "radio/getCategories";
	public static final String RADIO_GET_VERSION = "radio/getVersion";
	public static final String PODCAST_GET_RADIOS = "podcast/getRadios";
	public static final String PODCAST_GET_BY_RADIO = "podcast/getByRadio?radioId=";
	public static final String PODCAST_GET_CATEGORIES = "podcast/getCategories";
	public static final String PODCAST_GET_PROGRAMS = "podcast/getPrograms";
	public static final String PODCAST_GET_PODCASTS = "podcast/getPodcasts?groupId=";
	public static final String PODCAST_GET_VERSION = "podcast/getVersion";
}
