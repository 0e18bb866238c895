/*
 * Holds configuration values as one Serializable bean: service URLs, network values, Android
 * update data and user-facing messages, each read and written through getters and setters. Most
 * String fields start as empty strings, so callers can compare them without null checks, while a
 * few start null until their setter runs. The constructor fills the Wi-Fi billing message from a
 * string resource, and that value has no setter afterwards. getConfigAllow2GConnectivity and
 * has3G_4G_connexion derive their answers from other fields instead of storing a value of their
 * own.
 */
package fr.allano.tv.v2.android.data.model;

import android.content.Context;

import fr.allano.tv.android.R;

import java.io.Serializable;

/**
 * Every field is a String, Integer, int or boolean, so the whole object serializes. The Context
 * passed to the constructor is only read, not kept, so it never enters the serialized form.
 */
public class WsConfigData implements Serializable {

    private String mConfig2GConnectivity = "";
    private String mConfigEpgUrl = "";
    private String mConfigOAuthUrlExplicite = "";
    private String mConfigOAuthUrlImplicite = "";
    private String mConfigWanboxUrl = "";
    private String mConfigSMASHCustomerId = "";
    /**
     * Unlike the fields above, this one starts null, as do the config fields below that have no
     * initializer; their getters return null until the matching setter runs.
     */
    private String mConfigCatchUpUrl;
    private String mConfigUrlPdsDefaultAdsl = "";
    private String mConfigUrlAssistance = "";
    private String mConfigUrlFacturation = "";
    private String mConfigFactLien = "";
    private String mConfigBanniereImage = "";
    private String mConfigBanniereUrl = "";
    /**
     * Boxed Integer, so it can be null when no default number was set; unboxing it into an int
     * before any set would throw NullPointerException.
     */
    private Integer mConfigNumeroPdsDefault;
    private String mConfigUrlPdsDefault;
    private String mConfigImageEpgUrl;

    /**
     * Public as well as having accessors, so code may write it directly without going through
     * setNetworkXLM; the same holds for mNetworkXRDS and mNetworkXUNL.
     */
    public String mNetworkXLM = "";
    private String mNetworkXRAT = "";
    /**
     * Null until setNetworkApn or setNetworkMSID runs, unlike the neighbouring network fields that
     * start empty.
     */
    private String mNetworkAPN;
    private String mNetworkMSID;
    public int mNetworkXRDS = 0;
    private String mNetworkXRIH = "";

    public String mNetworkXUNL = "";


    /**
     * Stays -1 until setAndroidAppMajorVer or setAndroidAppMinorVer is called, so a negative value
     * means no version has been set.
     */
    private int mAndroidAppMajorVer = -1;
    private int mAndroidAppMinorVer = -1;
    private String mAndroidApplicationName = "";
    private String mAndroidTextPopup = "";
    private String mAndroidUrlUpdate = "";
    private String mAndroidVersion = "";
    private String mMessagesCouvGsm = "";
    private String mMessagesRoamingGsm = "";
    private String mMessagesCouvWifi = "";
    private String mMessagesDLConf = "";
    private String mMessagesConnexionIndispo = "";
    private String mMessagesFactAutres = "";
    private String mMessagesFactEnt = "";
    private String mMessagesFactEntIllimite = "";
    private String mMessagesFactEntNonIllimite = "";
    private String mMessagesFactGp1 = "";
    private String mMessagesFactGp2 = "";
    private String mMessagesFactPP = "";
    private String mMessagesFactPro = "";
    private String mMessagesFactUm1 = "";
    private String mMessagesFactUm2 = "";
    private String mMessagesXrat1 = "";
    private String mMessagesXrat2 = "";
    private String mMessagesWifiOccultation = "";
    /**
     * Filled only by the constructor from a string resource; no setter exists, so it stays fixed
     * for the life of the object.
     */
    private String mMessageWifiFacturation = "";
    private int mXSAValue = 0;
    private boolean mUseOAuthForLive = false;
    /**
     * OAuth use defaults to on while push rating defaults to off; each changes only through its
     * setter.
     */
    private boolean mUseOAuth = true;
    private boolean mUsePushRating = false;


    /**
     * Needs a non-null Context because it reads R.string.wifi_billing_message at construction. On
     * deserialization this constructor does not run, and the message comes back from the
     * serialized data instead.
     */
    public WsConfigData(Context ctx) {
        mMessageWifiFacturation = ctx.getString(R.string.wifi_billing_message);
    }

