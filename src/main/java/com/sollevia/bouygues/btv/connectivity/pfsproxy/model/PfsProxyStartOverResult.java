package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * The start-over answer of the proxy: the events of a channel and until when the answer holds.
 */
@Builder
@Getter
@AllArgsConstructor
public class PfsProxyStartOverResult {

    @SerializedName("endOfValidity")
    private final String endOfValidity;

    @SerializedName("events")
    private final List<PfsProxyEventItem> events;
}
