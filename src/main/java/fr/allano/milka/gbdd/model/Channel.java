package fr.allano.milka.gbdd.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the EPG response, with its events.
 */
public class Channel {

    private Long epgId;
    private Long epgChannelNumber;
    private List<Event> event = new ArrayList<>();

    public Long getEpgId() {
        return epgId;
    }

    public Long getEpgChannelNumber() {
        return epgChannelNumber;
    }

    public List<Event> getEvent() {
        return event;
    }
}
