/*
 * Holds the fixed strings and numbers that callers pass to AtInternetTracker: page names for
 * screen hits, level and site-indicator numbers, custom-variable values, chapter labels and
 * gesture names. A page name goes out through sendScreenTrackerEvent together with a level. That
 * level is sent with setLevel2 and also decides whether the connection status is attached.
 * Site-indicator numbers are custom-variable ids, while chapter and event names feed setChapter1
 * or Gestures().add. The fields are static but not final, so assigning one anywhere changes what
 * every later hit sends.
 */
package com.sollevia.bouygues.btv.atInternet;

/**
 * Values are already lowercase with words joined by underscores, so normalizeName in the tracker
 * leaves them unchanged wherever it is applied.
 */
public class AtInternetEnums {

    //PAGES

    // SPLASH SCREEN
    public static String PAGE_SPlASH_SCREEN = "splashscreen";

    // INTERSTITIAL SCREEN
    public static String PAGE_INTERSTITIAL_SCREEN = "legion_1er_episode";

    // HOME REPLAY
    public static String PAGE_TOUS_LES_REPLAYS = "tous_les_replays";

    // DOSSIER REPLAY
    public static String PAGE_DOSSIER_REPLAY = "dossier_replay";
    // HOME REPLAY ( vous aimerez )
    public static String PAGE_VOUS_AIMEREZ = "vous_aimerez";

    // HOME Radio
    public static String PAGE_RADIO = "radio";

    /**
     * Same string as FILTER_CHAPTER_1, so this page name and that chapter label read identically
     * in reports.
     */
    public static String PAGE_FILTER_LES_CHAINES = "filtrer_les_chaines";

    public static String PAGE_DETAIL_RADIO = "detail_radio";

    public static String PAGE_DETAIL_PROGRAMME = "detail_programme";

    // GUIDE TV ( MAINTENANT )
    public static String PAGE_MAINTENANT = "maintenant";

    // GUIDE TV ( CE SOIR )
    public static String PAGE_CE_SOIR = "ce_soir";

    // GUIDE TV ( POUR VOUS )
    public static String PAGE_POUR_VOUS = "pour_vous";


    /**
     * Shares its value with PAGE_DETAIL_PROGRAMME, so hits sent with either constant carry the
     * same page name and cannot be told apart by it.
     */
    public static String PAGE_DETAIL_PROGRAMME_VIDEO = "detail_programme";


    // TELECOMMANDE
    public static String PAGE_TELECOMMANDE_CONNECTED = "telecommande_connectee";
    public static String PAGE_TELECOMMANDE_NOT_CONNECTED = "telecommande_non_connectee";


    // SETTINGS
    public static String PAGE_SETTINGS = "settings";

    // AUTHENTICATION
    public static String PAGE_AUTHENTICATION = "page_de_connexion";


    // LIKE/POPUP
    public static String PAGE_LIKE_POPUP = "laisser_un_avis";

    // GUIDE TV
    public static String PAGE_GUIDE_TV = "guide_tv";

    // GUIDE TV ACTIONS -> details
    public static String PAGE_GUIDE_TV_DETAILS = "fiche_info_programme";

    // GUIDE TV ACTIONS -> search
    public static String PAGE_GUIDE_TV_SEARCH = "recherche_guide_tv";

    public static String PAGE_TERMS_OF_USE = "condition_generales_utilistaion";

    public static String PAGE_LIVE = "live";

    public static String PAGE_REPLAY = "replay";



    public static String PAGE_MEDIA_STOP = "media_stop";


    // FIXED CUSTOM DATA

    // OS NAME
    public static String OS_NAME = "android";

    // LEVELS
    public static int PAGE_LEVEL_1 = 1;
    /**
     * Levels go to setLevel2, and setCustomData adds the connection status only when the level is
     * above 1. A hit sent with PAGE_LEVEL_1 therefore carries only OS_NAME, while PAGE_LEVEL_2 and
     * higher also carry the status.
     */
    public static int PAGE_LEVEL_2 = 2;
    public static int PAGE_LEVEL_3 = 3;
    public static int PAGE_LEVEL_4 = 4;
    public static int PAGE_LEVEL_5 = 5;
    public static int PAGE_LEVEL_6 = 6;
    public static int PAGE_LEVEL_7 = 7;
    public static int PAGE_LEVEL_8 = 8;

