/*
 * Keeps the app's settings in two Android SharedPreferences stores: a private named file, and the
 * app's default preferences, which only hasLiveVideoQualityLimit reads. setConfData copies a
 * configuration object into the private file in one editor batch, and the getters read those
 * entries back with a fallback of "", null, false or 0 when a key is absent. Several literal keys,
 * such as the EPG, PDS, OAuth and wanbox URLs, are also written by single-value setters, so
 * whichever call commits last decides the stored value. getXRAT is the one exception: it reads
 * nothing stored and classifies the live network through NetworkUtils.
 */
package fr.allano.tv.v2.android.data.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import fr.allano.tv.v2.android.data.model.WsConfigData;
import fr.solvanor.nftools.NetworkUtils;

/**
 * Each instance opens its stores in the constructor and caches nothing else, so several instances
 * built on the same context read and write the same entries.
 */
public class SharePref {

    /**
     * Private-mode file named PREFERENCES_NAME. Every setter and every getter except
     * hasLiveVideoQualityLimit goes through it, and getSharedPreferences hands it out directly.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Default preferences store of the context. It is only read here, by hasLiveVideoQualityLimit,
     * and nothing in this class writes to it.
     */
    private final SharedPreferences mDefaultSharedPreferences;

    /**
     * Renaming this points the class at a different, empty file, so every getter would fall back
     * to its default until setConfData runs again.
     */
    private static final String PREFERENCES_NAME = "fr.allano.tv.v2.android";
    
    // -- Data de la config	(ws.configuration)
    private static final String SHARED_PREF_CONFIG_DATA_KEY = "CONFIG_DATA";

    // -- ****************************************** Update  ****************************************** -- //
    
    // Permet de sauvegarder l'affichage ou non de la popup de refus de mise à jour
    public static final String USER_PREF_UPDATE_REFUSE_ALWAYS = "updateRefuseAlways";
    
    /**
     * Written by setConfData together with SHARED_PREF_UPDATE_URL_UPDATE; no getter in this class
     * reads either key.
     */
    private static final String SHARED_PREF_UPDATE_TEXT_POPUP = "updateTextPopup";
    private static final String SHARED_PREF_UPDATE_URL_UPDATE = "updateUrlUpdate";
    
    // -- ****************************************** Liens ****************************************** -- //

    private static final String SHARED_PREF_FACT_LIEN = "Fact_lien";

    // -- ****************************************** Banniere ****************************************** -- //

    private static final String SHARED_PREF_BANNIERE_IMAGE = "Banniere-image";
    /**
     * Banner image and banner URL are written by setConfData and have no getter in this class.
     */
    private static final String SHARED_PREF_BANNIERE_URL = "Banniere-url";

    // -- ****************************************** GuiID ****************************************** -- //
    
    public static final String TV_FILTER_THEME_ONE_KEY = "TV_FILTER_THEME_ONE_KEY";
    /**
     * These public filter keys are not read or written anywhere in this class.
     */
    public static final String TV_FILTER_THEME_TWO_KEY = "TV_FILTER_THEME_TWO_KEY";
    public static final String TV_FILTER_THEME_THREE_KEY = "TV_FILTER_THEME_THREE_KEY";
    public static final String TV_FILTER_THEME_FOUR_KEY = "TV_FILTER_THEME_FOUR_KEY";   

    /**
     * Like the TV filter keys, these public radio keys are not used inside this class.
     */
    public static final String RADIO_FILTER_THEME_ONE_KEY = "RADIO_FILTER_THEME_ONE_KEY";
    public static final String RADIO_FILTER_THEME_TWO_KEY = "RADIO_FILTER_THEME_TWO_KEY";
    public static final String RADIO_FILTER_THEME_THREE_KEY = "RADIO_FILTER_THEME_THREE_KEY";
    public static final String RADIO_FILTER_THEME_FOUR_KEY = "RADIO_FILTER_THEME_FOUR_KEY";

    // -- ****************************************** GCU ****************************************** -- //
    // GCU
    private static final String SHARED_PREF_GCU_KEY = "GCU";
    // CGU fact
    private static final String SHARED_PREF_FACT_KEY = "FACT_READ";

    // -- ****************************************** Compte Client ***************************************** -- //

