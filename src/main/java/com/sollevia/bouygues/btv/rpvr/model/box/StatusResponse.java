package com.sollevia.bouygues.btv.rpvr.model.box;

import lombok.Getter;
import lombok.Setter;

/**
 * The status part of any box reply. On a scheduling conflict (code 2) the program's own check
 * lists the recordings in the way.
 */
@Getter
@Setter
public class StatusResponse {
    private Response response;

    @Getter
    @Setter
    public static class Response {
        private Check check;
        private Result result;
    }

    @Getter
    @Setter
    public static class Result {
        private ScheduledChannelList scheduledChannelList;
    }

    @Getter
    @Setter
    public static class ScheduledChannelList {
        private Program program;
    }

    @Getter
    @Setter
    public static class Program {
        private ProgramCheck check;
    }

    @Getter
    @Setter
    public static class ProgramCheck {
        private String errorCode;
        private BoxList<ConflictList> conflictList;
    }

    @Getter
    @Setter
    public static class ConflictList {
        private RecordedChannel program;
    }
}
