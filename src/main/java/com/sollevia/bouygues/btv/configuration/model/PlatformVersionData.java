/*
 * Immutable Gson model holding separate version data for smartphones (JSON key smp) and tablets
 * (key tab).
 */
package com.sollevia.bouygues.btv.configuration.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PlatformVersionData {

    @SerializedName("smp")
    private final VersionData smartphone;

    @SerializedName("tab")
    private final VersionData tablet;
}