    public boolean isUseOAuth() {
        return mUseOAuth;
    }

    public void setUseOAuth(boolean mUseOAuth) {
        this.mUseOAuth = mUseOAuth;
    }


    public boolean usePushRating() {
        return mUsePushRating;
    }

    public void setUsePushRating(boolean usePushRating) {
        mUsePushRating = usePushRating;
    }


    /**
     * Returns the resource text captured at construction, in the locale of the Context given then.
     */
    public String getMessageWifiFacturation() {
        return mMessageWifiFacturation;
    }

    public String getConfigOAuthUrlExplicite() {
        return mConfigOAuthUrlExplicite;
    }

    public void setConfigOAuthUrlExplicite(String configOAuthUrlExplicite) {
        this.mConfigOAuthUrlExplicite = configOAuthUrlExplicite;
    }

    /**
     * Returns 0 until setXSAValue runs.
     */
    public int getXSAValue() {
        return mXSAValue;
    }

    public void setXSAValue(int xSAValue) {
        this.mXSAValue = xSAValue;
    }


    public String getConfigOAuthUrlImplicite() {
        return mConfigOAuthUrlImplicite;
    }

    public void setConfigOAuthUrlImplicite(String configOAuthUrlImplicite) {
        this.mConfigOAuthUrlImplicite = configOAuthUrlImplicite;
    }

    /**
     * Case-insensitive match on "OUI", so "oui" or "Oui" give true and anything else gives false,
     * including the default empty string. The stored value must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public boolean getConfigAllow2GConnectivity() {
        return getConfig2GConnectivity().equalsIgnoreCase("OUI");
    }

    public String getConfig2GConnectivity() {
        return mConfig2GConnectivity;
    }

    /**
     * Feeds getConfigAllow2GConnectivity and has3G_4G_connexion; passing null here makes those
     * checks throw NullPointerException.
     */
    public void setConfig2GConnectivity(String config2GConnectivity) {
        this.mConfig2GConnectivity = config2GConnectivity;
    }

    public String getConfigEpgUrl() {
        return mConfigEpgUrl;
    }

    public void setConfigEpgUrl(String configEpgUrl) {
        this.mConfigEpgUrl = configEpgUrl;
    }

    public String getConfigUrlAssistance() {
        return mConfigUrlAssistance;
    }

    public void setConfigUrlAssistance(String configUrlAssistance) {
        this.mConfigUrlAssistance = configUrlAssistance;
    }

    public String getConfigUrlFacturation() {
        return mConfigUrlFacturation;
    }

    public void setConfigUrlFacturation(String configUrlFacturation) {
        this.mConfigUrlFacturation = configUrlFacturation;
    }

    public String getConfigFactLien() {
        return mConfigFactLien;
    }

    public void setConfigFactLien(String factLien) {
        this.mConfigFactLien = factLien;
    }


    public String getConfigBanniereImage() {
        return mConfigBanniereImage;
    }

    public void setConfigBanniereImage(String configBanniereImage) {
        this.mConfigBanniereImage = configBanniereImage;
    }

    public String getConfigBanniereUrl() {
        return mConfigBanniereUrl;
    }

    public void setConfigBanniereUrl(String configBanniereUrl) {
        this.mConfigBanniereUrl = configBanniereUrl;
    }


    public String getConfigUrlPdsDefaultAdsl() {
        return mConfigUrlPdsDefaultAdsl;
    }

    public void setConfigUrlPdsDefaultAdsl(String mConfigUrlPdsDefaultAdsl) {
        this.mConfigUrlPdsDefaultAdsl = mConfigUrlPdsDefaultAdsl;
    }


    public String getNetworkXLM() {
        return mNetworkXLM;
    }

    public void setNetworkXLM(String networkXLM) {
        mNetworkXLM = networkXLM;
    }

    /**
     * Empty string until setNetworkXRAT runs; has3G_4G_connexion compares this value against "3G"
     * and "4G".
     */
    public String getNetworkXRAT() {
        return mNetworkXRAT;
    }

    public String getNetworkMSID() {
        return mNetworkMSID;
    }


    public void setNetworkXRAT(String networkXRAT) {
        mNetworkXRAT = networkXRAT;
    }

    public void setNetworkMSID(String msid) {
        mNetworkMSID = msid;
    }

    /**
     * Int counterpart of the string network values; it is 0 until set through the setter or
     * written directly through the public field.
     */
    public int getNetworkXRDS() {
        return mNetworkXRDS;
    }

