/*
 * Top-level EPG reply as deserialised by Gson: an event count plus the channels, each carrying its
 * own events. It can also be built in code through builder().
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpgResponse {

    /**
     * Kept as the raw JSON string, so a numeric count needs parsing, and nothing here checks it
     * against the number of events actually present in the channels.
     */
    @SerializedName("eventCount")
    private final String eventCount;
    /**
     * A missing channel key leaves this null, not an empty list.
     */
    @SerializedName("channel")
    private final List<Channel> channels;

    EpgResponse(final String eventCount, final List<Channel> channels) {
        this.eventCount = eventCount;
        this.channels = channels;
    }

    public String getEventCount() {
        return eventCount;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public static EpgResponseBuilder builder() {
        return new EpgResponseBuilder();
    }

    public static class EpgResponseBuilder {
        private String eventCount;
        private List<Channel> channels;

        EpgResponseBuilder() {
        }

        public EpgResponseBuilder channels(final List<Channel> channels) {
            this.channels = channels;
            return this;
        }

        public EpgResponseBuilder eventCount(final String eventCount) {
            this.eventCount = eventCount;
            return this;
        }

        public String toString() {
            return "EpgResponse.EpgResponseBuilder(eventCount=" + this.eventCount + ", channels=" + this.channels + ")";
        }

        public EpgResponse build() {
            return new EpgResponse(eventCount, channels);
        }
    }
}
