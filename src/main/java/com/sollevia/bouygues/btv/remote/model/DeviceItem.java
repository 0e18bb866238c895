/*
 * Gson model holding a device's model name, read from the JSON key "modelname".
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class DeviceItem {

    @SerializedName("modelname")
    private final String modelName;
}
