/*
 * Gson model that wraps a single DeviceItem found under the JSON key "device"; Lombok generates
 * the builder and the getter.
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class Device {

    @SerializedName("device")
    private final DeviceItem device;
}