    public static final String SHARED_PREF_ACCOUNT = "Account";
    /**
     * The public account keys, including SHARED_PREF_ACCOUNT, are not used inside this class.
     */
    public static final String SHARED_PREF_ACCOUNT_LOGIN = "Account_Login";
    public static final String SHARED_PREF_ACCOUNT_LOGOUT = "Account_Logout";

    /**
     * Written by setAccountUsername and read by getAccountUsername, which returns "" when absent.
     */
    private static final String SHARED_PREF_ACCOUNT_USERNAME = "Account_Username";
    


    // -- ****************************************** WS Configuration ****************************************** -- //
    private static final String SHARED_PREF_LAST_UPDATE_TIME_NOW = "LastUpdateTime";

    // -- ****************************************** WS * ****************************************** -- //

    // -- TVGUIDE
    private static final String SHARED_PREF_LAST_UPDATE_TIME_TVGUIDE = "LastUpdateTVGuide";

    // -- ****************************************** Messages * ****************************************** -- //

    private static final String SHARED_PREF_MESSAGES_CONNEXION_INDISPO = "Connexion_indispo";
    /**
     * Each message key is filled by setConfData. The matching getters return "" when the key is
     * absent, so a caller cannot tell a missing message from an empty one.
     */
    private static final String SHARED_PREF_MESSAGES_COUV_GSM = "Couv_gsm";
    private static final String SHARED_PREF_MESSAGES_ROAMING_GSM = "Roaming_gsm";
    private static final String SHARED_PREF_MESSAGES_COUV_WIFI = "Couv_wifi";
    private static final String SHARED_PREF_MESSAGES_DL_CONF = "DL_conf";
    private static final String SHARED_PREF_MESSAGES_FACT_UM1 = "Fact_um1";
    /**
     * Fact_um2 and Fact_ent are stored by setConfData but have no getter in this class.
     */
    private static final String SHARED_PREF_MESSAGES_FACT_UM2 = "Fact_um2";
    private static final String SHARED_PREF_MESSAGES_FACT_GP2 = "Fact_gp2";
    private static final String SHARED_PREF_MESSAGES_FACT_GP1 = "Fact_gp1";
    private static final String SHARED_PREF_MESSAGES_FACT_ENT_NON_ILLIMITE = "Fact_ent_non_illimite";
    private static final String SHARED_PREF_MESSAGES_FACT_ENT_ILLIMITE = "Fact_ent_illimite";
    private static final String SHARED_PREF_MESSAGES_FACT_ENT = "Fact_ent";
    private static final String SHARED_PREF_MESSAGES_FACT_PRO = "Fact_pro";
    private static final String SHARED_PREF_MESSAGES_FACT_PP = "Fact_pp";
    private static final String SHARED_PREF_MESSAGES_FACT_AUTRES = "Fact_autres";

    /**
     * Xrat1, Xrat2 and WifiOccultation are only written, by setConfData, and are not read here.
     */
    private static final String SHARED_PREF_MESSAGES_Xrat1 = "Xrat1";
    private static final String SHARED_PREF_MESSAGES_Xrat2 = "Xrat2";
    private static final String SHARED_PREF_MESSAGES_WIFI_OCCULTATION = "WifiOccultation";

    // -- ****************************************** 4G * ****************************************** -- //
    
    private static final String SHARED_PREF_HAS_4G_OFFER = "4GOfferAvailable";
    
    // -- ****************************************** Connectivité en 2G * ****************************************** -- //
    
    private static final String SHARED_PREF_2G_CONNECTIVITY = "Connectivite_2G";
    
    // -- ****************************************** EPG ****************************************** -- //
    private static final String SHARED_PREF_CATCH_UP_URL = "Catch_up_url";

    // -- ****************************************** Pds * ****************************************** -- //
    private static final String SHARED_PREF_RADIO_PDS = "Pds_radio";
    
    /**
     * Unlike every other key, this one is looked up in the default preferences store, not in the
     * private file.
     */
    private static final String SHARED_PREF_LIMIT_LIVE_VIDEO_QUALITY = "Limit_Live_Video_Quality";
    
    /**
     * Read with a default of true, so OAuth is reported as required until setConfData stores the
     * configuration's own flag.
     */
    private static final String SHARED_PREF_CONF_USE_OAUTH = "UseOAuth";
   
    // -- ****************************************** WifiOnBbox * ****************************************** -- //
    
