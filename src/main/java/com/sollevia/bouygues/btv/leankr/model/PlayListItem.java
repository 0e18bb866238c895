/*
 * Gson-mapped playlist entry describing one video by source, URL, id, titles and thumbnail. Lombok
 * generates its builder, getters, equals and hashCode over all six fields, and ChannelItem relies
 * on that equality to find an item's position.
 */
package com.sollevia.bouygues.btv.leankr.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@Getter
@EqualsAndHashCode
public class PlayListItem implements Serializable {

    @SerializedName("source")
    private final String source;

    @SerializedName("videoUrl")
    private final String videoUrl;

    @SerializedName("videoId")
    private final String videoId;

    @SerializedName("title")
    private final String title;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("videoThumbnail")
    private final String videoThumbnail;

}
