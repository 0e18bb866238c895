/*
 * Gson model for the reply that lists recordings scheduled on the box. Data nests as response,
 * then result, then scheduledChannelList, then program, which is a BoxList of RecordedChannel so
 * that one program or several can be read when BoxListAdapter is registered for that type. The
 * reply also carries customer, module, name and a check block, and the result repeats network and
 * gateway IP as plain WrappedValue objects rather than the dedicated wrapper classes BoxSession
 * uses.
 */
package com.sollevia.bouygues.btv.rpvr.model.box;

public class RecordedChannelResponseWrapper {

    private RecordedChannelResponse response;

    public RecordedChannelResponse getResponse() {
        return response;
    }

    public void setResponse(RecordedChannelResponse response) {
        this.response = response;
    }

    /**
     * Body of the reply; callers reach the recordings through getResult, then
     * getScheduledChannelList, then getProgram, and any of these can be null if the JSON omits
     * that level.
     */
    public static class RecordedChannelResponse {

        private String customerId;
        private String module;
        private String name;
        private Check check;
        private Result result;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Check getCheck() {
            return check;
        }

        public void setCheck(Check check) {
            this.check = check;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * Holds the network and gateway wrappers next to the recordings list.
     */
    public static class Result {

        private WrappedValue network;
        private WrappedValue publicGatewayIp;
        private ScheduledChannelList scheduledChannelList;

        public WrappedValue getNetwork() {
            return network;
        }

        public void setNetwork(WrappedValue network) {
            this.network = network;
        }

        public WrappedValue getPublicGatewayIp() {
            return publicGatewayIp;
        }

        public void setPublicGatewayIp(WrappedValue publicGatewayIp) {
            this.publicGatewayIp = publicGatewayIp;
        }

        public ScheduledChannelList getScheduledChannelList() {
            return scheduledChannelList;
        }

        public void setScheduledChannelList(ScheduledChannelList scheduledChannelList) {
            this.scheduledChannelList = scheduledChannelList;
        }
    }

    /**
     * Its "program" member holds the recordings.
     */
    public static class ScheduledChannelList {

        /**
         * A reply with a single recording may carry an object here instead of an array; BoxList
         * plus BoxListAdapter turns both into a list.
         */
        private BoxList<RecordedChannel> program;

        public BoxList<RecordedChannel> getProgram() {
            return program;
        }

        public void setProgram(BoxList<RecordedChannel> program) {
            this.program = program;
        }
    }

}
