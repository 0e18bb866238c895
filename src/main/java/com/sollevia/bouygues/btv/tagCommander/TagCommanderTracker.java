/*
 * Sends page views and click events to TagCommander, but only while the analytics feature flag is
 * on. The constructor builds one TagCommander instance and stores the fixed site fields on it as
 * permanent data. Each send then adds per-hit data through addCommonPageData before calling
 * sendData. Both sendPage overloads first save the page description in TagCommanderPreferences,
 * whether or not analytics is on. sendEvent reloads that saved page, so an event carries the
 * fields of the last page that was shown.
 */
package com.sollevia.bouygues.btv.tagCommander;

import android.content.Context;

import com.calvatra.pfsproxy.PfsProxy;
import com.tagcommander.lib.TagCommander;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.tagCommander.model.TagCommanderPage;
import com.sollevia.bouygues.btv.tagCommander.service.TagCommanderPreferences;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * With singleton scope, injection points in the same component share one TagCommander instance and
 * its permanent data.
 */
@Singleton
public class TagCommanderTracker {

    private final TagCommander TCInstance;

    private final ConsentDataProvider consentDataProvider;
    private final AuthService authService;
    private final SettingPreferences settingPreferences;
    private final GsmService gsmService;
    private final GeneralConfigurationService generalConfigurationService;
    private final TagCommanderPreferences tagCommanderPreferences;

    @Inject
    public TagCommanderTracker(Context context, ConsentDataProvider consentDataProvider, AuthService authService,
                               SettingPreferences settingPreferences, GsmService gsmService, GeneralConfigurationService generalConfigurationService,
                               TagCommanderPreferences tagCommanderPreferences, DeviceUtils deviceUtils) {
        this.authService = authService;
        this.consentDataProvider = consentDataProvider;
        this.settingPreferences = settingPreferences;
        this.gsmService = gsmService;
        this.generalConfigurationService = generalConfigurationService;
        this.tagCommanderPreferences = tagCommanderPreferences;

        TCInstance = new TagCommander(3550, 5, context);
        // The user-agent key is removed before it is set again, so any value already held under it
        // is dropped and only the cached agent from DeviceUtils remains.
        TCInstance.removePermanentData("#TC_USER_AGENT#");
        TCInstance.addPermanentData("#TC_USER_AGENT#", deviceUtils.getUserAgentCached());

        // Site init with fixed values
        TCInstance.addPermanentData(TagCommanderEnums.SITE_NAME, TagCommanderEnums.SITE_TYPE);
        TCInstance.addPermanentData(TagCommanderEnums.XT_OS_NAME, TagCommanderEnums.OS);
        TCInstance.addPermanentData(TagCommanderEnums.XT_SITE_ID_NAME, "YOUR_XT_SITE_ID");
        TCInstance.addPermanentData(TagCommanderEnums.ENV_NAME, "PROD");
        // VERSION_TCK reuses PAGE_LVL_1, so its value is "1".
        TCInstance.addPermanentData(TagCommanderEnums.VERSION_TCK_NAME, TagCommanderEnums.PAGE_LVL_1);
        // The analytics opt-in is set to TRUE once here, while the other opt-ins are read from
        // consent on every send.
        TCInstance.addPermanentData(TagCommanderEnums.OPT_IN_ANALYTICS_NAME, TagCommanderEnums.TRUE_STRING);
    }

    /**
     * The page is saved before the feature flag is checked, so sendEvent can still describe this
     * page if analytics was off when it was shown. The saved entry has no extra items, which
     * replaces any items saved with an earlier page.
     */
    public void sendPage(String pageValue, String univers, String parcours, String pagecategorie, String page) {
        tagCommanderPreferences.setPageData(new TagCommanderPage(pageValue, univers, parcours, pagecategorie, page, null));
        if (generalConfigurationService.getFeatureAnalytics()) {
            addCommonPageData(pageValue, univers, parcours, pagecategorie, page);
            TCInstance.sendData();
        }
    }

    /**
     * Extra items are added after the common fields, so an item whose key matches a common key is
     * added last. The list is saved as given, but with analytics on it is iterated at once, so it
     * must not be null on this path; sendEvent, by contrast, accepts a null saved list.
     */
    public void sendPage(String pageValue, String univers, String parcours, String pagecategorie, String page, List<TagCommanderDataItem> tagCommanderDataItems) {
        tagCommanderPreferences.setPageData(new TagCommanderPage(pageValue, univers, parcours, pagecategorie, page, tagCommanderDataItems));
        if (generalConfigurationService.getFeatureAnalytics()) {
            addCommonPageData(pageValue, univers, parcours, pagecategorie, page);
            for (TagCommanderDataItem item : tagCommanderDataItems) {
                TCInstance.addData(item.getKey(), item.getValue());
            }
            TCInstance.sendData();
        }
    }

