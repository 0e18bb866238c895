package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;

/**
 * Immutable model of a program's descriptive data. Keys missing from the JSON leave their fields
 * null, so check every getter's result, including the lists, before use.
 */
public class ProgramInfo {

    @SerializedName("shortTitle")
    private final String shortTitle;
    @SerializedName("longTitle")
    private final String longTitle;
    @SerializedName("secondaryTitle")
    private final String secondaryTitle;
    @SerializedName("originalTitle")
    private final String originalTitle;
    /**
     * The JSON key is singular ("genre") but holds a list; rename the field freely, but keep the
     * annotation value or the data stops mapping.
     */
    @SerializedName("genre")
    private final List<String> genres;
    @SerializedName("subGenre")
    private final List<String> subGenre;
    @SerializedName("keyword")
    private final List<String> keywords;
    @SerializedName("shortSummary")
    private final String shortSummary;
    @SerializedName("longSummary")
    private final String longSummary;
    @SerializedName("characterDisplay")
    private final String characterDisplay;
    @SerializedName("seriesInfo")
    private final SeriesInfo seriesInfo;
    /**
     * Boxed Integer so an absent date stays null rather than 0; unboxing into an int throws on
     * null.
     */
    @SerializedName("productionDate")
    private final Integer productionDate;
    @SerializedName("releaseDate")
    private final Integer releaseDate;
    @SerializedName("countryOfOrigin")
    private final String countryOfOrigin;
    /**
     * The "character" key fills this list; characterDisplay is a separate plain string.
     */
    @SerializedName("character")
    private final List<CharacterInfo> characterInfos;

    /**
     * Lists are stored as passed, not copied, so later changes to the caller's list show through
     * the getters.
     */
    @Builder
    ProgramInfo(String shortTitle,
                String longTitle,
                String secondaryTitle,
                String originalTitle,
                List<String> genres,
                List<String> subGenre,
                List<String> keywords,
                String shortSummary,
                String longSummary,
                String characterDisplay,
                SeriesInfo seriesInfo,
                Integer productionDate,
                Integer releaseDate,
                String countryOfOrigin,
                List<CharacterInfo> characterInfos) {
        this.shortTitle = shortTitle;
        this.longTitle = longTitle;
        this.secondaryTitle = secondaryTitle;
        this.originalTitle = originalTitle;
        this.genres = genres;
        this.subGenre = subGenre;
        this.keywords = keywords;
        this.shortSummary = shortSummary;
        this.longSummary = longSummary;
        this.characterDisplay = characterDisplay;
        this.seriesInfo = seriesInfo;
        this.productionDate = productionDate;
        this.releaseDate = releaseDate;
        this.countryOfOrigin = countryOfOrigin;
        this.characterInfos = characterInfos;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getSubGenre() {
        return subGenre;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getShortSummary() {
        return shortSummary;
    }

    public String getLongSummary() {
        return longSummary;
    }

    public String getCharacterDisplay() {
        return characterDisplay;
    }

    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public Integer getProductionDate() {
        return productionDate;
    }

    public Integer getReleaseDate() {
        return releaseDate;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public List<CharacterInfo> getCharacterInfos() {
        return characterInfos;
    }
}
