/*
 * Kinds of animation target, each read by Gson from the camelCase string in an element's type
 * field.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;

public enum AnimationType {
    @SerializedName("tvLive")
    TV_LIVE,
    @SerializedName("externalUrl")
    EXTERNAL_URL,
    @SerializedName("homeNow")
    HOME_NOW,
    @SerializedName("homeEvening")
    HOME_EVENING,
    @SerializedName("homePersonal")
    HOME_PERSONAL,
    @SerializedName("replay")
    REPLAY,
    @SerializedName("radio")
    RADIO,
    @SerializedName("remote")
    REMOTE,
    @SerializedName("settings")
    SETTINGS,
    @SerializedName("interstitial")
    INTERSTITIAL,
    @SerializedName("pvr")
    PVR,
    @SerializedName("epg")
    EPG,
    /**
     * The JSON value is plural, offers, while the constant is singular, so renaming either side
     * breaks deserialization.
     */
    @SerializedName("offers")
    OFFER
}
