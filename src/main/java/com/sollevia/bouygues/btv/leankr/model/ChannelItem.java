/*
 * Gson-mapped channel entry with Lombok-generated getters, builder and value equality, holding the
 * channel's details and its playlist of PlayListItem entries.
 */
package com.sollevia.bouygues.btv.leankr.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class ChannelItem implements Serializable {

    @SerializedName("type")
    private final String type;

    @SerializedName("channelId")
    private final String channelId;

    @SerializedName("dongleTV")
    private final boolean dongleTV;

    @SerializedName("title")
    private final String title;

    @SerializedName("shortTitle")
    private final String shortTitle;

    @SerializedName("description")
    private final String description;

    @SerializedName("genre")
    private final String genre;

    @SerializedName("logoUrl")
    private final String logoUrl;

    @SerializedName("playlist")
    private final List<PlayListItem> playlist;

    /**
     * Returns -1 for a null or empty playlist. Otherwise it returns the index of the first item
     * equal to the argument under PlayListItem's field-by-field equals, or -1 if none matches.
     */
    public int itemPosition(PlayListItem playListItem) {
        return playlist != null && !playlist.isEmpty() ? playlist.indexOf(playListItem) : -1;
    }
}
