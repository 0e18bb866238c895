/*
 * Gson-mapped entry holding a host name and IP address; Lombok supplies getters and a builder for
 * the two final fields.
 */
package com.sollevia.bouygues.btv.remote.sensation.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class Host {

    @SerializedName("hostname")
    private final String hostname;

    @SerializedName("ipaddress")
    private final String ipaddress;

}
