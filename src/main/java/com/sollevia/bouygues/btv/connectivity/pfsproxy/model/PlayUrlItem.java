package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * One playable URL of a start-over event, with the DRM it needs.
 */
@Builder
@Getter
@AllArgsConstructor
public class PlayUrlItem {

    @SerializedName("drmType")
    private final String drmType;

    @SerializedName("url")
    private final String url;
}
