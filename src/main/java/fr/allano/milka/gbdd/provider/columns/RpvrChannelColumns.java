/*
 * Column-name constants for channel rows. Implementing classes can use them unqualified as
 * projection entries and ContentValues keys. The string values are the real column names, not the
 * constant names, and they mix camelCase, snake_case and capitalised forms.
 */
package fr.allano.milka.gbdd.provider.columns;

/**
 * Expose les constantes de la table Channel.
 *
 *
 */
public interface RpvrChannelColumns {

    String POSITION_ID = "position_id";
    /**
     * The constant ends in _ID, but the stored column name is zapping_number, with no suffix.
     */
    String ZAPPING_NUMBER_ID = "zapping_number";
    /**
     * The value is epgId, unlike RpvrCacheProgramsLoadedColumns.EPG_ID, which is epg_id, so the
     * two constants cannot be swapped.
     */
    String EPG_ID = "epgId";
    String NAME = "name";
    String THEME_KEY = "themeKey";
    String PROTECTION_LEVEL = "protectionLevel";
    String WIFI = "wifi";
    String SERVICE_PLAN_ID = "servicePlanId";
    String LOGO_URL = "logoUrl";
    /**
     * Keep the exact case here, because ContentValues keys are matched case-sensitively.
     */
    String ZAP_ADSL = "ZapADSL";
    String RPVR = "RPVR";
    String IS_FAVORITE = "favorite";
    String ZAP_CABLE = "ZapCABLE";
    String ZAP_FTTH = "ZapFTTH";
    String BROADCAST_RIGHT = "broadcastRight";
    String HAS_EPG_INFORMATION = "hasEpgInformation";
    String RESEAU2G="reseau2G";
    String RESEAU3G="reseau3G";
    String RESEAU4G="reseau4G";
    String DESCRIPTION="description";
    String STREAMING_URL="streamingUrl";
    String STREAMING_URL_3G_UNAUTHENTICATED="streamingUrl3GUnauthenticated";
    String STREAMING_URL_3G="streamingUrl3G";
    String PRIVATE_DATA_1="privateData1";
    String PRIVATE_DATA_2="privateData2";
    String WIFI_BBOX="wifiBbox";
    String DRM_OPTIONS="drmOptions";
    String LOGO_BIG="logoBig";
    String LOGO_SMALL="logoSmall";
}
