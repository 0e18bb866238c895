/*
 * Sends AT Internet screen views and gesture hits through one Tracker, taken from
 * ATInternetApplication and kept in a static field shared by every instance. The constructor runs
 * init first, and init fetches and configures that Tracker only while it is still null, so later
 * instances reuse the same configured object. Each screen method first adds app-level custom
 * variables in setCustomData, then adds any extra variables, and only then builds and sends the
 * view. Gesture methods add no custom variables. normalizeName is the shared step that lowercases
 * names and turns spaces into underscores.
 */
package com.sollevia.bouygues.btv.atInternet;

import android.content.Context;
import android.util.Log;

import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.Tracker;
import com.sollevia.bouygues.btv.ATInternetApplication;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AtInternetTracker {

    /**
     * Static so the static init can set it before any instance exists, and so the first
     * configuration holds for all instances.
     */
    private static Tracker tracker;
    private final AuthService authService;

    private static final String TAG = "AtInternetTracker";

    @Inject
    public AtInternetTracker(Context context, AuthService authService) {
        // init runs before authService is assigned but does not use it; authService is needed only
        // once a screen method calls setCustomData.
        init(context);
        this.authService = authService;
    }

    public static void init(Context context) {
        // After the first call this check skips everything, so a second Context or instance
        // neither re-reads the application tracker nor reapplies the config. The cast throws
        // ClassCastException if the application context is not an ATInternetApplication.
        if (tracker == null) {
            tracker = ((ATInternetApplication)context.getApplicationContext()).getDefaultTracker();

            // The anonymous HashMap subclass fills the log, logSSL and site settings in its
            // instance initializer before they are handed to setConfig.
            HashMap<String, Object> config = new HashMap<String, Object>() { {
                put("log","logc8");
                put("logSSL","logs8");
                put("site", 581880);


            } };

            // The callback only writes a debug log once the configuration has been applied.
            tracker.setConfig(config, false, () -> Log.d(null, "Configuration is now set"));
        }
    }

    public void sendScreenTrackerEvent(String pageName, int lvl) {
        // lvl is used twice: it sets level 2 on the view and, through setCustomData, decides
        // whether the connection status is added.
        setCustomData(lvl);
        tracker.Screens().add(pageName).setLevel2(lvl).sendView();
        Logger.debug("AtInternetTracker pageName " + pageName + " lvl " + lvl);
    }

    public void sendScreenTrackerEvent(String pageName, int lvl, String chapter1) {
        setCustomData(lvl);
        tracker.Screens().add(pageName).setLevel2(lvl).setChapter1(chapter1).sendView();
        Logger.debug("AtInternetTracker pageName " + pageName + " lvl " + lvl + " chapter1 " + chapter1);
    }

    /**
     * The three chapters are sent as given, without normalizeName.
     */
    public void sendScreenTrackerEvent(String pageName, int lvl, String chapter1, String chapter2, String chapter3) {
        setCustomData(lvl);
        tracker.Screens().add(pageName).setLevel2(lvl).setChapter1(chapter1).setChapter2(chapter2).setChapter3(chapter3).sendView();
        Logger.debug("AtInternetTracker pageName " + pageName + " lvl " + lvl + " chapter1 " + chapter1 + " chapter2 " + chapter2 + " chapter3 " + chapter3);
    }

    /**
     * Each Boolean becomes a screen-scoped custom variable numbered from 1 in list order. For
     * example, [true, false] gives var 1 = "true" and var 2 = "false". An empty list adds none,
     * and a null element throws on toString().
     */
    public void sendScreenTrackerEvent(String pageName, int lvl, List<Boolean> list){
        setCustomData(lvl);

        int currentElement = 1;

        for(Boolean listElement: list){
            addCustomScreenData(currentElement, listElement.toString());
            currentElement++;
        }

        tracker.Screens().add(pageName).setLevel2(lvl).sendView();
        Logger.debug("AtInternetTracker pageName " + pageName + " lvl " + lvl);

    }

    /**
     * Items are added as app-scoped variables in list order, after setCustomData has already
     * filled index 1 and, for levels above 1, index 2.
     */
    public void sendScreenTrackerEventWithExtraTag(String pageName, int lvl, List<SiteIndicatorItem> list){
        setCustomData(lvl);
        for(SiteIndicatorItem listElement: list) {
            addCustomAppData(listElement.getSiteIndicator(),listElement.getValue());
        }
        tracker.Screens().add(pageName).setLevel2(lvl).sendView();
        Logger.debug("AtInternetTracker pageName " + pageName + " lvl " + lvl);
    }

    private void setCustomData(int lvl) {
        addCustomAppData(AtInternetEnums.SITE_INDICATOR_1, AtInternetEnums.OS_NAME);
        // For example, lvl 3 with a signed-in user adds index 2 = "connecté", while lvl 1 adds
        // nothing beyond the OS name.
        if (lvl > 1) {
            if (authService.isAuthenticated()) {
                addCustomAppData(AtInternetEnums.SITE_INDICATOR_2, AtInternetEnums.CONNECTION_STATUS_CONNECTED);
            } else {
                addCustomAppData(AtInternetEnums.SITE_INDICATOR_2, AtInternetEnums.CONNECTION_STATUS_NOT_CONNECTED);
            }
        }
    }

    private void addCustomAppData(int varId, String value) {
        tracker.CustomVars().add(varId, normalizeName(value), CustomVar.CustomVarType.App);
        Logger.debug("AtInternetTracker App varId " + varId + " value " + normalizeName(value));
    }

    private void addCustomScreenData(int varId, String value){
        tracker.CustomVars().add(varId, normalizeName(value), CustomVar.CustomVarType.Screen);
        Logger.debug("AtInternetTracker Screen varId " + varId + " value " + value);
    }


    /**
     * The event name is normalized here but chapter1 is sent as given.
     */
    public void sendEventTrackerEvent(String eventName, String chapter1, Gesture.Action action) {
        tracker.Gestures().add(normalizeName(eventName), chapter1).setAction(action).sendTouch();
        Logger.debug("AtInternetTracker eventName " + normalizeName(eventName) + " chapter1 " + chapter1 + " action " + action);
    }

    public void sendEventTrackerEvent(String eventName, int lvl, Gesture.Action action) {
        // eventName skips normalizeName here, so "Guide TV" would go out with its capitals and
        // space.
        tracker.Gestures().add(eventName).setLevel2(lvl).setAction(action).sendTouch();
        Logger.debug("AtInternetTracker eventName " + eventName + " lvl " + lvl + " action " + action);
    }

    public void sendEventTrackerEvent(String eventName, int lvl, Gesture.Action action, String chapter1, String chapter2, String chapter3) {
        // All four names pass through normalizeName, so a null chapter throws
        // NullPointerException.
        tracker.Gestures().add(normalizeName(eventName), normalizeName(chapter1), normalizeName(chapter2), normalizeName(chapter3)).setLevel2(lvl).setAction(action).sendTouch();
        Logger.debug("AtInternetTracker eventName " + normalizeName(eventName) + " action " + action + " lvl " + lvl + " chapter1 " + normalizeName(chapter1) + " chapter2 " + normalizeName(chapter2) + " chapter3 " + normalizeName(chapter3));
    }

    public void sendEventTrackerEvent(String eventName, String chapter1, int lvl, Gesture.Action action) {
        tracker.Gestures().add(normalizeName(eventName), chapter1).setAction(action).setLevel2(lvl).sendTouch();
        Logger.debug("AtInternetTracker eventName " + normalizeName(eventName) + " chapter1 " + chapter1 + " lvl " + lvl + " action " + action);
    }

    private String normalizeName(String name) {
        // For example, "Ma Chaîne TV" becomes "ma_chaîne_tv". Only spaces are replaced, accents
        // and other characters stay, and a null name throws NullPointerException.
        return name.toLowerCase().replace(" ", "_");
    }

}
