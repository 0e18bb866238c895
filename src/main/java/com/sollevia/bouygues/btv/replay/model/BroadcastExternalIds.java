/*
 * Groups a broadcast's external identifiers, read from snake_case JSON keys through
 * SerializedName, with a Lombok builder, getters and value equality.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@Getter
@EqualsAndHashCode
public class BroadcastExternalIds implements Serializable {
    private String ab;
    @SerializedName("fw_video_asset_id")
    private String fwVideoAssetId;
    @SerializedName("fw_fallback_id")
    private String fwFallbackId;
}
