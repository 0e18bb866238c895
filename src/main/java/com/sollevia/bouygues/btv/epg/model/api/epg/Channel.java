/*
 * One channel from the EPG JSON, holding its identifiers and the list of events that Gson reads
 * from the singular event key. Code in other packages creates instances only through builder(),
 * whose setters can be chained in any order before build(); only the events list can change after
 * construction.
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {

    @SerializedName("id")
    private final String id;
    @SerializedName("epgId")
    private final String epgId;
    @SerializedName("epgChannelNumber")
    private final String epgChannelNumber;
    /**
     * The JSON key is singular while the field is a list; a missing key leaves the field null
     * rather than empty, so callers must check before iterating.
     */
    @SerializedName("event")
    private final List<Event> events;

    Channel(final String id, final String epgId, final String epgChannelNumber, final List<Event> events) {
        this.id = id;
        this.epgId = epgId;
        this.epgChannelNumber = epgChannelNumber;
        this.events = events;
    }

    public String getId() {
        return id;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getEpgChannelNumber() {
        return epgChannelNumber;
    }

    public List<Event> getEvents() {
        // Returns the stored list itself, so any change a caller makes to it is seen by this
        // Channel and by every other holder of the list.
        return events;
    }

    public static ChannelBuilder builder() {
        return new ChannelBuilder();
    }

    public static class ChannelBuilder {
        private String id;
        private String epgId;
        private String epgChannelNumber;
        private List<Event> events;

        ChannelBuilder() {
        }

        public ChannelBuilder epgChannelNumber(final String epgChannelNumber) {
            this.epgChannelNumber = epgChannelNumber;
            return this;
        }

        public ChannelBuilder epgId(final String epgId) {
            this.epgId = epgId;
            return this;
        }

        public ChannelBuilder events(final List<Event> events) {
            this.events = events;
            return this;
        }

        public ChannelBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public String toString() {
            return "Channel.ChannelBuilder(id=" + this.id + ", epgId=" + this.epgId + ", epgChannelNumber=" + this.epgChannelNumber + ", events=" + this.events + ")";
        }

        public Channel build() {
            return new Channel(id, epgId, epgChannelNumber, events);
        }
    }
}
