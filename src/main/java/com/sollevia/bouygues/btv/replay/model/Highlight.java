/*
 * Describes one highlight of a Leankr channel, with its links, pictures and broadcast id.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class Highlight implements Serializable {

    private List<Link> links = null;
    private List<Pic> pics = null;

    /**
     * Read from the JSON key broadcast_id.
     */
    @SerializedName("broadcast_id")
    private Integer broadcastId;

}
