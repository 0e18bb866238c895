/*
 * Gson model for one host entry: hostname, IP address, an integer active flag, a device type, and
 * nested set-top-box data under "stb". Lombok supplies the builder and the getters.
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class DeviceInformation {

    @SerializedName("hostname")
    private final String hostname;

    @SerializedName("ipaddress")
    private final String ipAddress;

    /**
     * Keeps the int default of 0 when the JSON has no "active" key.
     */
    @SerializedName("active")
    private final int active;

    @SerializedName("devicetype")
    private final String devicetype;

    @SerializedName("stb")
    private final DeviceInformationStbData stb;
}
