/*
 * Gson model holding the set-top-box serial, read from the "serial" key inside the "stb" object.
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class DeviceInformationStbData {

    @SerializedName("serial")
    private final String serial;
}
