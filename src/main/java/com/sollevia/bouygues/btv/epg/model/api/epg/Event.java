/*
 * Holds one timed EPG entry: identifiers, parental guidance and prime-time level, start, end and
 * last-update times, a channel number, media and audio lists, and nested programme details. Gson
 * fills the final fields from the keys named in SerializedName, and code can assemble an entry
 * through builder(). Every value is kept exactly as received: times and levels stay strings and no
 * field is parsed or validated, so interpretation is left to the callers.
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Event {

    @SerializedName("productId")
    private final String productId;
    @SerializedName("parentalGuidance")
    private final String parentalGuidance;
    @SerializedName("lastUpdateTime")
    private final String lastUpdateTime;
    @SerializedName("eventId")
    private final String eventId;
    @SerializedName("primeTimeLevel")
    private final String primeTimeLevel;
    /**
     * Times stay as the raw JSON strings; this class neither parses them nor checks that endTime
     * falls after startTime, so any format handling sits with the code that reads them.
     */
    @SerializedName("startTime")
    private final String startTime;
    @SerializedName("endTime")
    private final String endTime;
    /**
     * Channel carries an epgChannelNumber too; the two are stored independently, and nothing here
     * checks that an event's number matches the Channel whose list contains it.
     */
    @SerializedName("epgChannelNumber")
    private final String epgChannelNumber;
    /**
     * The keys media and audioInfo are singular but map to lists; if a key is absent Gson leaves
     * the list null, so callers iterating medias or audioInfos must test for null first.
     */
    @SerializedName("media")
    private final List<Media> medias;
    @SerializedName("audioInfo")
    private final List<AudioInfo> audioInfos;
    @SerializedName("programInfo")
    private final ProgramInfo programInfo;

    /**
     * Eight String parameters come in a row, so a call that swaps two of them compiles and
     * silently stores values in the wrong fields; build() passes them in exactly this order.
     */
    Event(final String productId, final String parentalGuidance, final String lastUpdateTime,
          final String eventId, final String primeTimeLevel, final String startTime,
          final String endTime, final String epgChannelNumber, final List<Media> medias,
          final List<AudioInfo> audioInfos, final ProgramInfo programInfo) {
        this.productId = productId;
        this.parentalGuidance = parentalGuidance;
        this.lastUpdateTime = lastUpdateTime;
        this.eventId = eventId;
        this.primeTimeLevel = primeTimeLevel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.epgChannelNumber = epgChannelNumber;
        this.medias = medias;
        this.audioInfos = audioInfos;
        this.programInfo = programInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getParentalGuidance() {
        return parentalGuidance;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPrimeTimeLevel() {
        return primeTimeLevel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEpgChannelNumber() {
        return epgChannelNumber;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public List<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    /**
     * Setters are alphabetical and can be called in any order; a property never set reaches the
     * constructor as null.
     */
    public static class EventBuilder {
        private String productId;
        private String parentalGuidance;
        private String lastUpdateTime;
        private String eventId;
        private String primeTimeLevel;
        private String startTime;
        private String endTime;
        private String epgChannelNumber;
        private List<Media> medias;
        private List<AudioInfo> audioInfos;
        private ProgramInfo programInfo;

        EventBuilder() {
        }

        public EventBuilder audioInfos(final List<AudioInfo> audioInfos) {
            this.audioInfos = audioInfos;
            return this;
        }

        public EventBuilder endTime(final String endTime) {
            this.endTime = endTime;
            return this;
        }

        public EventBuilder epgChannelNumber(final String epgChannelNumber) {
            this.epgChannelNumber = epgChannelNumber;
            return this;
        }

        public EventBuilder eventId(final String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventBuilder lastUpdateTime(final String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
            return this;
        }

        public EventBuilder medias(final List<Media> medias) {
            this.medias = medias;
            return this;
        }

        public EventBuilder parentalGuidance(final String parentalGuidance) {
            this.parentalGuidance = parentalGuidance;
            return this;
        }

        public EventBuilder primeTimeLevel(final String primeTimeLevel) {
            this.primeTimeLevel = primeTimeLevel;
            return this;
        }

        public EventBuilder productId(final String productId) {
            this.productId = productId;
            return this;
        }

        public EventBuilder programInfo(final ProgramInfo programInfo) {
            this.programInfo = programInfo;
            return this;
        }

        public EventBuilder startTime(final String startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Media and AudioInfo define no toString of their own, so the lists appear here as class
         * names with hash codes rather than their contents.
         */
        public String toString() {
            return "Event.EventBuilder(productId=" + this.productId + ", parentalGuidance=" + this.parentalGuidance + ", lastUpdateTime=" + this.lastUpdateTime + ", eventId=" + this.eventId + ", primeTimeLevel=" + this.primeTimeLevel + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", epgChannelNumber=" + this.epgChannelNumber + ", medias=" + this.medias + ", audioInfos=" + this.audioInfos + ", programInfo=" + this.programInfo + ")";
        }

        public Event build() {
            return new Event(productId, parentalGuidance, lastUpdateTime, eventId, primeTimeLevel, startTime, endTime, epgChannelNumber, medias, audioInfos, programInfo);
        }
    }
}
