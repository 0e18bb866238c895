package fr.allano.milka.gbdd.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data holder for program details. List fields start empty, all other fields start null.
 */
public class ProgramInfo {
    private List<Object> advisories = new ArrayList<>();
    private List<Object> award = new ArrayList<>();
    private Object boxOffice;
    private Object changed;
    private List<Object> character = new ArrayList<>();
    private Object characterDisplay;
    private Object communityRank;
    private Object countryOfOrigin;
    /**
     * Duration is a raw string. No unit or format is enforced here, so parse it before doing
     * arithmetic.
     */
    private String duration;
    private Object externalId1;
    private Object externalId2;
    /**
     * genre is the only list here typed to String. The other list fields hold untyped Object
     * entries.
     */
    private List<String> genre = new ArrayList<>();
    private List<Object> keyword = new ArrayList<>();
    private Object longSummary;
    private String longTitle;
    /**
     * Untyped entries, unlike Event's media list, which holds Media objects.
     */
    private List<Object> media = new ArrayList<>();
    private Object metadata;
    private Object originalBroadcastChannel;
    private Object originalTitle;
    /**
     * Kept as a string, so sorting by it compares text: "9" sorts after "10".
     */
    private String pressRank;
    private Object productionDate;
    private String provider;
    /**
     * Also a string, with the same text ordering as pressRank: "9" sorts after "10".
     */
    private String publicRank;
    private Object releaseDate;
    private Object rerun;
    private Object secondaryTitle;
    /**
     * Null until setSeriesInfo is called. No default SeriesInfo is created.
     */
    private SeriesInfo seriesInfo;
    private List<Object> subGenre = new ArrayList<>();
    private List<Object> subtitle = new ArrayList<>();
    private Object shortSummary;
    private String shortTitle;
    /**
     * Never replaced, since no setter swaps the map, so it is never null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public ProgramInfo() {
    }

    /**
     *
     * @return
     * The advisories
     */
    public List<Object> getAdvisories() {
        // List getters return the live list, not a copy, so editing the result edits this object.
        return advisories;
    }

    /**
     *
     * @param advisories (Program advisories)
     */
    public void setAdvisories(List<Object> advisories) {
        // List setters keep the caller's list itself. Passing null replaces the empty default, and
        // the getter then returns null.
        this.advisories = advisories;
    }

    /**
     *
     * @return
     * The award
     */
    public List<Object> getAward() {
        return award;
    }

    /**
     *
     * @param award (Awards and prizes (e.g. best cast))
     */
    public void setAward(List<Object> award) {
        this.award = award;
    }

    /**
     *
     * @return
     * The boxOffice
     */
    public Object getBoxOffice() {
        return boxOffice;
    }

    /**
     *
     * @param boxOffice (Box office)
     */
    public void setBoxOffice(Object boxOffice) {
        this.boxOffice = boxOffice;
    }

    /**
     *
     * @return
     * The changed
     */
    public Object getChanged() {
        return changed;
    }

    /**
     *
     * @param changed (Type of modification of an event)
     */
    public void setChanged(Object changed) {
        this.changed = changed;
    }

    /**
     *
     * @return
     * The character
     */
    public List<Object> getCharacter() {
        return character;
    }

    /**
     *
     * @param character (Characters and business information (e.g. actor))
     */
    public void setCharacter(List<Object> character) {
        this.character = character;
    }

    /**
     *
     * @return
     * The characterDisplay
     */
    public Object getCharacterDisplay() {
        return characterDisplay;
    }

    /**
     *
     * @param characterDisplay (Characters and business information rendering (e.g. actor))
     */
    public void setCharacterDisplay(Object characterDisplay) {
        this.characterDisplay = characterDisplay;
    }

    /**
     *
     * @return
     * The communityRank
     */
    public Object getCommunityRank() {
        return communityRank;
    }

    /**
     *
     * @param communityRank (Community note)
     */
    public void setCommunityRank(Object communityRank) {
        this.communityRank = communityRank;
    }

    /**
     *
     * @return
     * The countryOfOrigin
     */
    public Object getCountryOfOrigin() {
        return countryOfOrigin;
    }

