package fr.allano.milka.gbdd.config;

/**
 * Key names for shared preferences and the local database. The string values, not the constant
 * names, are what gets stored, so changing a value makes entries saved under the old one
 * unreachable. Keys mix camelCase and snake_case, and each must be kept exactly as written. There
 * are only constants here; nothing in this class reads or writes them.
 */
public class Constantes {
    
    /**
     * Value in stb shared preference to detect if the stb is connected
     */
    public final static String IS_STB_PRESENTS_KEY = "stbPresents";
   
    /**
     * value in stb shared preference to detect stb IP address
     */
    public final static String STB_IP_ADDRESS = "stbIpAddress";
    
    /**
     * the smash customer id. Must be stored in the local database
     */
    public final static String CONFIG_LIVE_SMASH_CUSTOMER_ID = "configLiveSmashCustomerId";

    /**
     * used to bypass the network detection if it is a wanbox
     */
    public final static String SMASH_CUSTOMER_NETWORK = "smash_customer_network";
    
    /**
     * the EPG url base
     */
    public final static String CONFIG_LIVE_EPG_URL = "configLiveEpgUrl";
    
    /**
     * the EPG image url base
     */
    public final static String CONFIG_LIVE_EPG_IMAGE_URL = "configLiveEpgImageUrl";

    /**
     * the numero pds id. Must be stored in the local database
     */
    public final static String CONFIG_LIVE_NUMERO_PDS_DEFAULT = "configLiveNumeroPdsDefault";

    /**
     * The wanbox detection bypass
     */
    public final static String CONFIG_WANBOX_URL = "configWanboxUrl";
    
    /**
     * The OAuth explicite base URL
     */
    public final static String CONFIG_OAUTH_EXPLICITE_URL = "configLiveOAuthExplicite";
 
    /**
     * The OAuth Implicite base URL
     */
    public final static String CONFIG_OAUTH_IMPLICITE_URL = "configLiveOAuthImplicite";
    
    /**
     * Test of key tab on player. Must be stored in the local database
     */
    public final static String CONFIG_VOD_NO_REMOTE_DIALOG_TESTED = "configVodNoRemoteDialogTested";
    
    /**
     * Url of the live PDS. Must be stored in the local database
     */
    public final static String CONFIG_LIVE_PDS_URL_DEFAULT = "configLivePdsUrlDefault";
    
    /**
     * Whether the interface shows the remote button
     */
    public final static String SHOW_REMOTE_BUTTON = "show_remote_button";
    
    /**
     * Key of the SIM network type
     */
    public static final String GBDD_SIM_NETWORK_TYPE = "gdbb_sim_network_type";
    
    /**
     * Don't try again to play if an error occur
     */
    public static final String VIOLETTE_RUN = "violette_run";
    
}
