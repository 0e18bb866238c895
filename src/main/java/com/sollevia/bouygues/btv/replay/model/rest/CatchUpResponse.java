/*
 * Top-level catch-up JSON payload, pairing the catchup info block with the channel list.
 */
package com.sollevia.bouygues.btv.replay.model.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class CatchUpResponse {

    @SerializedName("catchup")
    private CatchUpInfo catchUpInfo;

    /**
     * Gson fills this from the JSON array under channels and leaves it null if that key is
     * missing.
     */
    @SerializedName("channels")
    private List<CatchUpChannelJson> catchUpChannelJson;
}