    public void setNetworkXRDS(int networkXRDS) {
        mNetworkXRDS = networkXRDS;
    }

    public String getNetworkXRIH() {
        return mNetworkXRIH;
    }

    public void setNetworkXRIH(String networkXRIH) {
        mNetworkXRIH = networkXRIH;
    }

    public String getNetworkXUNL() {
        return mNetworkXUNL;
    }

    public void setNetworkXUNL(String networkXUNL) {
        mNetworkXUNL = networkXUNL;
    }


    public int getAndroidAppMajorVer() {
        return mAndroidAppMajorVer;
    }

    public void setAndroidAppMajorVer(int androidAppMajorVer) {
        this.mAndroidAppMajorVer = androidAppMajorVer;
    }

    public String getMessagesWifiOccultation() {
        return mMessagesWifiOccultation;
    }

    public void setMessagesWifiOccultation(String mMessagesWifiOccultation) {
        this.mMessagesWifiOccultation = mMessagesWifiOccultation;
    }

    public int getAndroidAppMinorVer() {
        return mAndroidAppMinorVer;
    }

    public void setAndroidAppMinorVer(int androidAppMinorVer) {
        this.mAndroidAppMinorVer = androidAppMinorVer;
    }

    public String getAndroidApplicationName() {
        return mAndroidApplicationName;
    }

    public void setAndroidApplicationName(String androidApplicationName) {
        this.mAndroidApplicationName = androidApplicationName;
    }

    public String getAndroidTextPopup() {
        return mAndroidTextPopup;
    }

    public void setAndroidTextPopup(String androidTextPopup) {
        this.mAndroidTextPopup = androidTextPopup;
    }

    public String getAndroidUrlUpdate() {
        return mAndroidUrlUpdate;
    }

    public void setAndroidUrlUpdate(String androidUrlUpdate) {
        this.mAndroidUrlUpdate = androidUrlUpdate;
    }

    /**
     * Stored as free text, separate from the numeric major and minor versions; nothing here keeps
     * the two in step.
     */
    public String getAndroidVersion() {
        return mAndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.mAndroidVersion = androidVersion;
    }

    public String getMessagesCouvGsm() {
        return mMessagesCouvGsm;
    }

    public void setMessagesCouvGsm(String messagesCouvGsm) {
        this.mMessagesCouvGsm = messagesCouvGsm;
    }

    public String getMessagesRoamingGsm() {
        return mMessagesRoamingGsm;
    }

    public void setMessagesRoamingGsm(String messagesRoamingGsm) {
        this.mMessagesRoamingGsm = messagesRoamingGsm;
    }

    public String getMessagesCouvWifi() {
        return mMessagesCouvWifi;
    }

    public void setMessagesCouvWifi(String messagesCouvWifi) {
        this.mMessagesCouvWifi = messagesCouvWifi;
    }

    public String getMessagesDLConf() {
        return mMessagesDLConf;
    }

    public void setMessagesDLConf(String messagesDLConf) {
        this.mMessagesDLConf = messagesDLConf;
    }

    public String getMessagesConnexionIndispo() {
        return mMessagesConnexionIndispo;
    }

    public void setMessagesConnexionIndispo(String messagesConnexionIndispo) {
        this.mMessagesConnexionIndispo = messagesConnexionIndispo;
    }

    public String getMessagesFactAutres() {
        return mMessagesFactAutres;
    }

    public void setMessagesFactAutres(String messagesFactAutres) {
        this.mMessagesFactAutres = messagesFactAutres;
    }

    public String getMessagesFactEnt() {
        return mMessagesFactEnt;
    }

    public void setMessagesFactEnt(String messagesFactEnt) {
        this.mMessagesFactEnt = messagesFactEnt;
    }

    public String getMessagesFactEntIllimite() {
        return mMessagesFactEntIllimite;
    }

    public void setMessagesFactEntIllimite(String messagesFactEntIllimite) {
        this.mMessagesFactEntIllimite = messagesFactEntIllimite;
    }

    public String getMessagesFactEntNonIllimite() {
        return mMessagesFactEntNonIllimite;
    }

    public void setMessagesFactEntNonIllimite(String messagesFactEntNonIllimite) {
        this.mMessagesFactEntNonIllimite = messagesFactEntNonIllimite;
    }

    public String getMessagesFactGp1() {
        return mMessagesFactGp1;
    }

