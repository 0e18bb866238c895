/*
 * Immutable Gson model of the configuration reply, mapping JSON key default to general settings
 * and android to version data.
 */
package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class GeneralConfigResponse {

    @SerializedName("default")
    private final GeneralConfiguration generalConfiguration;

    @SerializedName("android")
    private final PlatformVersionData androidVersionData;

}
