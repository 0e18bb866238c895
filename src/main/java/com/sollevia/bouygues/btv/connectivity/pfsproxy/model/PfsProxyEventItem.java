/*
 * Immutable event record read from JSON by Gson, holding a channel number, start and end strings,
 * a status and its play URLs. Lombok generates getters and a builder. The all-arguments
 * constructor is package-private, so code outside this package builds instances through the
 * builder.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class PfsProxyEventItem {

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("epgChannelNumber")
    private final int epgChannelNumber;

    @SerializedName("startDate")
    private final String startDate;

    @SerializedName("endDate")
    private final String endDate;

    @SerializedName("status")
    private final String status;

    @SerializedName("contentName")
    private final String contentName;

    @SerializedName("playUrls")
    private final List<PlayUrlItem> playUrls;

}
