package fr.allano.milka.gbdd.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Data holder for series details. All fields start null.
 */
public class SeriesInfo {
    private Object episodeName;
    /**
     * episodeNumber and totalEpisodeNumber are untyped, unlike seasonNumber. Check the runtime
     * type before treating them as numbers.
     */
    private Object episodeNumber;
    private Object seasonName;
    /**
     * Boxed Long, null until set. Unboxing it unset throws NullPointerException.
     */
    private Long seasonNumber;
    private Object seasonPremiere;
    private Object seriesName;
    private Object totalEpisodeNumber;
    /**
     * Never replaced, since no setter swaps the map, so it is never null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public SeriesInfo() {
    }

    /**
     *
     * @return
     * The episodeName
     */
    public Object getEpisodeName() {
        return episodeName;
    }

    /**
     *
     * @param episodeName (name episode)
     */
    public void setEpisodeName(Object episodeName) {
        this.episodeName = episodeName;
    }

    /**
     *
     * @return
     * The episodeNumber
     */
    public Object getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     *
     * @param episodeNumber (Number of the episode)
     */
    public void setEpisodeNumber(Object episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    /**
     *
     * @return
     * The seasonName
     */
    public Object getSeasonName() {
        return seasonName;
    }

    /**
     *
     * @param seasonName (name season)
     */
    public void setSeasonName(Object seasonName) {
        this.seasonName = seasonName;
    }

    /**
     *
     * @return
     * The seasonNumber
     */
    public Long getSeasonNumber() {
        return seasonNumber;
    }

    /**
     *
     * @param seasonNumber (Season number)
     */
    public void setSeasonNumber(Long seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    /**
     *
     * @return
     * The seasonPremiere
     */
    public Object getSeasonPremiere() {
        return seasonPremiere;
    }

    /**
     *
     * @param seasonPremiere (Premiere of the season)
     */
    public void setSeasonPremiere(Object seasonPremiere) {
        this.seasonPremiere = seasonPremiere;
    }

    /**
     *
     * @return
     * The seriesName
     */
    public Object getSeriesName() {
        return seriesName;
    }

    /**
     *
     * @param seriesName (Name of the series)
     */
    public void setSeriesName(Object seriesName) {
        this.seriesName = seriesName;
    }

    /**
     *
     * @return
     * The totalEpisodeNumber
     */
    public Object getTotalEpisodeNumber() {
        return totalEpisodeNumber;
    }

    /**
     *
     * @param totalEpisodeNumber (Number of episodes in the season)
     */
    public void setTotalEpisodeNumber(Object totalEpisodeNumber) {
        this.totalEpisodeNumber = totalEpisodeNumber;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy.
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
