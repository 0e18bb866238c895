/*
 * Holds one broadcast as Gson reads it from JSON, where SerializedName maps the snake_case keys to
 * these fields; Lombok supplies a builder, getters and value equality over all fields. Only
 * country, category, channelName, streamUrl and catchUpChannel have setters, so these are the only
 * fields that can change after construction. hasMandatoryProperties lets callers reject records
 * that lack required data.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@EqualsAndHashCode
public class Broadcast implements Serializable {

    private Integer id;
    @SerializedName("edited_at")
    private Integer editedAt;
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    private String title;
    @SerializedName("broadcasting_date")
    private Integer broadcastingDate;
    @SerializedName("production_year")
    private String productionYear;
    @SerializedName("csa_rating")
    private String csaRating;
    private String synopsis;
    private Integer season;
    private Integer episode;
    @SerializedName("episode_total")
    private Integer episodeTotal;

    @SerializedName("pics")
    private List<String> broadcastPics = null;

    private Integer duration;

    @SerializedName("external_ids")
    private BroadcastExternalIds broadcastExternalIds;

    private EstatData estat;

    private List<BroadcastLink> links = null;
    private List<Bonus> bonuses;
    private List<Casting> casting;
    @Setter
    private String country;
    @Setter
    private String category;
    @Setter
    private String channelName;

    @SerializedName("epg_channel_group")
    private String epgChannelGroup;
    @SerializedName("license_url")
    private String licenseUrl;
    @Setter
    private String streamUrl;
    @Setter
    private CatchUpChannel catchUpChannel;

    /**
     * Returns true only when all nine checked values are present; for example, a record with every
     * field set but an endDate of 0 fails.
     */
    public boolean hasMandatoryProperties() {
        return id != null
                && editedAt != null
                && title != null
                && duration != null
                && broadcastPics != null
                && links != null
                && startDate != 0
                && endDate != 0
                && broadcastingDate != null;
    }
}