    public void setMessagesFactGp1(String messagesFactGp1) {
        this.mMessagesFactGp1 = messagesFactGp1;
    }

    public String getMessagesFactGp2() {
        return mMessagesFactGp2;
    }

    public void setMessagesFactGp2(String messagesFactGp2) {
        this.mMessagesFactGp2 = messagesFactGp2;
    }

    public String getMessagesFactPP() {
        return mMessagesFactPP;
    }

    public void setMessagesFactPP(String messagesFactPP) {
        this.mMessagesFactPP = messagesFactPP;
    }

    public String getMessagesFactPro() {
        return mMessagesFactPro;
    }

    public void setMessagesFactPro(String messagesFactPro) {
        this.mMessagesFactPro = messagesFactPro;
    }

    public String getMessagesFactUm1() {
        return mMessagesFactUm1;
    }

    public void setMessagesFactUm1(String messagesFactUm1) {
        this.mMessagesFactUm1 = messagesFactUm1;
    }

    public String getMessagesXrat1() {
        return mMessagesXrat1;
    }

    public void setMessagesXrat1(String messagesXrat1) {
        this.mMessagesXrat1 = messagesXrat1;
    }

    public String getMessagesXrat2() {
        return mMessagesXrat2;
    }

    public void setMessagesXrat2(String messagesXrat2) {
        this.mMessagesXrat2 = messagesXrat2;
    }

    public String getMessagesFactUm2() {
        return mMessagesFactUm2;
    }

    public void setMessagesFactUm2(String messagesFactUm2) {
        this.mMessagesFactUm2 = messagesFactUm2;
    }


    /**
     * True when 2G connectivity is allowed, or otherwise when XRAT is exactly "3G" or "4G"; the
     * comparison is case-sensitive. Because the || short-circuits, XRAT is only read when 2G is
     * not allowed, and in that case it must not be null. Example: config "NON" with XRAT "4G"
     * gives true, with "2G" gives false, and config "oui" gives true whatever XRAT holds.
     */
    public boolean has3G_4G_connexion() {
        return getConfigAllow2GConnectivity()
                || getNetworkXRAT().equals("3G")
                || getNetworkXRAT().equals("4G");
    }

    public String getConfigWanboxUrl() {
        return mConfigWanboxUrl;
    }

    public void setConfigWanboxUrl(String configWanboxUrl) {
        this.mConfigWanboxUrl = configWanboxUrl;
    }

    public String getConfigSMASHCustomerId() {
        return mConfigSMASHCustomerId;
    }

    public void setConfigSMASHCustomerId(String configSMASHCustomerId) {
        this.mConfigSMASHCustomerId = configSMASHCustomerId;
    }

    public void setConfigCatchUpUrl(String url) {
        mConfigCatchUpUrl = url;
    }

    /**
     * Returns null until setConfigCatchUpUrl runs, because the field has no initializer; an
     * empty-string check alone does not cover it.
     */
    public String getConfigCatchUpUrl() {
        return mConfigCatchUpUrl;
    }

    /**
     * Accepts null, which clears any previously stored default number.
     */
    public void setConfigNumeroPdsDefault(Integer configNumeroPdsDefautl) {
        mConfigNumeroPdsDefault = configNumeroPdsDefautl;
    }

    public Integer getConfigNumeroPdsDefault() {
        return mConfigNumeroPdsDefault;
    }

    public void setConfigUrlPdsDefault(String configurlPdsDefault) {
        mConfigUrlPdsDefault = configurlPdsDefault;
    }

    /**
     * Null until setConfigUrlPdsDefault runs; kept apart from getConfigUrlPdsDefaultAdsl, which
     * starts as an empty string.
     */
    public String getConfigUrlPdsDefault() {
        return mConfigUrlPdsDefault;
    }

    /**
     * Stores into the same field that getNetworkXAPN reads, despite the different name.
     */
    public void setNetworkApn(String value) {
        mNetworkAPN = value;

    }

    /**
     * Null until setNetworkApn has been called.
     */
    public String getNetworkXAPN() {
        return mNetworkAPN;
    }

    public void setConfigImageEpgUrl(String pictureUrl) {
        mConfigImageEpgUrl = pictureUrl;
    }

    /**
     * Null until setConfigImageEpgUrl runs, unlike getConfigEpgUrl, which starts as an empty
     * string.
     */
    public String getConfigImageEpgUrl() {
        return mConfigImageEpgUrl;
    }
}
