/*
 * Holds one channel-list response as plain mutable fields: a list of Channel entries, event count,
 * offset and total, a ResponseStatus, and a map of extra named values. Nothing is computed or
 * checked. The channel list and the extra-values map start empty, while the Long fields and
 * responseStatus start null until a setter fills them.
 */
package fr.allano.milka.gbdd.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvChannels {
    private List<Channel> channel = new ArrayList<>();
    private Long eventCount;
    private Long eventOffset;
    private ResponseStatus responseStatus;
    private Long totalEventCount;
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor
     *
     */
    public TvChannels() {
    }

    /**
     *
     * @return
     * The channel
     */
    public List<Channel> getChannel() {
        // Returns the stored list itself, not a copy, so a caller's changes show in this object.
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        // Replaces the reference outright, so passing null makes getChannel return null.
        this.channel = channel;
    }

    /**
     *
     * @return
     * The eventCount
     */
    public Long getEventCount() {
        // This is a boxed Long that is null until it is set, so unboxing it without a check throws
        // NullPointerException.
        return eventCount;
    }

    public void setEventCount(Long eventCount) {
        this.eventCount = eventCount;
    }

    /**
     *
     * @return
     * The eventOffset
     */
    public Long getEventOffset() {
        return eventOffset;
    }

    public void setEventOffset(Long eventOffset) {
        this.eventOffset = eventOffset;
    }

    /**
     *
     * @return
     * The responseStatus
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     *
     * @return
     * The totalEventCount
     */
    public Long getTotalEventCount() {
        return totalEventCount;
    }

    public void setTotalEventCount(Long totalEventCount) {
        this.totalEventCount = totalEventCount;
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
        // Adds one entry, and a repeated name keeps only the last value.
        this.additionalProperties.put(name, value);
    }

}