    // CONNECTION STATUS
    public static String CONNECTION_STATUS_CONNECTED = "connecté";
    /**
     * Exactly one of these two goes under SITE_INDICATOR_2, chosen by
     * authService.isAuthenticated(), and only for levels above 1. The accented letters are sent as
     * written, since normalizeName only lowercases and replaces spaces.
     */
    public static String CONNECTION_STATUS_NOT_CONNECTED = "déconnecté";

    // CONNECTION TYPE
    public static String CONNECTION_TYPE_MOBILE = "reseau_mobile";
    public static String CONNECTION_TYPE_BOUYGUES_WIFI = "wifi";
    public static String CONNECTION_TYPE_WIFI_TIERS = "wifi_tiers";


    // SITE INDICATORS
    public static int SITE_INDICATOR_1 = 1;
    /**
     * Site indicators are custom-variable ids. The tracker itself fills 1 with OS_NAME and 2 with
     * the connection status; higher ids can be sent through SiteIndicatorItem lists.
     */
    public static int SITE_INDICATOR_2 = 2;
    public static int SITE_INDICATOR_3 = 3;
    public static int SITE_INDICATOR_4 = 4;
    public static int SITE_INDICATOR_5 = 5;
    public static int SITE_INDICATOR_6 = 6;
    public static int SITE_INDICATOR_7 = 7;
    public static int SITE_INDICATOR_8 = 8;
    public static int SITE_INDICATOR_9 = 9;



    //******************************************* CHAPITRE 1 *******************************************

    // INTERSTITIAL SCREEN
    public static String INTERSTITIAL_CHAPTER_1 = "publicite_ouverture";
    /**
     * Chapter labels fill the chapter arguments of sendScreenTrackerEvent or
     * sendEventTrackerEvent. Only the six-argument gesture overload passes them through
     * normalizeName; every screen overload sends them as given.
     */
    public static String DOSSIER_REPLAY_CHAPTER_1 = "sortie_app_replay";
    public static String ANIMATION_CHAPTER_1 = "contenu_promotionnel";
    public static String LIKE_POPUP_CHAPTER_1 = "laisser_avis";
    public static String PLAYER_CHAPTER_1 = "position_lecteur";

    public static String EVENT_NOM = "nom";
    public static String EVENT_OUI = "oui";

    // GUIDE TV FILTERS
    public static String GUIDE_GENRES_CHAPTER_1 = "filtrer_les_genres";
    public static String GUIDE_HOUR_CHAPTER_1 = "filtrer_les_heures";
    public static String GUIDE_DAY_CHAPTER_1 = "filtrer_les_jours";

    // GUIDE TV DETAILS ACTIONS
    public static String DETAILS_CHAPTER_1 = "actions_fiche_info_programme";

    public static String PLAY_CHAPTER_1 = "media_play";

    public static String PLAY_CHAPTER_2 = "video";

    public static String FILTER_CHAPTER_1 = "filtrer_les_chaines";


    //******************************************* NAME *******************************************
    public static String EVENT_NAME_FAVORITE = "favoris";
    /**
     * Event names become the first argument of Gestures().add. The (eventName, lvl, action)
     * overload sends them without normalizeName.
     */
    public static String EVENT_NAME_RECORD = "enregistrer";
    public static String EVENT_NAME_REMINDER = "rappel";
    public static String EVENT_GOUS_OUTSIDE_APP = "widget_hors_app";
    public static String EVENT_PLAYER_TOP_SMALL = "widget_on_app";
    public static String EVENT_PLAYER_TOP = "header";
    public static String EVENT_PLAYER_FULL_SCREEN = "plein_ecran";

    public static String EVENT_APPLICATION_ACTIVE = "application_active";


}
