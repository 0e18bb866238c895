/*
 * Gson mapping of one channel entry in the catch-up JSON, with the hyphenated keys bound to
 * camel-case fields by SerializedName; fields are read through getters only.
 */
package com.sollevia.bouygues.btv.replay.model.rest;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class CatchUpChannelJson {

    @SerializedName("ios-storeurl")
    private String iosStoreurl;

    @SerializedName("ios-appurl")
    private String iosAppurl;

    /**
     * Numbers and flags use boxed types, so a key missing from the JSON leaves null rather than
     * zero or false.
     */
    @SerializedName("ios-min-os")
    private Integer iosMinOs;

    @SerializedName("android-package")
    private String androidPackage;

    @SerializedName("android-min-api")
    private Integer androidMinApi;

    private String image;

    @SerializedName("epg-channel-number")
    private Integer epgChannelNumber;

    @SerializedName("zap-number")
    private Integer zapNumber;

    private String name;

    @SerializedName("uwp-product-id")
    private String uwpProductId;

    @SerializedName("uwp-uri")
    private String uwpUri;

    @SerializedName("ios-enabled")
    private Boolean iosEnabled;

    @SerializedName("android-enabled")
    private Boolean androidEnabled;

    @SerializedName("uwp-enabled")
    private Boolean uwpEnabled;
}
