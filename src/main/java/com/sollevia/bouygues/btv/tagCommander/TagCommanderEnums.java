/*
 * Holds the string constants that TagCommanderTracker uses as data keys and values for
 * TagCommander hits. Constants whose names end in _NAME, plus the click keys, are used by the
 * tracker as keys. Many of the others are the values stored under those keys, such as site, mode,
 * flag and page labels. The class has no logic, so every behaviour tied to a constant comes from
 * the code that reads it.
 */
package com.sollevia.bouygues.btv.tagCommander;

/**
 * The class has no methods, and none of its fields is final, so an assignment from any class
 * changes the value that every later hit reads.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public class TagCommanderEnums {

    /**
     * These are the keys sendEvent uses for its action, category and nom arguments, next to
     * EVENT_NAME for the event argument.
     */
    public static String ACTION_CLICK_NAME = "ACTIONCLICK";
    public static String CATEGORY_CLICK_NAME = "CATEGORIECLICK";
    public static String NOM_CLICK_NAME = "NOMCLICK";
    /**
     * These are possible values for the EVENT key; the tracker forwards whatever event string it
     * receives, so the callers decide which one is sent.
     */
    public static String EVENT_CLICK = "clic";
    public static String EVENT_LOAD = "load";
    public static String EVENT_NAME = "EVENT";
    //templates
    public static String ACTION_CLICK = "Clic";
    public static String CATEGORY_TELECHARGEMENT = "Info_telechargement_epg";
    public static String NOM_LANCEMENT = "Lancement";
    public static String ACTION_CLICK_REDIRECTION = "Clic_Redirection";
    public static String ACTION_CLICK_SELECTION = "Clic_Selection";
    public static String CATEGORY_CHROMECAST = "Chromecast";
    public static String CATEGORY_TIMESHIFTING = "Time_Shifting";
    public static String CATEGORY_STARTOVER = "Start_over";
    public static String NOM_STARTOVER_LANCEMENT = "Start_over_lancement";
    public static String NOM_STARTOVER_FINISHED = "Start_over_fin";
    /**
     * CATEGORIE_PROGRAMME and CATEGORY_PROGRAMME hold the same text, so either name gives an
     * identical value.
     */
    public static String CATEGORIE_PROGRAMME = "CATEGORIE_PROGRAMME";
    public static String CATEGORY_PROGRAMME = "CATEGORIE_PROGRAMME";
    // Site fix properties
    public static String SITE_NAME = "SITE";
    /**
     * SITE_TYPE and OS are the values the tracker's constructor stores as permanent data under
     * SITE_NAME and XT_OS_NAME.
     */
    public static String SITE_TYPE = "B.tv";
    public static String XT_OS_NAME = "XT_OS";
    public static String OS = "Android";
    public static String XT_SITE_ID_NAME = "XT_SITE_ID";
    public static String ENV_NAME = "ENV";
    public static String VERSION_TCK_NAME = "VERSION_TCK";
    /**
     * The "1" in PAGE_LVL_1 is also the value the tracker's constructor stores under
     * VERSION_TCK_NAME, so changing it changes that permanent value too.
     */
    public static String PAGE_LVL_1 = "1";
    public static String PAGE_LVL_2 = "2";
    public static String PAGE_LVL_3 = "3";
    public static String PAGE_LVL_4 = "4";
    public static String PAGE_LVL_5 = "5";
    public static String PAGE_LVL_6 = "6";
    public static String PAGE_LVL_7 = "7";
    public static String PAGE_LVL_8 = "8";
    public static String PAGE_LVL_9 = "9";
    public static String OPT_IN_ANALYTICS_NAME = "OPT_IN_ANALYTICS";
    public static String XT_MEDIA_TYPE = "XT_MEDIA_TYPE";
    public static String TYPE_VIDEO = "video";
    public static String TEMPS_LECTURE = "TEMPS_LECTURE";
    /**
     * TRUE_STRING and FALSE_STRING are the text forms the tracker writes for flags: each consent
     * opt-in is mapped to one of them, and OPT_IN_ANALYTICS is set to TRUE_STRING at construction.
     */
    public static String TRUE_STRING = "TRUE";
    public static String FALSE_STRING = "FALSE";
    public static String EPG_DOWNLOAD = "epg_";
    public static String EPG = "EPG";
    //Permanent Page Properties
    public static String PAGE_NAME = "PAGE";
    /**
     * Several UNIVERS_* values share their text with PAGECATEGORIE_* values, for example "Erreur",
     * "Replay" and "PremiereVisite", so only the key a value is sent under tells which field it
     * fills.
     */
    public static String UNIVERS_ERREUR = "Erreur";
    public static String UNIVERS_PERMIERE_VISITE = "PremiereVisite";
    public static String UNIVERS_REPLAY = "Replay";
    public static String UNIVERS_TV = "TV";
    public static String UNIVERS_RADIO = "Radio";
    public static String UNIVERS_TELECOMMANDE = "Telecommande";
    public static String UNIVERS_HOME = "Home";
    public static String UNIVERS_GUIDE = "Guide";
    public static String UNIVERS_REGLAGES = "Reglages";
    public static String UNIVERS_NAME = "UNIVERS";
    public static String PARCOURS_NAME = "PARCOURS";
    public static String PAGECATEGORIE_CONNEXION = "Connexion";
    public static String PAGECATEGORIE_NAME = "PAGECATEGORIE";
    public static String PAGECATEGORIE_ERREUR = "Erreur";
    public static String PAGECATEGORIE_PERMIERE_VISITE = "PremiereVisite";
    public static String PAGECATEGORIE_UTILISATION = "Utilisation";
    public static String PAGECATEGORIE_FICHE = "Fiche";
    public static String PAGECATEGORIE_FORMULAIRE = "Formulaire";
    public static String PAGECATEGORIE_LIVE = "Live";
    public static String PAGECATEGORIE_REPLAY = "Replay";
    public static String PAGECATEGORIE_TUTORIEL = "Tutoriel";
    public static String PAGECATEGORIE_INFORMATION = "Information";
    public static String PAGECATEGORIE_FILTRE = "Filtre";
    public static String PAGECATEGORIE_LISTE = "Liste";
    /**
     * The tracker sends the pageValue argument under XT_NIVEAUX_2_NAME, separately from PAGE_NAME,
     * which carries the page argument.
     */
    public static String XT_NIVEAUX_2_NAME = "XT_NIVEAUX_2";
    public static String PAGE_VOS_SERVICES = "Vos_services";
    public static String PAGE_BOX_NON_DETECTEE = "Box_non_detectee";
    public static String PAGE_BOX_DETECTEE = "Box_detectee";
    public static String PAGE_BOX_MOT_DE_PASSE = "Page de connexion";
    public static String PAGE_BOX_TELECOMMANDE_MIAMI = "Telecommande_miami";
    public static String PAGE_BOX_TELECOMMANDE_SENSATION = "Telecommande_sensation";
    public static String PAGE_TERMS_OF_USE = "Conditions_generales_utilisation";
    public static String PAGE_TERMS_OF_USE_MORE_INFO = "Conditions_generales_utilisation_en_savoir_plus";
    public static String PAGE_CGU = "CGU";
    public static String PAGE_CONNEXION = "Page_de_connexion";
    public static String PAGE_SPLASHSCREEN = "Splashscreen";
    public static String PAGE_TUTORIEL = "Tutoriel";
    public static String PAGE_FILTRE_LES_CHAINES = "Filtrer_les_chaines";
    public static String PAGE_SETTINGS = "Settings";
    public static String PAGE_LISTE_PROGRAMMES = "Liste_programmes";
    public static String PAGE_GUIDE = "Guide_TV";
    public static String PAGE_MES_ENREGISTREMENTS = "Mes_enregistrements";
    public static String PAGE_FILTER_DATE = "FILTRE_DATE";
    public static String PAGE_FILTER_MOMENT = "FILTRE_MOMENT";
    public static String PAGE_LAISSER_UN_AVIS = "Laisser_un_avis";
    public static String PAGE_MAINTENANT = "Maintenant";
    public static String PAGE_RADIO = "Radio";
    public static String PAGE_DETAILS_RADIO = "Detail_Radio";
    public static String PAGE_LISTE_CHAINE = "Liste_chaine";
    public static String PAGE_LECTURE_LIVE_FULL_SCREEN = "Lecture_live_full_screen";
    public static String PAGE_LECTURE_LIVE = "Lecture_live";
    public static String PAGE_FIN_LIVE = "Fin_live";
    public static String PAGE_FIN_REPLAY = "Fin_replay";
    public static String PAGE_ERREUR = "Page_erreur";
    public static String NOM_CHAINE = "NOM_CHAINE";
    public static String PAGE_CE_SOIR = "Ce_soir";
    public static String PAGE_AUJOURD_HUI_VALIDATION = "Aujourd_hui_validation_filtre";
    public static String PAGE_AUJOURD_HUI_AFFICHAGE = "Aujourd_hui_affichage";
    public static String PAGE_LISTE_EPISODES = "Liste_episodes";
    public static String PAGE_LECTURE_REPLAY = "Lecture_replay";
    public static String PAGE_FICHE_EPISODE = "Fiche_episode";
    public static String PAGE_DETAIL_PROGRAMME = "Detail_programme";
    public static String PAGE_RECHERCH_GUIDE_TV = "Recherche_guide_TV";
    /**
     * CONNEXION_NAME is sent on every page and event hit. Its value is CONNEXION_CONNECT_TYPE "1"
     * when AuthService reports the user as authenticated, and CONNEXION_DISCONNECTE_TYPE "0"
     * otherwise.
     */
    public static String CONNEXION_NAME = "CONNEXION";
    public static String CONNEXION_CONNECT_TYPE = "1";
    public static String CONNEXION_DISCONNECTE_TYPE = "0";
    /**
     * The key is set only for authenticated users, to one of the three mode values below;
     * FIXE_AND_MOBILE_MODE is one comma-joined string, not two entries.
     */
    public static String LIGNESMARCHESPOSSEDEES_NAME = "LIGNESMARCHESPOSSEDEES";
    public static String FIXE_AND_MOBILE_MODE = "MOBILE,FIXE";
    public static String FIXE_MODE = "FIXE";
    public static String MOBILE_MODE = "MOBILE";
    public static String IDSCONTRATS_NAME = "IDSCONTRATS";
    /**
     * The tracker fills these three opt-in keys on every hit from ConsentDataProvider's
     * personal-data, advertising and audience checks, in that order.
     */
    public static String OPT_IN_DMP_NAME = "OPT_IN_DMP";
    public static String OPT_IN_PUBLICITES_NAME = "OPT_IN_PUBLICITES";
    public static String OPT_IN_EVDEVIO_NAME = "OPT_IN_EVDEVIO";
    /**
     * TYPE_RESEAU_NAME gets WIFI_TYPE when GsmService reports a Wi-Fi connection; otherwise it
     * carries whatever GsmService.getNetworkType returns, which need not match any constant here.
     */
    public static String TYPE_RESEAU_NAME = "TYPE_RESEAU";
    public static String WIFI_TYPE = "wifi";
}
