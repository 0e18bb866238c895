/*
 * Keeps two persisted settings through the base shared-preferences class: an on/off flag for
 * notifications and one AnimationElementData object stored with Gson. Callers read and write them
 * through plain getters and setters. The flag setter is package-private, so code outside this
 * package cannot change the flag directly and must go through PushNotificationService.
 */
package com.sollevia.bouygues.btv.notifications.service;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

public class NotificationPreferences extends BaseSharedPreferences {

    /**
     * Defaults to true, so notifications count as enabled until the user turns them off.
     */
    private final BooleanPreference isNotificationEnabled = new BooleanPreference("isNotificationEnabled", true);
    /**
     * Created with null as its default, so getNotificationData can return null when nothing has
     * been stored yet.
     */
    private final GsonObjectPreference<AnimationElementData> notificationData = new GsonObjectPreference<>("notificationData", null, AnimationElementData.class);


    @Inject
    public NotificationPreferences(Context context, Gson gson) {
        super(context, gson);
    }


    public boolean isNotificationEnabled() {
        return isNotificationEnabled.get();
    }

    void setNotificationPreferences(boolean enabled) {
        isNotificationEnabled.set(enabled);
    }

    public AnimationElementData getNotificationData() {
        return notificationData.get();
    }

    public void setNotificationData(AnimationElementData animationElementData) {
        notificationData.set(animationElementData);
    }
}
