/*
 * Holds the service base URL, read from the btv.radioEpgUrl system property with a built-in
 * default, and the Radio/Podcast selector that loaders use to pick an endpoint.
 */
package fr.allano.radioepg.config;

public class Config {
	
    private static final String URL_BASE_RADIO_EPG_PROD = "https://radio-backend.example/services/";
    public static final String URL_BASE_RADIO_EPG = System.getProperty("btv.radioEpgUrl", URL_BASE_RADIO_EPG_PROD);
    
    public enum DATA_TYPE {
    	Radio,
    	Podcast
    }
}