    /**
     * Replays the last saved page's fields and items, then adds the four event fields. Example:
     * after sendPage("Guide_TV", "Guide", ...), a call to sendEvent("clic", "Clic", "Chromecast",
     * "Lancement") sends the guide page fields plus EVENT=clic, ACTIONCLICK=Clic,
     * CATEGORIECLICK=Chromecast and NOMCLICK=Lancement. If no page has been saved, nothing is
     * sent, even with analytics on.
     */
    public void sendEvent(String event, String action, String category, String nom) {
        if (generalConfigurationService.getFeatureAnalytics()) {
            TagCommanderPage tagCommanderPage = tagCommanderPreferences.getPageData();
            if (tagCommanderPage != null) {
                addCommonPageData(tagCommanderPage.getPageValue(), tagCommanderPage.getUnivers(), tagCommanderPage.getParcours(),
                        tagCommanderPage.getPagecategorie(), tagCommanderPage.getPage());
                if (tagCommanderPage.getTagCommanderDataItems() != null) {
                    for (TagCommanderDataItem item : tagCommanderPage.getTagCommanderDataItems()) {
                        TCInstance.addData(item.getKey(), item.getValue());
                    }
                }
                TCInstance.addData(TagCommanderEnums.EVENT_NAME, event);
                TCInstance.addData(TagCommanderEnums.ACTION_CLICK_NAME, action);
                TCInstance.addData(TagCommanderEnums.CATEGORY_CLICK_NAME, category);
                TCInstance.addData(TagCommanderEnums.NOM_CLICK_NAME, nom);
                TCInstance.sendData();
            }
        }
    }

    /**
     * Only adds data; the caller's sendData does the sending. Consent, login, contract and network
     * state are read on each call, so every hit reflects the state at the moment it is sent.
     */
    private void addCommonPageData(String pageValue, String univers, String parcours, String pagecategorie, String page){
        TCInstance.addData(TagCommanderEnums.OPT_IN_DMP_NAME,
                consentDataProvider.isPersonalDataEnabled() ? TagCommanderEnums.TRUE_STRING : TagCommanderEnums.FALSE_STRING);

        TCInstance.addData(TagCommanderEnums.OPT_IN_PUBLICITES_NAME,
                consentDataProvider.isAdvertisingEnabled() ? TagCommanderEnums.TRUE_STRING : TagCommanderEnums.FALSE_STRING);

        TCInstance.addData(TagCommanderEnums.OPT_IN_EVDEVIO_NAME,
                consentDataProvider.isAudienceEnabled() ?  TagCommanderEnums.TRUE_STRING : TagCommanderEnums.FALSE_STRING);

        // The line-type key is left out for users who are not authenticated. An authenticated user
        // with both modes still valid gets "MOBILE,FIXE", and one with only the fixed mode gets
        // "FIXE". Every other case gets "MOBILE", including when neither mode is still valid.
        if (authService.isAuthenticated()) {
            // 5 is the fixed line package, 6 the mobile one
            if (authService.isStillAuthenticated(PfsProxy.MODE_FIXED) && authService.isStillAuthenticated(PfsProxy.MODE_MOBILE)) {
                TCInstance.addData(TagCommanderEnums.LIGNESMARCHESPOSSEDEES_NAME, TagCommanderEnums.FIXE_AND_MOBILE_MODE);
            } else {
                TCInstance.addData(TagCommanderEnums.LIGNESMARCHESPOSSEDEES_NAME, (authService.isStillAuthenticated(PfsProxy.MODE_FIXED) ? TagCommanderEnums.FIXE_MODE : TagCommanderEnums.MOBILE_MODE));
            }
        }

        // A null or empty contract ID is sent as an empty string, so this key is present on every
        // hit.
        TCInstance.addData(TagCommanderEnums.IDSCONTRATS_NAME,
                ((settingPreferences.getContractID() != null) && !settingPreferences.getContractID().isEmpty()) ? settingPreferences.getContractID() : "");

        TCInstance.addData(TagCommanderEnums.TYPE_RESEAU_NAME, (gsmService.isConnectedToWiFi() ? TagCommanderEnums.WIFI_TYPE : gsmService.getNetworkType()));

        // Site - Page
        TCInstance.addData(TagCommanderEnums.XT_NIVEAUX_2_NAME, pageValue);

        // Site - Catalogue
        TCInstance.addData(TagCommanderEnums.UNIVERS_NAME, univers);
        TCInstance.addData(TagCommanderEnums.PARCOURS_NAME, parcours);
        TCInstance.addData(TagCommanderEnums.PAGECATEGORIE_NAME, pagecategorie);
        TCInstance.addData(TagCommanderEnums.PAGE_NAME, page);

        // Site - Type de redirection
        TCInstance.addData(TagCommanderEnums.CONNEXION_NAME, authService.isAuthenticated() ? TagCommanderEnums.CONNEXION_CONNECT_TYPE : TagCommanderEnums.CONNEXION_DISCONNECTE_TYPE);

    }


}
