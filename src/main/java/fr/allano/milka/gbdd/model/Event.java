package fr.allano.milka.gbdd.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data holder for one EPG event. List fields start empty, String, Long and Object fields start
 * null, and primeTimeLevel starts at 0.
 */
public class Event {
    private List<AudioInfo> audioInfo = new ArrayList<>();
    private List<Object> character = new ArrayList<>();
    private List<Object> closedCaptionLanguage = new ArrayList<>();
    /**
     * Start and end times are kept as raw strings. Nothing here parses them or checks that the end
     * comes after the start.
     */
    private String endTime;
    /**
     * Boxed, so it is null until set. Unboxing it before that throws NullPointerException.
     */
    private Long epgChannelNumber;
    private List<EpgIdList> epgIdList = new ArrayList<>();
    /**
     * Boxed and null until setEventId is called with a value. See getEventId.
     */
    private Long eventId;
    private List<Object> flag = new ArrayList<>();
    /**
     * Object-typed fields hold whatever value was assigned, with no conversion. Check the runtime
     * type before casting.
     */
    private Object highlight;
    private Object highlightInfo;
    private Object lastUpdateTime;
    /**
     * Holds typed Media entries, unlike ProgramInfo's media list, which holds plain Objects.
     */
    private List<Media> media = new ArrayList<>();
    private Object metadata;
    private String parentalGuidance;
    /**
     * Primitive, so an unset level reads as 0 and cannot be told apart from a real level of 0.
     */
    private int primeTimeLevel;
    private String productId;
    /**
     * Null until set. No default ProgramInfo is created, so getProgramInfo can return null.
     */
    private ProgramInfo programInfo;
    private List<Reschedule> reschedule = new ArrayList<>();
    private Object rights;
    private String startTime;
    private List<Object> subtitleLanguage = new ArrayList<>();
    private Object subtitles;
    private Object type;
    /**
     * Never replaced, since no setter swaps the map, so it is never null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public Event() {
    }

    /**
     *
     * @return
     * The audioInfo
     */
    public List<AudioInfo> getAudioInfo() {
        // Collection getters in this class return the live list, not a copy, so editing the result
        // edits the event.
        return audioInfo;
    }

    /**
     *
     * @param audioInfo (Content of an audio track on which the information is available)
     */
    public void setAudioInfo(List<AudioInfo> audioInfo) {
        // List setters keep the caller's list itself, so later changes by the caller show through
        // here. Passing null replaces the empty default with null.
        this.audioInfo = audioInfo;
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
     * The closedCaptionLanguage
     */
    public List<Object> getClosedCaptionLanguage() {
        return closedCaptionLanguage;
    }

    /**
     *
     * @param closedCaptionLanguage (Language of a program offering a closed caption mechanism)
     */
    public void setClosedCaptionLanguage(List<Object> closedCaptionLanguage) {
        this.closedCaptionLanguage = closedCaptionLanguage;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime (End date of an event)
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     *
     * @return
     * The epgChannelNumber
     */
    public Long getEpgChannelNumber() {
        return epgChannelNumber;
    }

    /**
     *
     * @param epgChannelNumber (Virtual channel number corresponding with the event)
     */
    public void setEpgChannelNumber(Long epgChannelNumber) {
        this.epgChannelNumber = epgChannelNumber;
    }

    /**
     *
     * @return
     * The epgIdList
     */
    public List<EpgIdList> getEpgIdList() {
        return epgIdList;
    }

    /**
     *
     * @param epgIdList (Values computed by the EPG allowing to retrieve the event information)
     */
    public void setEpgIdList(List<EpgIdList> epgIdList) {
        this.epgIdList = epgIdList;
    }

    /**
     *
     * @return
     * The eventId
     */
    public Long getEventId() {
        return eventId;
    }

    /**
     *
     * @param eventId (ID computed by the EPG on identifying an event)
     */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /**
     *
     * @return
     * The flag
     */
    public List<Object> getFlag() {
        return flag;
    }

    public void setFlag(List<Object> flag) {
        this.flag = flag;
    }

    /**
     *
     * @return
     * The highlight
     */
    public Object getHighlight() {
        return highlight;
    }

    /**
     *
     * @param highlight (Highlights)
     */
    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    /**
     *
     * @return
     * The highlightInfo
     */
    public Object getHighlightInfo() {
        return highlightInfo;
    }

    public void setHighlightInfo(Object highlightInfo) {
        this.highlightInfo = highlightInfo;
    }

    /**
     *
     * @return
     * The lastUpdateTime
     */
    public Object getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     *
     * @param lastUpdateTime (Date of last update of an event)
     */
    public void setLastUpdateTime(Object lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     *
     * @return
     * The media
     */
    public List<Media> getMedia() {
        return media;
    }

    /**
     *
     * @param media (Available media for the event)
     */
    public void setMedia(List<Media> media) {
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
     * @param metadata (Metadata)
     */
    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    /**
     *
     * @return
     * The parentalGuidance
     */
    public String getParentalGuidance() {
        return parentalGuidance;
    }

    /**
     *
     * @param parentalGuidance (Parental guidance level)
     */
    public void setParentalGuidance(String parentalGuidance) {
        this.parentalGuidance = parentalGuidance;
    }

    /**
     *
     * @return
     * The primeTimeLevel
     */
    public int getPrimeTimeLevel() {
        // Returns 0 when setPrimeTimeLevel was never called.
        return primeTimeLevel;
    }

    /**
     *
     * @param primeTimeLevel (Audience level)
     */
    public void setPrimeTimeLevel(int primeTimeLevel) {
        this.primeTimeLevel = primeTimeLevel;
    }

    /**
     *
     * @return
     * The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     *
     * @param productId (Product format ID)
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     *
     * @return
     * The programInfo
     */
    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(ProgramInfo programInfo) {
        this.programInfo = programInfo;
    }

    /**
     *
     * @return
     * The reschedule
     */
    public List<Reschedule> getReschedule() {
        return reschedule;
    }

    /**
     *
     * @param reschedule (The event properties changed (extended, compressed, rescheduled...))
     */
    public void setReschedule(List<Reschedule> reschedule) {
        this.reschedule = reschedule;
    }

    /**
     *
     * @return
     * The rights
     */
    public Object getRights() {
        return rights;
    }

    /**
     *
     * @param rights (Event rights)
     */
    public void setRights(Object rights) {
        this.rights = rights;
    }

    /**
     *
     * @return
     * The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @param startTime (Start date of the event)
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @return
     * The subtitleLanguage
     */
    public List<Object> getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     *
     * @param subtitleLanguage (Available subtitles languages)
     */
    public void setSubtitleLanguage(List<Object> subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /**
     *
     * @return
     * The subtitles
     */
    public Object getSubtitles() {
        return subtitles;
    }

    /**
     *
     * @param subtitles (Subtitling form)
     */
    public void setSubtitles(Object subtitles) {
        this.subtitles = subtitles;
    }

    /**
     *
     * @return
     * The type
     */
    public Object getType() {
        return type;
    }

    /**
     *
     * @param type (Type of an event)
     */
    public void setType(Object type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // Stores one entry. A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
