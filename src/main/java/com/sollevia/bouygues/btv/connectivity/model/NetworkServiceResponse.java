package com.sollevia.bouygues.btv.connectivity.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * What the home box says of the network the device is on: whether it is the operator's, whether
 * the box is on a cable line, and the type of line.
 */
@Getter
@AllArgsConstructor
public class NetworkServiceResponse {

    @SerializedName("operator_network")
    private final boolean bouyguesNetwork;

    @SerializedName("cable_mode")
    private final boolean cableMode;

    @SerializedName("network_type")
    private final String networkType;
}
