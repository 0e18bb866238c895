/*
 * Gson model that maps the "list" array inside "hosts" to a list of DeviceInformation entries.
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class HostsList {

    @SerializedName("list")
    private final List<DeviceInformation> hostsList;
}
