package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;

/**
 * Episode position within a series. All three values are strings, so parse before comparing or
 * doing arithmetic, and expect null when a key is absent.
 */
public class SeriesInfo {

    @SerializedName("seasonPremiere")
    private final String seasonPremiere;
    @SerializedName("episodeNumber")
    private final String episodeNumber;
    @SerializedName("seasonNumber")
    private final String seasonNumber;

    @Builder
    SeriesInfo(String seasonPremiere, String episodeNumber, String seasonNumber) {
        this.seasonPremiere = seasonPremiere;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
    }

    public String getSeasonPremiere() {
        return seasonPremiere;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }
}
