package fr.allano.milka.gbdd.model;

/**
 * Another broadcast of an event: its own event id and times.
 */
public class Reschedule {

    private Long eventId;
    private String startTime;
    private String endTime;

    public Long getEventId() {
        return eventId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
