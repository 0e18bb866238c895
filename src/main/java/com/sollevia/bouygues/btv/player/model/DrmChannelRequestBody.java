/*
 * Five-string request body built with the Lombok builder and turned into JSON using a Gson
 * instance supplied by the caller.
 */
package com.sollevia.bouygues.btv.player.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class DrmChannelRequestBody {
    private String drmChannelId;

    private String drmType;

    /**
     * Written under the JSON key payload rather than the field name.
     */
    @SerializedName("payload")
    private String playLoad;

    private String keyId;

    private String date;

    public String toJson(Gson gson) {
        return gson.toJson(this);
    }
}