    /**
     *
     * @param countryOfOrigin (Country originally broadcasting the event)
     */
    public void setCountryOfOrigin(Object countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    /**
     *
     * @return
     * The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     *
     * @param duration (Duration)
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     *
     * @return
     * The externalId1
     */
    public Object getExternalId1() {
        return externalId1;
    }

    /**
     *
     * @param externalId1 (Technical information)
     */
    public void setExternalId1(Object externalId1) {
        this.externalId1 = externalId1;
    }

    /**
     *
     * @return
     * The externalId2
     */
    public Object getExternalId2() {
        return externalId2;
    }

    /**
     *
     * @param externalId2 (Technical details of the program)
     */
    public void setExternalId2(Object externalId2) {
        this.externalId2 = externalId2;
    }

    /**
     *
     * @return
     * The genre
     */
    public List<String> getGenre() {
        // The live list. Adding a genre through the result changes this object.
        return genre;
    }

    /**
     *
     * @param genre (Event genre)
     */
    public void setGenre(List<String> genre) {
        this.genre = genre;
    }

    /**
     *
     * @return
     * The keyword
     */
    public List<Object> getKeyword() {
        return keyword;
    }

    /**
     *
     * @param keyword (Keyword)
     */
    public void setKeyword(List<Object> keyword) {
        this.keyword = keyword;
    }

    /**
     *
     * @return
     * The longSummary
     */
    public Object getLongSummary() {
        return longSummary;
    }

    /**
     *
     * @param longSummary (Event Description)
     */
    public void setLongSummary(Object longSummary) {
        this.longSummary = longSummary;
    }

    /**
     *
     * @return
     * The longTitle
     */
    public String getLongTitle() {
        return longTitle;
    }

    /**
     *
     * @param longTitle (Long title of the event)
     */
    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    /**
     *
     * @return
     * The media
     */
    public List<Object> getMedia() {
        return media;
    }

    /**
     *
     * @param media (An object referencing the available medias for a program)
     */
    public void setMedia(List<Object> media) {
        this.media = media;
    }

    /**
     *
     * @return
     * The metadata
     */
    public Object getMetadata() {
        return metadata;
    }

    /**
     *
     * @param metadata (List of metadata of the program)
     */
    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    /**
     *
     * @return
     * The originalBroadcastChannel
     */
    public Object getOriginalBroadcastChannel() {
        return originalBroadcastChannel;
    }

    /**
     *
     * @param originalBroadcastChannel (Channel that originally broadcast the event)
     */
    public void setOriginalBroadcastChannel(Object originalBroadcastChannel) {
        this.originalBroadcastChannel = originalBroadcastChannel;
    }

    /**
     *
     * @return
     * The originalTitle
     */
    public Object getOriginalTitle() {
        return originalTitle;
    }

    /**
     *
     * @param originalTitle (Original title of the event (if different from the customary title))
     */
    public void setOriginalTitle(Object originalTitle) {
        this.originalTitle = originalTitle;
    }

    /**
     *
     * @return
     * The pressRank
     */
    public String getPressRank() {
        return pressRank;
    }

    /**
     *
     * @param pressRank (Press note)
     */
    public void setPressRank(String pressRank) {
        this.pressRank = pressRank;
    }

    /**
     *
     * @return
     * The productionDate
     */
    public Object getProductionDate() {
        return productionDate;
    }

    /**
     *
     * @param productionDate (Production date)
     */
    public void setProductionDate(Object productionDate) {
        this.productionDate = productionDate;
    }

    /**
     *
     * @return
     * The provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     *
     * @param provider (Program provider(broadcaster))
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     *
     * @return
     * The publicRank
     */
    public String getPublicRank() {
        return publicRank;
    }

    /**
     *
     * @param publicRank (Audience score)
     */
    public void setPublicRank(String publicRank) {
        this.publicRank = publicRank;
    }

    /**
     *
     * @return
     * The releaseDate
     */
    public Object getReleaseDate() {
        return releaseDate;
    }

    /**
     *
     * @param releaseDate (release date)
     */
    public void setReleaseDate(Object releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     *
     * @return
     * The rerun
     */
    public Object getRerun() {
        return rerun;
    }

    /**
     *
     * @param rerun (Date of rerun of an event)
     */
    public void setRerun(Object rerun) {
        this.rerun = rerun;
    }

    /**
     *
     * @return
     * The secondaryTitle
     */
    public Object getSecondaryTitle() {
        return secondaryTitle;
    }

    /**
     *
     * @param secondaryTitle (Secondary title of the event)
     */
    public void setSecondaryTitle(Object secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    /**
     *
     * @return
     * The seriesInfo
     */
    public SeriesInfo getSeriesInfo() {
        // May be null. Check before reading series fields.
        return seriesInfo;
    }

    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    /**
     *
     * @return
     * The subGenre
     */
    public List<Object> getSubGenre() {
        return subGenre;
    }

    /**
     *
     * @param subGenre (Program sub genre)
     */
    public void setSubGenre(List<Object> subGenre) {
        this.subGenre = subGenre;
    }

    /**
     *
     * @return
     * The subtitle
     */
    public List<Object> getSubtitle() {
        return subtitle;
    }

    /**
     *
     * @param subtitle (Subtitles)
     */
    public void setSubtitle(List<Object> subtitle) {
        this.subtitle = subtitle;
    }

    /**
     *
     * @return
     * The shortSummary
     */
    public Object getShortSummary() {
        return shortSummary;
    }

    /**
     *
     * @param shortSummary (Short description of the event)
     */
    public void setShortSummary(Object shortSummary) {
        this.shortSummary = shortSummary;
    }

    /**
     *
     * @return
     * The shortTitle
     */
    public String getShortTitle() {
        return shortTitle;
    }

    /**
     *
     * @param shortTitle (Short title of the event)
     */
    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, which is never null.
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // Stores one entry. A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
