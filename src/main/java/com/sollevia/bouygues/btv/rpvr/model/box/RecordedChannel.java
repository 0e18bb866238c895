/*
 * Gson model of one scheduled recording from the box. Most values arrive as WrappedValue objects
 * rather than plain strings, and the start and end times are WrappedMinutesValue, which converts a
 * minute count to a DateTime. The EPG channel id is read from the JSON key "EPGId". epgEntry is an
 * EpgEntry held alongside the parsed data; the list presenter opens details for a recording only
 * when it is non-null.
 */
package com.sollevia.bouygues.btv.rpvr.model.box;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

public class RecordedChannel {

    private String id;
    private WrappedValue programTitle;

    /**
     * Maps the JSON key "EPGId" onto this field.
     */
    @SerializedName("EPGId")
    private WrappedId epgChannelId;

    private WrappedValue setTopBox;

    /**
     * Start and end are stored as minutes since the epoch; getDateTime on each turns them into a
     * DateTime, or null when the text is not a number.
     */
    private WrappedMinutesValue beginRecord;
    private WrappedMinutesValue endRecord;
    private WrappedValue periodicity;
    private WrappedValue lock;
    private WrappedValue priority;
    /**
     * Read by RecordedChannelsListPresenter: when this is null, a click on the recording does
     * nothing.
     */
    private EpgEntry epgEntry;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WrappedValue getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(WrappedValue programTitle) {
        this.programTitle = programTitle;
    }

    public WrappedId getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(WrappedId epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public WrappedValue getSetTopBox() {
        return setTopBox;
    }

    public void setSetTopBox(WrappedValue setTopBox) {
        this.setTopBox = setTopBox;
    }

    public WrappedMinutesValue getBeginRecord() {
        return beginRecord;
    }

    public void setBeginRecord(WrappedMinutesValue beginRecord) {
        this.beginRecord = beginRecord;
    }

    public WrappedMinutesValue getEndRecord() {
        return endRecord;
    }

    public void setEndRecord(WrappedMinutesValue endRecord) {
        this.endRecord = endRecord;
    }

    public WrappedValue getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(WrappedValue periodicity) {
        this.periodicity = periodicity;
    }

    public WrappedValue getLock() {
        return lock;
    }

    public void setLock(WrappedValue lock) {
        this.lock = lock;
    }

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    public WrappedValue getPriority() {
        return priority;
    }

    public void setPriority(WrappedValue priority) {
        this.priority = priority;
    }
}