    private static final String IS_WIFI_ON_BBOX = "is_wifi_on_bbox";
    
    // -- ****************************************** RDS * ****************************************** -- //
    
    private static final String SHARED_PREF_NUMBER_RDS = "X-RDS";
    /**
     * X-RDS is stored as an int and the other network keys as strings. Reading one with the wrong
     * getter type makes SharedPreferences throw ClassCastException.
     */
    private static final String SHARED_PREF_NUMBER_UNL = "X-UNL";
    private static final String SHARED_PREF_NUMBER_LM = "X-LM";
    /**
     * Only overwritten by setConfData when the new value is non-empty, so an earlier APN survives
     * a configuration that lacks one.
     */
    private static final String SHARED_PREF_X_APN = "X-APN";
    private static final String SHARED_PREF_X_RAT = "X-RAT";
    private static final String SHARED_PREF_X_MSID = "X-MSID";

    // -- ****************************************** Autres * ****************************************** -- //


    private static final String SHARED_PREFIS_STB_PRESENTS = "stbPresents";

    /**
     * Written by setConfData with SHARED_PREF_URL_FACTURATION and SHARED_PREF_FACT_LIEN; none of
     * the three has a getter here.
     */
    private static final String SHARED_PREF_URL_ASSISTANCE = "Url_assistance";
   
    private static final String SHARED_PREF_URL_FACTURATION = "Url_facturation";
    
    /**
     * Stored as a boolean by setConfData and read by usePushRating with a default of false.
     */
    private static final String USE_PUSH_RATING = "usePushRating";
    
    /**
     * Both stores come from the given context, so it must be non-null. MODE_PRIVATE keeps the
     * named file readable only by this app.
     */
    public SharePref(final Context pContext) {
        this.mSharedPreferences = pContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(pContext);
    }

    /**
     * As with every String put here, storing a null value removes the key, so after a
     * configuration without this message the getter returns "" again.
     */
    public String getMessageCouvGSM() {
        return mSharedPreferences.getString(SHARED_PREF_MESSAGES_COUV_GSM, "");
    }

    public String getMessageRoamingGSM() {
        return mSharedPreferences.getString(SHARED_PREF_MESSAGES_ROAMING_GSM, "");
    }

    public String getMessageCouvWifi() {
        return mSharedPreferences.getString(SHARED_PREF_MESSAGES_COUV_WIFI, "");
    }

    public String getMessageDLConf() {
        return mSharedPreferences.getString(SHARED_PREF_MESSAGES_DL_CONF, "");
    }

    public String getMessageCouvIndisponible() {
        return mSharedPreferences.getString(SHARED_PREF_MESSAGES_CONNEXION_INDISPO,
                "");
    }
    
    /**
     * Returns the live private store, not a copy. Writes made through it land in the same entries
     * this class reads.
     */
    public SharedPreferences getSharedPreferences() {
        return this.mSharedPreferences;
    }

    
    /**
     * Sauvegarde si la CGU est lue ou non
     * 
     * @param pIsRead
     *            boolean : Si la CGU est lue
     */
    public void setCGUread(final boolean pIsRead) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SHARED_PREF_GCU_KEY, pIsRead);
        editor.commit();
    }
    
    /**
     * Retourner si la CGU est lu ou non
     * 
     * @return boolean : Si la CGU est lue
     */
    public boolean getGCUread() {
        // Defaults to false, so the terms count as unread until setCGUread(true) has been
        // committed.
        return mSharedPreferences.getBoolean(SHARED_PREF_GCU_KEY, false);
    }
    
    /***
     * Sauvegarde le username dans les sharedPreferences
     * 
     * @param pUsername
     */
    public void setAccountUsername(final String pUsername) {

        // Passing null removes the key, and getAccountUsername then returns "".
        this.mSharedPreferences.edit().putString(SHARED_PREF_ACCOUNT_USERNAME, pUsername).commit();
    }

    /**
     * Sauvegarde si la FACT est lue ou non
     * 
     * @param pIsRead
     *            boolean : Si la FACT est lue
     */
    public void setFactRead(final boolean pIsRead) {
        // Same synchronous commit pattern as setCGUread, under a separate key.
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SHARED_PREF_FACT_KEY, pIsRead);
        editor.commit();
    }

    /**
     * Retourner si la FACT est lu ou non
     * 
     * @return boolean : Si la FACT est lue
     */
    public boolean getFactRead() {
        // Defaults to false when setFactRead has never been called.
        return mSharedPreferences.getBoolean(SHARED_PREF_FACT_KEY, false);
    }
    
    /**
     * Définit le PDS par defaut à lire.
     * 
     * @param mNumeroPds
     *            int : le PDS par defaut à lire.
     */
    public void setPdsVersion(final int mNumeroPds) {
        
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The same literal key is written by setConfData, so a later configuration save replaces
        // this number. This class has no getter for it.
        editor.putInt("configLiveNumeroPdsDefault", mNumeroPds);
        editor.commit();
    }
    
    /**
     * Définit la configuration oauth
     * @param pUrlExplicite
     * @param pUrlImplicite
     */
    public void setOAuthUrl(final String pUrlExplicite, final String pUrlImplicite) {
        
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        // These keys are also written by setConfData and read back by getUrlAuthentExplicite and
        // getUrlAuthentImplicite.
        editor.putString("configLiveOAuthExplicite", pUrlExplicite);
        editor.putString("configLiveOAuthImplicite", pUrlImplicite);
		editor.commit();
         
    }
    
    /**
     * Definit l'url du webservice d'enregistrement de token du wanbox
     * @param pUrlWanBox
     */
    public void setWANBoxUrl(final String pUrlWanBox) {
        // Shares the "configWanboxUrl" key with setConfData; the later commit wins.
        this.mSharedPreferences.edit().putString("configWanboxUrl", pUrlWanBox).commit();
    }
    
    /**
     * Définit l'urt de l'epg
     */
    public void setEpgUrl(final String pUrlEpg){
        
        // Stored exactly as given. setConfData instead appends a trailing slash, so "host/epg"
        // saved here stays "host/epg", while through setConfData it becomes "host/epg/".
        this.mSharedPreferences.edit().putString("configLiveEpgUrl", pUrlEpg).commit();
    }

    /**
     * Définit l'url du pds à lire.
     * 
     * @param mPdsUrl
     *           String: url du pds à lire.
     */
    public void setPdsUrl(final String mPdsUrl) {
        // Shares "configLivePdsUrlDefault" with setConfData; the later commit wins.
        this.mSharedPreferences.edit().putString("configLivePdsUrlDefault", mPdsUrl)
                .commit();
    }
    
    /**
     * Retourne si la qualité vidéo de l'EPG doit être limitée
     * 
     * @return boolean : Si la qualité vidéo doit être limitée ou non
     */
    public boolean hasLiveVideoQualityLimit() {
        // Reads the default store, so it stays false unless something writes this key into the
        // default preferences.
        return mDefaultSharedPreferences.getBoolean(SHARED_PREF_LIMIT_LIVE_VIDEO_QUALITY, false);
    }
    
    /**
     * Retourne si l'application doit se conncter en OAuth
     * 
     * @return boolean : use oauth ?
     */
    public boolean isAppMustUseOAuth() {
        // Falls back to true when setConfData has never stored the flag.
        return mSharedPreferences.getBoolean(SHARED_PREF_CONF_USE_OAUTH, true);
    }

    /**
     * Returns null when the key has never been stored, so callers must check for null.
     */
    public String getConfData() {

        String configValue = null;

        configValue = mSharedPreferences.getString(SharePref.SHARED_PREF_CONFIG_DATA_KEY, null);

        return configValue;

    }

    /**
     * Validation throws before anything is committed. Values already put into the editor when an
     * exception fires are dropped, because the editor is never committed, and the previous
     * configuration stays intact.
     */
    @SuppressWarnings("deprecation")
	public void setConfData(final WsConfigData pWsConfigData) throws Exception {

        // A null configuration fails before any editor is opened.
        if (pWsConfigData == null) {
            throw new Exception("Le fichier de configuration est invalide");
        }

        // Every value below is staged in this single editor and only persisted when commit runs at
        // the end.
        final SharedPreferences.Editor editor = mSharedPreferences.edit();

        // -- Liens facturation et assistance
        editor.putString(SHARED_PREF_URL_FACTURATION, pWsConfigData.getConfigUrlFacturation());
        // A null getter result removes the key rather than storing null.
        editor.putString(SHARED_PREF_FACT_LIEN, pWsConfigData.getConfigFactLien());
        editor.putString(SHARED_PREF_URL_ASSISTANCE, pWsConfigData.getConfigUrlAssistance());

        // -- Banniere
        editor.putString(SharePref.SHARED_PREF_BANNIERE_IMAGE, pWsConfigData.getConfigBanniereImage());
        editor.putString(SharePref.SHARED_PREF_BANNIERE_URL, pWsConfigData.getConfigBanniereUrl());

        String epgUrl = pWsConfigData.getConfigEpgUrl();
        // A missing EPG URL aborts the whole save, including the facturation and banner values
        // already staged above.
        if (epgUrl == null) {
            throw new Exception("Le fichier de configuration est invalide - URL EPG manquant");
        }

        // Normalizes to one trailing slash, so later paths can be appended directly. For example,
        // "x/epg" becomes "x/epg/", while "x/epg/" is left unchanged.
        if (!epgUrl.endsWith("/")) {
            epgUrl = epgUrl.concat("/");
        }
        
        //-- Sauvegarde du paramètre permettant de savoir si la box a une offre 4G
        final int xsa = pWsConfigData.getXSAValue();
        // Tests bit value 4 of the XSA number. For example, xsa = 6 (binary 110) gives 6 & 4 = 4,
        // which stores true, and xsa = 3 (binary 011) gives 0, which stores false.
        if ((xsa & 4) == 4) {
            editor.putBoolean(SHARED_PREF_HAS_4G_OFFER, true);
        } else {
            editor.putBoolean(SHARED_PREF_HAS_4G_OFFER, false);
        }
        
        // -- Sauvegarde du parametre permettant de savoir si la connectivité est en 2G
        editor.putString(SHARED_PREF_2G_CONNECTIVITY, pWsConfigData.getConfig2GConnectivity());
                
        // -- Configuration Live et Vod
        editor.putString("configLiveEpgUrl", epgUrl);
        // The normalized EPG URL overwrites anything stored earlier by setEpgUrl.
        editor.putString("configLiveEpgImageUrl", pWsConfigData.getConfigImageEpgUrl());

        // -- White Box / OAuth
        editor.putString("configLiveOAuthExplicite", pWsConfigData.getConfigOAuthUrlExplicite());
        // The explicit and implicit OAuth URLs replace the values stored earlier by setOAuthUrl,
        // and the wanbox URL replaces the one from setWANBoxUrl.
        editor.putString("configLiveOAuthImplicite", pWsConfigData.getConfigOAuthUrlImplicite());
        editor.putString("configWanboxUrl", pWsConfigData.getConfigWanboxUrl());
        
        // -- SMASH CUSTOMER ID
        editor.putString("configLiveSmashCustomerId", pWsConfigData.getConfigSMASHCustomerId());
        
        // -- URL DU PDS
        editor.putString("configLivePdsUrlDefault", pWsConfigData.getConfigUrlPdsDefault());
        // Written as an int, matching setPdsVersion under the same key.
        editor.putInt("configLiveNumeroPdsDefault", pWsConfigData.getConfigNumeroPdsDefault());

        // -- Messages
        editor.putString(SHARED_PREF_MESSAGES_CONNEXION_INDISPO, pWsConfigData.getMessagesConnexionIndispo());
        // Each message replaces the stored one, or removes it when the configuration returns null.
        editor.putString(SHARED_PREF_MESSAGES_COUV_GSM, pWsConfigData.getMessagesCouvGsm());
        editor.putString(SHARED_PREF_MESSAGES_COUV_WIFI, pWsConfigData.getMessagesCouvWifi());
        editor.putString(SHARED_PREF_MESSAGES_DL_CONF, pWsConfigData.getMessagesDLConf());
        editor.putString(SHARED_PREF_MESSAGES_FACT_AUTRES, pWsConfigData.getMessagesFactAutres());
        editor.putString(SHARED_PREF_MESSAGES_FACT_ENT, pWsConfigData.getMessagesFactEnt());
        editor.putString(SHARED_PREF_MESSAGES_FACT_ENT_ILLIMITE, pWsConfigData.getMessagesFactEntIllimite());
        editor.putString(SHARED_PREF_MESSAGES_FACT_ENT_NON_ILLIMITE, pWsConfigData.getMessagesFactEntNonIllimite());
        editor.putString(SHARED_PREF_MESSAGES_FACT_GP1, pWsConfigData.getMessagesFactGp1());
        editor.putString(SHARED_PREF_MESSAGES_FACT_GP2, pWsConfigData.getMessagesFactGp2());
        editor.putString(SHARED_PREF_MESSAGES_FACT_PP, pWsConfigData.getMessagesFactPP());
        editor.putString(SHARED_PREF_MESSAGES_FACT_PRO, pWsConfigData.getMessagesFactPro());
        editor.putString(SHARED_PREF_MESSAGES_FACT_UM1, pWsConfigData.getMessagesFactUm1());
        editor.putString(SHARED_PREF_MESSAGES_FACT_UM2, pWsConfigData.getMessagesFactUm2());
        editor.putString(SHARED_PREF_MESSAGES_ROAMING_GSM, pWsConfigData.getMessagesRoamingGsm());
        editor.putString(SharePref.SHARED_PREF_MESSAGES_Xrat1, pWsConfigData.getMessagesXrat1());
        editor.putString(SharePref.SHARED_PREF_MESSAGES_Xrat2, pWsConfigData.getMessagesXrat2());
        editor.putString(SHARED_PREF_MESSAGES_WIFI_OCCULTATION, pWsConfigData.getMessagesWifiOccultation());

        // -- Update de l'applciation
        editor.putString(SHARED_PREF_UPDATE_TEXT_POPUP, pWsConfigData.getAndroidTextPopup());
        // Stores the update URL next to the popup text.
        editor.putString(SHARED_PREF_UPDATE_URL_UPDATE, pWsConfigData.getAndroidUrlUpdate());
        
        //XRDS
        editor.putInt(SharePref.SHARED_PREF_NUMBER_RDS, pWsConfigData.getNetworkXRDS());        
        
        //-- UNL
        editor.putString(SharePref.SHARED_PREF_NUMBER_UNL, pWsConfigData.mNetworkXUNL);
        
        //-- XLM
        editor.putString(SharePref.SHARED_PREF_NUMBER_LM, pWsConfigData.mNetworkXLM);
                
        // -- CATCH UP
        editor.putString(SHARED_PREF_CATCH_UP_URL, pWsConfigData.getConfigCatchUpUrl());
        
        final String clientCustomerValue = getClientCustomerValue(pWsConfigData);
        editor.putString("gdbb_sim_network_type", clientCustomerValue);
        
        // Unlike the other strings, an empty or null APN leaves the previously stored value in
        // place instead of clearing it.
        if (!TextUtils.isEmpty(pWsConfigData.getNetworkXAPN())){
        	editor.putString(SharePref.SHARED_PREF_X_APN, pWsConfigData.getNetworkXAPN());
        }
        // X-RAT and X-MSID are replaced, or removed when null. The stored X-RAT is not what
        // getXRAT returns.
        editor.putString(SharePref.SHARED_PREF_X_RAT, pWsConfigData.getNetworkXRAT());
        editor.putString(SharePref.SHARED_PREF_X_MSID, pWsConfigData.getNetworkMSID());
        // Sets the flag that isAppMustUseOAuth reads, replacing its default of true.
        editor.putBoolean(SharePref.SHARED_PREF_CONF_USE_OAUTH, pWsConfigData.isUseOAuth());

        editor.putBoolean(SharePref.USE_PUSH_RATING, pWsConfigData.usePushRating()).commit();
        
        editor.commit();

    }

	/**
	 * Returns "" when setConfData has not stored a value.
	 */
	public String getNumberUNL() {
		return mSharedPreferences.getString(SHARED_PREF_NUMBER_UNL, "");
	}

	public String getNumberXLM() {
		return mSharedPreferences.getString(SHARED_PREF_NUMBER_LM, "");
	}

	/**
	 * Returns 0 when absent, a value that cannot be told apart from a stored 0.
	 */
	public int getNumberXRDS() {
		return mSharedPreferences.getInt(SHARED_PREF_NUMBER_RDS, 0);
	}

	/**
	 * Like the message getters above, the facturation getters return "" when the key is absent or
	 * was removed by a null value.
	 */
	public String getMessageFacturationGP2() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_GP2, "");
	}

	public String getMessageFacturationGP1() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_GP1, "");
	}

	public String getMessageFacturationUM1() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_UM1, "");
	}

	public String getMessageFacturationEntIllimite() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_ENT_ILLIMITE, "");
	}

	public String getMessageFacturationEntNonIllimite() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_ENT_NON_ILLIMITE, "");
	}

	public String getMessageFacturationPP() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_PP, "");
	}

	public String getMessageFacturationAutres() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_AUTRES, "");
	}

	public String getMessageFacturationPro() {
		return mSharedPreferences.getString(SHARED_PREF_MESSAGES_FACT_PRO, "");
	}

    /**
     * Returns null rather than "" when absent, so callers need a null check.
     */
    public String getCatchUpUrl() {

        return mSharedPreferences.getString(SHARED_PREF_CATCH_UP_URL, null);
    }
	
    private String getClientCustomerValue(final WsConfigData pWsconfigData) {
        final String unl = pWsconfigData.getNetworkXUNL();
        final String lm = pWsconfigData.getNetworkXLM();
        final int rds = pWsconfigData.getNetworkXRDS();
        return "";
    }

    /**
     * Returns null when absent, or the last non-empty APN from any earlier configuration.
     */
    public String getApn() {
        return this.mSharedPreferences.getString(SHARED_PREF_X_APN, null);
    }

    /**
     * Classifies the current connection instead of reading the stored X-RAT. The LTE test runs
     * first, so an LTE link yields "4G" whatever the mobile checks below would say.
     */
    public String getXRAT(final Context pContext) {
        String x_rat;

        // A null context skips the NetworkUtils calls and yields "IN".
        if (pContext == null) {
            x_rat = "IN";
        } else if (NetworkUtils.isConnectedLTE(pContext)) {
            x_rat = "4G";
        } else if (NetworkUtils.isConnectedMobile(pContext)) {
            // A mobile connection counts as "3G" when it is fast and as "2G" otherwise.
            if (NetworkUtils.isConnectedFast(pContext)) {
                x_rat = "3G";
            } else {
                x_rat = "2G";
            }

        } else {
            // Any connection that is neither LTE nor mobile, or no connection at all, is reported
            // as "IN".
            x_rat = "IN";
        }

        return x_rat;
    }
    
    /**
     * Returns "" when setConfData has stored no MSID or removed it because the value was null.
     */
    public String getMSID() {
        return mSharedPreferences.getString(SHARED_PREF_X_MSID, "");
    }

    /**
     * This literal key is never written by this class, so the value stays false unless something
     * else stores it in the private file.
     */
    public boolean getShowRemote() {
        return mSharedPreferences.getBoolean("show_remote_button", false);

    }

    /**
     * Returns "" until setOAuthUrl or setConfData stores a value.
     */
    public String getUrlAuthentImplicite() {

        return mSharedPreferences.getString("configLiveOAuthImplicite", "");
    }

	public String getUrlAuthentExplicite() {
        return mSharedPreferences.getString("configLiveOAuthExplicite", "");
    }

    /**
     * Returns "" when setAccountUsername has never run or was given null.
     */
    public String getAccountUsername() {
        return this.mSharedPreferences.getString(SHARED_PREF_ACCOUNT_USERNAME, "");
    }

    /**
     * Reflects the bit-4 test done in setConfData, and is false before any configuration has been
     * saved.
     */
    public boolean isCustomerHas4GOffer() {
        return this.mSharedPreferences.getBoolean(SHARED_PREF_HAS_4G_OFFER, false);
    }

    /**
     * Sauvegarde si le wifi courant est celui de la Bbox
     * @param pIsWifiBbox
     */
    public void setWifiIsBbox(final boolean pIsWifiBbox) {

        // Stored with a synchronous commit, so isWifiOnBbox sees the value right after this call
        // returns.
        this.mSharedPreferences.edit().putBoolean(IS_WIFI_ON_BBOX, pIsWifiBbox).commit();
    }

    /**
     * Defaults to false until setWifiIsBbox has been called.
     */
    public boolean isWifiOnBbox() {

        return this.mSharedPreferences.getBoolean(IS_WIFI_ON_BBOX, false);
    }

    /**
     * Defaults to false before setConfData stores the configuration's push-rating flag.
     */
    public boolean usePushRating() {
        return this.mSharedPreferences.getBoolean(USE_PUSH_RATING, false);
    }

}
